/*
 * Draws a row of page dots for a ViewPager and widens the dot of the selected page. The
 * constructor reads the adapter's page count once, adds one dot view per page to the container and
 * keeps the dots in dotViews in page order. onPageSelected then restyles every dot. The pager must
 * already have an adapter at construction, and the caller must register this instance as a
 * page-change listener for selection to update the dots.
 */
package com.calmero.shoppingguide.page.detail.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calmero.shoppingguide.util.display.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {

    private Context context;
    private ViewPager viewPager;
    private LinearLayout container;
    /**
     * Fixed at construction, so later changes to the adapter's page count do not add or remove
     * dots.
     */
    private int count;
    private int bg_dot_normal;
    private int bg_dot_selected;
    private List<View> dotViews = new ArrayList<View>();

    public DetailPagerIndicator(Context context, ViewPager viewPager, LinearLayout container, int bg_dot_normal, int bg_dot_selected) {
        this.context = context;
        this.viewPager = viewPager;
        this.container = container;
        this.bg_dot_normal = bg_dot_normal;
        this.bg_dot_selected = bg_dot_selected;
        this.count = this.viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            //在容器中动态添加一个个指示点
            View view = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = DisplayUtils.dp2px(2.5);
            params.rightMargin = DisplayUtils.dp2px(2.5);
            // The first dot starts selected at 15dp by 5dp, and the rest are 5dp squares. Every
            // dot gets 2.5dp side margins, so neighbouring dots sit 5dp apart.
            if (i == 0) {
                //设置默认选中图片
                view.setBackgroundResource(bg_dot_selected);
                params.height = DisplayUtils.dp2px(5.0);
                params.width = DisplayUtils.dp2px(15.0);
            } else {
                //设置默认未选中图标
                view.setBackgroundResource(bg_dot_normal);
                params.height = DisplayUtils.dp2px(5.0);
                params.width = DisplayUtils.dp2px(5.0);
            }

            container.addView(view, params);
            dotViews.add(view);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 选中位置对应的点加宽并设为选中样式，其余恢复默认
        for (int index = 0; index < count; index++) {
            // The modulo maps positions past the dot count onto a dot: with 3 dots, position 4
            // selects dot 1. With no dots the loop body never runs, so the modulo never divides by
            // zero.
            if (position % count == index) {
                // Fresh params are built on each call rather than edited in place, and they repeat
                // the sizes the constructor used.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = DisplayUtils.dp2px(2.5);
                params.rightMargin = DisplayUtils.dp2px(2.5);
                params.height = DisplayUtils.dp2px(5.0);
                params.width = DisplayUtils.dp2px(15.0);
                dotViews.get(index).setLayoutParams(params);
                dotViews.get(index).setBackgroundResource(bg_dot_selected);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = DisplayUtils.dp2px(2.5);
                params.rightMargin = DisplayUtils.dp2px(2.5);
                params.height = DisplayUtils.dp2px(5.0);
                params.width = DisplayUtils.dp2px(5.0);
                dotViews.get(index).setLayoutParams(params);
                dotViews.get(index).setBackgroundResource(bg_dot_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
