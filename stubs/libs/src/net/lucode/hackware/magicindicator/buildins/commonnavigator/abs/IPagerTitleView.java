/* Stand-in for the MagicIndicator library (IPagerTitleView): only what this app needs. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title; implementations must be Views. */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
