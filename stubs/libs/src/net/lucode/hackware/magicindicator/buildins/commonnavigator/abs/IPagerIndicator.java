/* Stand-in for the MagicIndicator library (IPagerIndicator): only what this app needs. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** The mark under the tabs; implementations must be Views drawn over the whole navigator. */
public interface IPagerIndicator {

    /** Bounds of each title view, in the navigator's coordinates, after layout. */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
