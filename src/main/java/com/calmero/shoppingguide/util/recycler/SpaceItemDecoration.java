/*
 * Gives every item the same bottom gap, converted once from dp to px in the constructor.
 */
package com.calmero.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calmero.shoppingguide.util.display.DisplayUtils;

/**
 * Space of spaceDp below each item of a one-column list (of kind listType).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
  private final int space;

  public SpaceItemDecoration(Context context, int listType, int spaceDp) {
    space = DisplayUtils.dp2px(spaceDp);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Only the bottom is set; the other sides keep what RecyclerView passed in, and the last item
    // gets the gap as well.
    outRect.bottom = space;
  }
}
