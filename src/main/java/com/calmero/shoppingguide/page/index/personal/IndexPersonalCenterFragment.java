/*
 * Shows the personal center page: it inflates the page layout, sizes two header placeholders to
 * the status bar height, and exposes its bound views to a presenter through the PersonalCenterView
 * getters. createPresenter builds the presenter with this fragment as its view. setupViews then
 * wires the settings click and the scroll listener and calls presenter.initPage. refreshPage runs
 * whenever the fragment resumes or becomes visible. onCreateView binds the views with ButterKnife
 * and onDestroyView unbinds them, so the getters return null outside that span.
 */
package com.calmero.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.calmero.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.calmero.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.calmero.shoppingguide.util.display.DisplayUtils;
import com.calmero.shoppingguide.util.ScrollHeaderUtil;
import com.calmero.shoppingguide.widget.MyGridView;
import com.calmero.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;

public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, PersonalCenterView {

    /**
     * Null until createPresenter runs; the resume and visible hooks check for null before using
     * it.
     */
    private PersonalCenterPresenter presenter;
    View topBase, secondTopBase;

    /**
     * Declared as NotifyingScrollView because setupScrollListener needs its
     * setOnScrollChangedListener.
     */
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;

    //user info
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;


    //sign
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;

    //point info
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;

    //goods status
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;

    //config_act
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;

    //skeleton root
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;

    //tk_tools
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;

    //activity
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;

    //tools
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;


    /**
     * Puts tag into the arguments bundle under the key "tag"; the framework keeps arguments set
     * this way when it recreates the fragment.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other code; for example, KEYCODE_MENU
     * gives true.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, container only supplies the layout parameters; the inflated
        // view is not added to it here.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);

        // The status bar height becomes the height of both header placeholders: with a height of
        // 72, each becomes 72 tall and full width.
        int headHeight = DisplayUtils.getStatusBarHeight();
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        secondTopBase = rootView.findViewById(R.id.index_personal_top_base1);
        applyHeaderHeight(headHeight);
    }

    private void applyHeaderHeight(int statusPlaceHolderHeight) {
        // Both views receive this one LayoutParams object, so a later change to lp's fields
        // affects both of them at once.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = statusPlaceHolderHeight;
        topBase.setLayoutParams(lp);
        secondTopBase.setLayoutParams(lp);
    }

    @Override
    protected void setupViews() {
        linear_personal_to_setting.setOnClickListener(this);
        // initPage is called without a null check, so createPresenter must have run before
        // setupViews.
        presenter.initPage();
        setupScrollListener();
        // isPrepared is set just before lazyLoad, so the guard there then depends only on
        // isVisibleToUser.
        isPrepared = true;
        lazyLoad();
    }

    private void setupScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {
                // Both headers get the same new offset t and previous offset oldt, so they change
                // in step: a scroll from 100 to 140 gives each call t = 140 and oldt = 100.
                ScrollHeaderUtil.updateHeader(getContext(), t, oldt, topBase);
                ScrollHeaderUtil.updateHeader(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    @Override
    public void createPresenter() {
        // The presenter receives this fragment as its PersonalCenterView and reaches the page's
        // views through the getters below.
        presenter = new IndexPersonalCenterPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // presenter is null if this runs before createPresenter, and the check skips the refresh
        // in that case.
        if (presenter != null) {
            presenter.refreshPage();
        }
    }

    @Override
    public void onVisibleFragment() {
        super.onVisibleFragment();
        // This is the same guard as in onFragmentResume; both paths call refreshPage.
        if (presenter != null) {
            presenter.refreshPage();
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    public void onReload() {

    }

    @Override
    protected void lazyLoad() {
        // Returns unless the fragment is both visible and prepared; isPrepared is only set in
        // setupViews, so earlier calls do nothing.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        try {
            isVisibleToUser = true;

        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the view that ButterKnife binds; if that view lacks any
        // required id, bind throws here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind runs after super.onDestroyView. From here on the @Bind fields are null, while
        // topBase and secondTopBase keep their views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the settings row is given this listener in setupViews. Any other id falls through
        // and is ignored.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            default:
                break;
        }
    }

    private void openSettings() {
        // Uses an explicit intent to UserSettingNewActivity with no extras, started from the host
        // activity.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }


    @Override
    public Activity getHostActivity() {
        // Returns the activity field inherited from BaseChildFragment rather than calling
        // getActivity().
        return this.activity;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    /**
     * Each getter from here on returns its field as it stands, so it gives null before bind and
     * after unbind.
     */
    @Override
    public NotifyingScrollView getScrollView() {
        return this.scrollPersonal;
    }

    @Override
    public ImageView getUserLogoView() {
        return this.img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return this.tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseView() {
        return this.relative_sign_base;
    }

    @Override
    public TextView getSignRemindView() {
        return this.tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindView() {
        return this.tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return this.linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return this.linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumView() {
        return this.tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return this.linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return this.linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonthView() {
        // The last-month estimate is declared before this-month, but each getter returns its own
        // field, so the order carries no meaning.
        return this.tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthView() {
        return this.tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return this.linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return this.linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return this.linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return this.linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return this.linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        // Typed as SuperDraweeView rather than ImageView, so callers get that widget's methods
        // without a cast.
        return this.img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return this.skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsLayout() {
        return this.linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        // The grid getters return MyGridView, so callers need no cast to that widget.
        return this.grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityLayout() {
        return this.linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return this.grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsLayout() {
        return this.linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        // Every bound field has a getter except linear_personal_title_base and
        // linear_personal_to_setting, which only this fragment uses, for the scroll header and the
        // settings click.
        return this.grid_personal_center_tools;
    }

}
