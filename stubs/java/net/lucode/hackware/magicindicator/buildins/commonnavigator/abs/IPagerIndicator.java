// Stand-in for MagicIndicator's IPagerIndicator: the mark under the tabs, following the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Lacks the library's onPageSelected and onPageScrollStateChanged, and gets title views instead of
 * position data.
 */
public interface IPagerIndicator {

    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
