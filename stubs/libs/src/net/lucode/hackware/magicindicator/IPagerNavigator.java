/* Stand-in for the MagicIndicator library (IPagerNavigator): only what this app needs. */
package net.lucode.hackware.magicindicator;

/** A navigator shown by a MagicIndicator; receives the ViewPager's page changes. */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
