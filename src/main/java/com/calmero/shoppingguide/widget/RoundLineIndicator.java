/*
 * Sets one line colour from a resource when it is built; shape and motion come from
 * LinePagerIndicator.
 */
package com.calmero.shoppingguide.widget;

import android.content.Context;

import com.dataoke.shoppingguide.app1453024.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The line under a selected category title, its ends rounded, in the selected title's colour.
 */
public class RoundLineIndicator extends LinePagerIndicator {

    public RoundLineIndicator(Context context) {
        super(context);
        // Resources.getColor(int) takes no theme, and the colour stays fixed for the indicator's
        // life.
        setColors(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
    }
}
