/*
 * The list is copied at construction, so later changes to the caller's list leave the page count
 * and contents alone. Each page is given its own item and the whole copy. The clickable flag picks
 * between two fragment kinds for videos and pictures alike, and the flag passed on always equals
 * clickable.
 */
package com.calmero.shoppingguide.page.detail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calmero.shoppingguide.page.video.ImageDetailFragment1;
import com.calmero.shoppingguide.page.video.ImageDetailFragment2;
import com.calmero.shoppingguide.page.video.VideoPlayerCoverFragment;
import com.calmero.shoppingguide.page.video.VideoPlayerFragment2;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per resource: for type 3 the video's cover where pages are clickable (the detail's, which
 * open the browser when tapped), else its player; else the picture, which the browser lets pinch.
 */
public class GoodsTopPageAdapter extends FragmentPagerAdapter {

    private final ArrayList<LocalGoodsResourceBean> resources;
    private final boolean clickable;

    public GoodsTopPageAdapter(FragmentManager fm, List<LocalGoodsResourceBean> resources, boolean clickable) {
        super(fm);
        this.resources = new ArrayList<>(resources);
        this.clickable = clickable;
    }

    @Override
    public Fragment getItem(int position) {
        LocalGoodsResourceBean bean = resources.get(position);
        if (bean.getType() == 3) {
            return clickable ? VideoPlayerCoverFragment.newInstance(bean, resources, true)
                    : VideoPlayerFragment2.newInstance(bean, resources, false);
        }
        // Only the clickable picture is told its position, for example 2 for the third resource.
        return clickable ? ImageDetailFragment2.newInstance(bean.getUrl(), resources, true, position)
                : ImageDetailFragment1.newInstance(bean.getUrl(), resources, false);
    }

    @Override
    public int getCount() {
        // Fixed at construction because the copy is never changed.
        return resources.size();
    }
}
