// Stand-in for MagicIndicator's IPagerIndicator: a View drawn over the titles that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Gets title Views, not the library's PositionData list.
 */
public interface IPagerIndicator {

  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  /** The title views, in tab order; the indicator reads their bounds when it draws. */
  void onPositionDataProvide(List<View> titles);
}
