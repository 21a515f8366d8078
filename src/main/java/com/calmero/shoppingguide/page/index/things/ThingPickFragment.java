/*
 * Shows one page per child category of a parent category. The child list and parent id come from
 * the fragment arguments and feed a tab strip and a ViewPager whose pages are ThingPickSubFragment
 * instances; the strip and pager are bound so swipes and tab taps stay in step. The arrow image
 * opens a panel with a four-column grid of the same children, and picking one hides the panel and
 * jumps the pager to that index. This works because the tabs, pager and grid all read childList in
 * the same order. The float-button methods pass scroll state from outside on to ExposureReporter.
 */
package com.calmero.shoppingguide.page.index.things;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.util.ExposureReporter;
import com.calmero.shoppingguide.widget.RoundLineIndicator;
import com.calmero.shoppingguide.widget.toast.ToastUtils;
import com.dtk.lib_base.IntentKeys;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 物品分类
 */
public class ThingPickFragment extends BaseMvpFragment {
    @Bind(R.id.sub_viewpager)
    ViewPager viewpager;
    @Bind(R.id.sub_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.pop_line)
    View pop_line;
    @Bind(R.id.img_arrrow_choise)
    AppCompatImageView img_arrow;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.img_pop_arrrow_choise)
    AppCompatImageView imgPopArrrowChoise;
    @Bind(R.id.user_pop_choice_things_category)
    LinearLayout user_pop_choice_things_category;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Filled from the arguments in initTabs. While it is null, no tabs or pages are built and the
     * popup shows a toast instead of the grid.
     */
    private ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> childList;
    String parentId;

    /**
     * Both values go into the arguments Bundle, which the platform restores when the fragment is
     * re-created. The list is stored as parcelables under IntentKeys.BEAN_LIST.
     */
    public static ThingPickFragment newInstance (String parentId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> pickChildBeans) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(IntentKeys.BEAN_LIST, pickChildBeans);
        args.putString("parentId", parentId);
        ThingPickFragment fragment = new ThingPickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter () {
        // Returns a plain BasePresenter with no logic specific to this fragment.
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId () {
        return R.layout.fragment_things_pick_page;
    }

    @Override
    protected void initView (View rootView) {
        // Whichever of this listener and the binder's debounced one is set last is the one that
        // fires; both lead to showCategoryPopup.
        img_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                showCategoryPopup();
            }
        });
        initTabs();
    }

    private void initTabs () {
        // Reads what newInstance wrote. With no arguments, childList and parentId keep their
        // previous values.
        Bundle args = getArguments();
        if (args != null) {
            childList = args.getParcelableArrayList(IntentKeys.BEAN_LIST);
            parentId = args.getString("parentId");
        }
        // Without a list, the tab strip and pager are left without adapters.
        if (childList != null) {
            magicIndicator.setBackgroundColor(Color.WHITE);
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount () {
                    // Same count as PickPagerAdapter.getCount, so each tab has a matching page.
                    return childList.size();
                }

                @Override
                public IPagerTitleView getTitleView (Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_category_level1_normal));
                    simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
                    simplePagerTitleView.setText(childList.get(index).getName());
                    simplePagerTitleView.setTextSize(13);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick (View v) {
                            // index is final and captured per tab, so each title jumps to its own
                            // page.
                            viewpager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator (Context context) {
                    RoundLineIndicator indicator = new RoundLineIndicator(context);
                    indicator.setMode(RoundLineIndicator.MODE_WRAP_CONTENT);
                    indicator.setLineHeight(UIUtil.dip2px(context, 2d));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 8d));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // The limit equals the number of children, so every sub-fragment stays alive. For
            // example, with 5 children all 5 pages are kept instead of being rebuilt when
            // switching tabs. ViewPager raises a limit below 1 to 1, so an empty list does not
            // break this call.
            viewpager.setOffscreenPageLimit(childList.size());
            // The child fragment manager ties the pages to this fragment's lifecycle rather than
            // the activity's.
            viewpager.setAdapter(new PickPagerAdapter(getChildFragmentManager(), parentId, childList));
            // Bound after both sides have their adapters, so page scrolling drives the indicator's
            // selection and position.
            ViewPagerHelper.bind(magicIndicator, viewpager);
        }
    }

    /**
     * Reached through the binder's debounced listener on the arrow image.
     */
    @OnClick(R.id.img_arrrow_choise)
    void showPopw () {
        showCategoryPopup();
    }

    /**
     * Hides the category panel without changing the current page.
     */
    @OnClick(R.id.img_pop_arrrow_choise)
    void dissmissChoise () {
        user_pop_choice_things_category.setVisibility(View.GONE);
    }

    /**
     * Static, so it holds no reference to the fragment, only its own references to the list and
     * parent id. FragmentPagerAdapter calls getItem only when the manager has no fragment for that
     * position yet.
     */
    private static class PickPagerAdapter extends FragmentPagerAdapter {
        ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> childList;
        String parentId;

        public PickPagerAdapter (FragmentManager fm, String parentId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> childList) {
            super(fm);
            this.childList = childList;
            this.parentId = parentId;
        }

        @Override
        public Fragment getItem (int position) {
            // Each page gets the shared parentId and the child at its position.
            return ThingPickSubFragment.newInstance(parentId, childList.get(position));
        }


        @Override
        public int getCount () {
            return childList.size();
        }
    }


    /**
     * Builds a new grid adapter and layout manager on every call, so each opening shows the
     * current childList. A null or empty list only shows a toast saying there is no filter data.
     */
    private void showCategoryPopup () {
        if (childList != null && childList.size() != 0) {
            user_pop_choice_things_category.setVisibility(View.VISIBLE);
            GridAdapter gridAdapter = new GridAdapter(R.layout.user_item_text_things_category, childList);
            // Four columns, scrolling vertically. For example, 10 children fill rows of 4, 4 and
            // 2.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
            recycleView.setLayoutManager(gridLayoutManager);
            recycleView.setAdapter(gridAdapter);
            // The grid position is used directly as the pager index because both read childList in
            // the same order.
            gridAdapter.setOnItemClickListener((adapter, view, position) -> {
                user_pop_choice_things_category.setVisibility(View.GONE);
                viewpager.setCurrentItem(position);
            });
        } else {
            ToastUtils.showShort("暂无筛选数据");
        }
    }

    /**
     * Inner class that fills each grid cell's R.id.name TextView with the child's name.
     */
    public class GridAdapter extends BaseQuickAdapter<ThingsCategoryBean.CategoriesBean.ChildBean, BaseViewHolder> {

        public GridAdapter (int layoutResId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert (BaseViewHolder helper, ThingsCategoryBean.CategoriesBean.ChildBean item) {
            TextView textView = helper.getView(R.id.name);
            textView.setText(item.getName());
        }


    }


    /**
     * 处理悬浮按钮
     */
    public void setFloatBtnState (int state) {
        // Passes the state straight to ExposureReporter along with the counter and back-to-top
        // layouts.
        ExposureReporter.switchFloatBtn(state, linearFloatBtnNum, linearFloatBtnToTop);
    }

    /**
     * The current and total counter is updated first. The float-button state is then reset with 0,
     * the same call setFloatBtnState(0) makes.
     */
    public void onRecyclerScrolled (int visibleItemCount, int currentPosition, RecyclerView recyclerView) {
        ExposureReporter.updateFloatBtnNum(visibleItemCount, "0", currentPosition, relativeFloatBtn, tvFloatBtnNumCurrent, tvFloatBtnNumTotal, linearFloatBtnToTop, recyclerView);
        //检查处理悬浮按钮状态
        ExposureReporter.switchFloatBtn(0, linearFloatBtnNum, linearFloatBtnToTop);
    }

}
