package com.calmero.shoppingguide.page.detail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calmero.shoppingguide.page.video.ImageDetailFragment1;
import com.calmero.shoppingguide.page.video.ImageDetailFragment2;
import com.calmero.shoppingguide.page.video.VideoPlayerCoverFragment;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per resource: the video's cover for type 3, else the picture. Clickable pages (the
 * detail's) open the browser when tapped; the browser's own pictures can be pinched instead.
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
            return VideoPlayerCoverFragment.newInstance(bean, resources, clickable);
        }
        return clickable ? ImageDetailFragment2.newInstance(bean.getUrl(), resources, true, position)
                : ImageDetailFragment1.newInstance(bean.getUrl(), resources, false);
    }

    @Override
    public int getCount() {
        return resources.size();
    }
}
