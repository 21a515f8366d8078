/*
 * Runs the home screen: it inflates the home layout, binds its views, and lets IndexHomePresenter
 * fill the tabs, search hint, sign and message header and a floating ad through the IndexHomeView
 * getters near the end of the class. Several views are also kept in static fields set in initView,
 * so static getters reach them without a fragment reference; they point at whichever instance ran
 * initView last. The category popup over the pager opens and closes only through
 * setCategoryPopVisible, which keeps popState, popShown, the overlay background and the floating
 * views in step. onCreateView binds views and registers for EventBus login events, and
 * onDestroyView undoes both.
 */
package com.calmero.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.account.LoginStateManager;
import com.calmero.shoppingguide.manager.push.PushTagManager;
import com.calmero.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.calmero.shoppingguide.page.personal.login.LoginActivity;
import com.calmero.shoppingguide.page.personal.msg.MessageActivity;
import com.calmero.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.calmero.shoppingguide.util.display.DisplayUtils;
import com.calmero.shoppingguide.util.stat.page.StatPageUtil;
import com.calmero.shoppingguide.util.stat.page.event.EventParams;
import com.calmero.shoppingguide.util.stat.page.event.EventTracker;
import com.calmero.shoppingguide.widget.HackyViewPager;
import com.calmero.shoppingguide.widget.HomeLoginTipView;
import com.calmero.shoppingguide.widget.MyGridView;
import com.dtk.lib_base.config.AppConfigUtil;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {


    /**
     * Stores tag in the arguments bundle under the key "tag", which the framework keeps when it
     * re-creates the fragment.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Static copies of the background layers and the four pick-fixation rows found in initView.
     * bgNor1 is shown, hidden and faded together with pickFixationBase3, and bgNor2 together with
     * pickFixationBase4, by setBgNor1Alpha and setBgNor2Alpha.
     */
    public static View bgBanner;
    public static View bgNor;
    public static View bgNor1;
    public static View bgNor2;
    public static LinearLayout pickFixationBase1;
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;

    public static View getBgBannerView() { return bgBanner; }

    public static View getBgNorView() {
        return bgNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }
    private HomeVisibilityListener visibilityListener;
    /**
     * This class writes bannerShown only in onDestroyView, where it resets it to false. popShown
     * mirrors the last argument given to setCategoryPopVisible, even when a close finds the popup
     * already hidden.
     */
    public static boolean bannerShown = false;
    public static boolean popShown = false;
    /**
     * Set in initView, these static views back the static getters and getStrategyLayout. The same
     * index_home_strategy_base id is also bound into the index_home_strategy_base field.
     */
    private static View snapTopLine;
    private static View snapBottomLine;
    private static LinearLayout strategyBase;
    private static RelativeLayout floatBtn;
    private static LinearLayout floatBtnNum;
    private static LinearLayout floatBtnToTop;
    private static TextView tvFloatCurrent;
    private static TextView tvFloatTotal;
    public static LinearLayout floatBase;
    static LinearLayout dragFloatView;
    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() { return dragFloatView; }
    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }
    public static TextView getCurrentNumText() {
        return tvFloatCurrent;
    }
    public static TextView getTotalNumText() {
        return tvFloatTotal;
    }
    public static LinearLayout getFloatBtnToTop() { return floatBtnToTop; }
    @Bind(R.id.login_tip_view)
    HomeLoginTipView homeLoginTipView;
    /* 顶部搜索引导相关 */
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(R.id.index_home_new_top_base)
    LinearLayout indexHomeNewTopBase;
    @Bind(R.id.index_home_view_pager)
    HackyViewPager indexHomeViewPager;
    /* 悬浮广告 */
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    /* 分类弹窗相关 */
    @Bind(R.id.linear_index_home_category_pick_remind)
    LinearLayout linearIndexHomeCategoryPickRemind;
    @Bind(R.id.img_index_home_category_pick_pic)
    ImageView imgIndexHomeDeploy;
    @Bind(R.id.index_home_category_pop_base)
    LinearLayout linearIndexHomePopBase;
    @Bind(R.id.index_home_grid_pop_category)
    MyGridView gidViewIndexHomePop;
    @Bind(R.id.index_home_v_pop_close)
    View viewIndexHomePopClose;

    private int statusBarHeight;            // 状态栏高度
    private IndexHomePresenter presenter;   // 首页 - IndexHomePresenter
    private CustomTabLayout tabLayout;
    private int popState;                   // 弹窗类别 0 收缩   1 展开
    private Animation popAnimation;         // 分类 - 弹窗动画

    /* 返回键：分类弹窗展开时先收起弹窗 */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the category popup on screen, back closes it and is reported as consumed. With the
        // popup hidden, back returns false so the host can handle it.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isShown also requires every ancestor to be visible, so a popup inside a hidden
            // parent counts as closed here.
            if (linearIndexHomePopBase.isShown()) {
                setCategoryPopVisible(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * The null check covers calls that arrive before createPresenter has set presenter;
     * pauseDisplay below guards the same way.
     */
    public void resumeDisplay() {
        if (presenter != null) {
            presenter.startDisplay();
        }
    }

    public void pauseDisplay() {
        if (presenter != null) {
            presenter.stopDisplay();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view. Binding has to come before refreshLoginTip at
        // the end, because that method reads homeLoginTipView.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this); //事件监听
        /* 悬浮框边距设置 */
        floatBase = view.findViewById(R.id.linear_float_base);
        // Gives the floating ad container a 10dp right margin. Missing layout params are created
        // as wrap_content, and params without margin support are copied into MarginLayoutParams so
        // that the margin can be set at all.
        ViewGroup.LayoutParams params = floatBase.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            marginLayoutParams.rightMargin = DisplayUtils.dp2px(10.0);
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(params);
            marginLayoutParams.setMargins(0, 0, DisplayUtils.dp2px(10.0), 0);
        }
        floatBase.setLayoutParams(marginLayoutParams);

        refreshLoginTip();
        return view;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container and keeps the result in rootView; the views
        // found below are stored in static fields.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        bgBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        bgNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        bgNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        bgNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both overlay layers start gone at alpha 0, so the first page shows no overlay until
        // onPageSelected or the popup changes it.
        setBgNor1Alpha(0);
        setBgNor2Alpha(0);
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);
        tvFloatCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    public void createPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Refreshes the header and resumes presenter tasks on every start. Any exception,
            // including one from a null presenter, is logged and does not break onStart.
            presenter.refreshHeaderState();
            presenter.resumeTasks();
        } catch (Exception e) {
            LogUtil.error(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void setupViews() {
        /* 标题栏设置状态栏高度 */
        statusBarHeight = DisplayUtils.getStatusBarHeight();
        // Top padding equal to the status bar height pushes the header below the bar; for example,
        // a 24px bar gives 24px of padding.
        indexHomeNewTopBase.setPadding(0, statusBarHeight, 0, 0);
        /* Tab 标签栏自定义载入 */
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        // The tab layout was just inflated into frame_index_home_tab_base, so this lookup only
        // succeeds if layout_index_home_indicator_tab contains index_home_custom_tab.
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14, 14);
        tabLayout.setScrollOffset(-DisplayUtils.dp2px(28.0F));
        /* 数据刷新 */
        presenter.startDisplay();
        // These loads run after tabLayout has been assigned, so getTabLayout already returns it by
        // the time they run.
        presenter.loadTabData();
        presenter.loadSearchData();
        presenter.loadFloatData();
        /* 监听：搜索点击 */
        linear_index_home_search_base.setOnClickListener(this);
        /* 监听：签到点击 */
        relative_index_home_sign_base.setOnClickListener(this);
        /* 监听：消息点击 */
        linear_index_home_msg_base.setOnClickListener(this);
        /* 展开分类页面按钮 */
        imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        /* 分类标签展开/收缩状态：收缩 */
        popState = 0;
        viewIndexHomePopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });
        linearIndexHomePopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popState picks the action. At 0, showCategoryPop fills the grid and the popup
                // opens; at 1, it closes and the pager is also made non-focusable.
                if (popState == 0) {
                    showCategoryPop();
                    setCategoryPopVisible(true);
                } else if (popState == 1){
                    setCategoryPopVisible(false);
                    indexHomeViewPager.setFocusable(false);
                }
            }
        });
        indexHomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets color_white fixation text and no bgNor1 overlay. Any other page uses
                // color_white_70 and shows bgNor1 with pickFixationBase3 at full alpha.
                if (position == 0){
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setBgNor1Alpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setBgNor1Alpha(1.0f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the tab strip scroll to its start before selecting page 0; selectPage
                // also closes the popup.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
        /* gif设置 */
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        try {
            // Same refresh as onStart plus the login tip. Here a failure is dropped without
            // logging, and a failure in refreshHeaderState skips both calls after it.
            presenter.refreshHeaderState();
            presenter.resumeTasks();
            refreshLoginTip();
        } catch (Exception e) {
        }
    }
    /* 渐变相关设置 */
    private static void setBgNor1Alpha(float value){
        // Exactly 1.0 makes bgNor1 and pickFixationBase3 visible and exactly 0 makes them gone.
        // Any other value, say 0.5, changes only their alpha and keeps their visibility.
        // Exceptions, such as the views not having been found yet, are swallowed.
        try {
            if (value == 1.0f){
                bgNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            }else if (value == 0){
                bgNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            bgNor1.setAlpha(value);
            pickFixationBase3.setAlpha(value);
        }catch (Exception e){

        }

    }
    /**
     * Same rules as setBgNor1Alpha, applied to bgNor2 and pickFixationBase4, which back the popup
     * overlay.
     */
    private static void setBgNor2Alpha(float value){
        try {
            if (value == 1.0f){
                bgNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            }else if (value == 0){
                bgNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            bgNor2.setAlpha(value);
            pickFixationBase4.setAlpha(value);
        }catch (Exception e){

        }

    }
    /**
     * 设置分类弹窗显示状态
     */
    private void setCategoryPopVisible(boolean visible) {
        // popShown is set before any check, so it follows the request even when a close has
        // nothing to close.
        popShown = visible;
        // Opening loads a fresh show animation every time, so each open replays it. popState
        // becomes 1 so the next press on the open button closes, and floatBtn and dragFloatView
        // are hidden while the popup is up.
        if (visible) {
            setBgNor2Alpha(1.0f);
            imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_close);
            linearIndexHomePopBase.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gidViewIndexHomePop.startAnimation(popAnimation);
            linearIndexHomeCategoryPickRemind.setVisibility(View.VISIBLE);
            popState = 1;
            floatBtn.setVisibility(View.INVISIBLE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // Closing works only while the popup is on screen; otherwise only the icon is reset
            // and popState keeps its value. The reminder row disappears when the dismiss animation
            // starts, and the popup base is hidden only in onAnimationEnd after it finishes.
            if (linearIndexHomePopBase.isShown()) {
                setBgNor2Alpha(0);
                dragFloatView.setVisibility(View.VISIBLE);
                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gidViewIndexHomePop.startAnimation(popAnimation);
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        linearIndexHomeCategoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewIndexHomePopClose.setClickable(true);
                        linearIndexHomePopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                popState = 0;
            }
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Page statistics start with an empty page name. The header, tasks and login tip are then
        // refreshed with failures ignored, and only after that does the visibility listener hear
        // true.
        StatPageUtil.onPageStart(activity.getApplicationContext(), "");
        try {
            presenter.refreshHeaderState();
            presenter.resumeTasks();
            refreshLoginTip();
        } catch (Exception e) {
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // The listener hears false before tasks pause; a null presenter or any other failure in
        // pauseTasks is ignored.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.pauseTasks();
        } catch (Exception e) {
        }
    }

    /**
     * Holds a single listener: a new call replaces the old one, and null turns callbacks off
     * because both resume and pause check for null.
     */
    public void setVisibilityListener(HomeVisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onFragmentDetach() {

    }

    //推送跳转
    @Override
    public void onNewIntent(Intent intent) {
        // Acts only when the intent carries both an INTENT_FROM_TYPE string and an intentBean.
        // Type 6 closes the popup and has the presenter open the bean's URL, type 13 jumps to page
        // 0, and other types are ignored.
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String fromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + fromType);
        if (fromType != null && intentDataBean != null) {
            int type = intentDataBean.getType();
            if (type == 6) {
                String url = intentDataBean.getUrl();
                setCategoryPopVisible(false);
                presenter.openUrl(url);
            } else if (type == 13) {
                // The pager moves to page 0 without animation before the intent is forwarded, so
                // that page's fragment gets it while it is the current item.
                indexHomeViewPager.setCurrentItem(0, false);
                presenter.getPageFragment(0).onNewIntent(intent);
            }
        }
    }

    //事件监听-监听登录进入的操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster msgEvent) {
        // Runs on the main thread for each LoginPoster posted while this fragment is registered,
        // so the tip hides once the user is logged in.
        refreshLoginTip();
    }

    //刷新登录跳转的标签
    private void refreshLoginTip() {
        // The tip is managed only when app config enables it or the tip mode is 1; otherwise its
        // visibility stays as the layout set it. When managed, it is gone for a logged-in user and
        // visible otherwise, and each call installs a new click listener that opens the login
        // screen.
        if (AppConfigUtil.isLoginTipEnabled(getActivity()) || AppConfigUtil.getLoginTipMode(getActivity()) == 1) {
            homeLoginTipView.setVisibility(LoginStateManager.getInstance().isLogin(getActivity()) ? View.GONE : View.VISIBLE);
            homeLoginTipView.setLoginClickListener(view -> startActivity(LoginActivity.createIntent(getActivity())));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so nothing that reads them, such as
        // setCategoryPopVisible or onKeyDown, may run after this point.
        ButterKnife.unbind(this);
        PushTagManager.setTag("-1");
        // The registration check skips unregister when onCreateView never registered this
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // bannerShown is static, so this reset is seen by every reader, not just this instance.
        bannerShown = false;
    }

    @Override
    protected void onFragmentDestroy() {

    }

    /**
     * 选择页面
     *
     * @param index 目标页
     */
    private void selectPage(int index) {
        // Closing the popup first leaves it closed whether the pick came from the grid or the
        // fixation row; the pager then scrolls to index with animation.
        setCategoryPopVisible(false);
        indexHomeViewPager.setCurrentItem(index, true);
    }

    /**
     * 显示分类弹窗
     */
    private void showCategoryPop() {
        // The presenter fills the grid before the item listener is set. Grid position maps
        // directly to pager page, so item 2 opens page 2 and hides floatBtn.
        presenter.initPopCategory();
        gidViewIndexHomePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the search, sign and message areas register this class as their listener in
        // setupViews; any other id does nothing.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMsgClick();
                break;
        }
    }

    /**
     * 搜索点击
     */
    private void onSearchClick() {
        // Closes the popup before handing off to the presenter's search flow.
        setCategoryPopVisible(false);
        presenter.toSearch();
    }

    /**
     * 消息点击
     */
    private void onMsgClick() {
        setCategoryPopVisible(false);
        // Logs a click event with empty name and position and style normal. A logged-in user goes
        // to MessageActivity with the path built from that event as its event route; anyone else
        // gets the login screen.
        EventParams eventParams = new EventParams();
        eventParams.setEventType("click");
        eventParams.setEventName("");
        eventParams.setEventPosition("");
        eventParams.setEventStyle("normal");
        EventTracker.onEvent(getActivity().getApplicationContext(), eventParams.getEventType(),
                eventParams.getEventName(), eventParams.getEventPosition(), eventParams.getEventStyle(), eventParams.getEventExtra());
        String eventRoute = EventTracker.buildPath(false, eventParams.getEventPosition(), eventParams.getEventName());
        if (LoginStateManager.getInstance().isLogin(getActivity().getApplicationContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentBean = new IntentDataBean();
            intentBean.setEventRoute(eventRoute);
            Bundle data = new Bundle();
            data.putSerializable("intentBean", intentBean);
            intent.putExtras(data);
            activity.startActivity(intent);
        } else {
            activity.startActivity(LoginActivity.createIntent(activity));
        }
    }

    /**
     * 签到点击
     */
    private void onSignClick() {
        setCategoryPopVisible(false);
        // Same click tracking as onMsgClick. A logged-in user goes to SignInNewActivity and anyone
        // else to the login screen.
        EventParams eventParams = new EventParams();
        eventParams.setEventType("click");
        eventParams.setEventName("");
        eventParams.setEventPosition("");
        eventParams.setEventStyle("normal");
        EventTracker.onEvent(getActivity().getApplicationContext(), eventParams.getEventType(),
                eventParams.getEventName(), eventParams.getEventPosition(), eventParams.getEventStyle(), eventParams.getEventExtra());
        EventTracker.buildPath(false, eventParams.getEventPosition(), eventParams.getEventName());
        if (LoginStateManager.getInstance().isLogin(getActivity().getApplicationContext())) {
            activity.startActivity(SignInNewActivity.createIntent(activity));
        } else {
            activity.startActivity(LoginActivity.createIntent(activity));
        }
    }

    /**
     * These IndexHomeView getters give the presenter the bound views, and the bound-field ones
     * return null once onDestroyView has unbound them.
     */
    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLayout() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }


    @Override
    public LinearLayout getMsgBase() {
        return linear_index_home_msg_base;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    /**
     * Returns the static strategyBase from initView, not the bound index_home_strategy_base field,
     * and unbind does not clear the static copy.
     */
    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return indexHomeViewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getPopGridView() {
        return gidViewIndexHomePop;
    }


    /**
     * floatBase is the static view found in onCreateView, the one that was given the 10dp right
     * margin.
     */
    @Override
    public LinearLayout getFloatLayout() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentView() {
        return imageFloatContent;
    }

    //恢复透明度
    @Override
    public void resetFloatAlpha() {
        // Setting 1 and then 0 ends with bgNor2 and pickFixationBase4 gone at alpha 0, the same
        // state that closing the popup leaves; the first call only passes through the visible
        // state.
        try {
            setBgNor2Alpha(1.0f);
            setBgNor2Alpha(0f);
        } catch (Exception e) {
        }
    }

    /**
     * 首页可见性监听类
     */
    public interface HomeVisibilityListener {
        /**
         * Called with true at the end of onFragmentResume and with false at the start of
         * onFragmentPause.
         */
        void onVisibilityChanged(boolean visible);
    }
}
