/*
 * Shows a goods detail page as one vertical RecyclerView whose sections (media, tags, price, shop,
 * comment intro, picture details and recommendations) are fed to an adapter as item beans.
 * initView sizes the status-bar spacer and wires the title buttons. It then builds the adapter and
 * empty beans in setupViews, reads the arguments, binds the detail passed in and asks the
 * presenter for the other sections; their show callbacks hand new beans to the adapter. Scrolling
 * drives the title bar: an estimated pixel offset sets its alpha, icon colours and tab
 * clickability, and the visible position picks which of four tabs is highlighted. A comments child
 * fragment sits in an overlay that back presses close.
 */
package com.calmero.shoppingguide.page.detail0715;

import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.config.RemoteConfig;
import com.calmero.shoppingguide.model.IntentGoodsDetailBean;
import com.calmero.shoppingguide.page.detail.bean.DetailPicBean;
import com.calmero.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.calmero.shoppingguide.page.detail.bean.RecommendHotBean;
import com.calmero.shoppingguide.page.detail0715.adapter.RecGoodDetailNewAdapter;
import com.calmero.shoppingguide.page.detail0715.contract.GoodsDetailContract;
import com.calmero.shoppingguide.page.detail0715.item.GoodsMediaItem;
import com.calmero.shoppingguide.page.detail0715.item.GoodsPriceItem;
import com.calmero.shoppingguide.page.detail0715.item.GoodsTagItem;
import com.calmero.shoppingguide.page.detail0715.item.PicListItem;
import com.calmero.shoppingguide.page.detail0715.item.RecommendItem;
import com.calmero.shoppingguide.page.detail0715.item.ShopItem;
import com.calmero.shoppingguide.page.detail0715.presenter.GoodsDetailPresenter;
import com.calmero.shoppingguide.util.display.DisplayUtils;
import com.calmero.shoppingguide.util.intent.route.IntentNavigator;
import com.calmero.shoppingguide.widget.popmore.MorePopupHelper;
import com.calmero.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝商品详情内容展示 Fragment
 */
public class GoodsDetailsTbFragment extends BaseMvpFragment
        implements GoodsDetailContract.View2 {

    @Bind(R.id.view_title_bar_fix)
    View view_title_bar_fix;
    @Bind(R.id.relative_goods_detail_top_base)
    RelativeLayout relative_goods_detail_top_base;
    @Bind(R.id.linear_title_bac)
    LinearLayout linearTitleBac;
    @Bind(R.id.view_title_cut_line)
    View viewTitleCutLine;
    // 指示器
    @Bind(R.id.linear_detail_indicator1)
    LinearLayout linear_detail_indicator1;
    @Bind(R.id.tv_detail_indicator1)
    TextView tv_detail_indicator1;
    @Bind(R.id.view_detail_indicator1)
    View view_detail_indicator1;
    @Bind(R.id.linear_detail_indicator2)
    LinearLayout linear_detail_indicator2;
    @Bind(R.id.tv_detail_indicator2)
    TextView tv_detail_indicator2;
    @Bind(R.id.view_detail_indicator2)
    View view_detail_indicator2;
    @Bind(R.id.linear_detail_indicator3)
    LinearLayout linear_detail_indicator3;
    @Bind(R.id.tv_detail_indicator3)
    TextView tv_detail_indicator3;
    @Bind(R.id.view_detail_indicator3)
    View view_detail_indicator3;
    @Bind(R.id.v_detail_indicator3_cut)
    View v_detail_indicator3_cut;
    @Bind(R.id.linear_detail_indicator4)
    LinearLayout linear_detail_indicator4;
    @Bind(R.id.tv_detail_indicator4)
    TextView tv_detail_indicator4;
    @Bind(R.id.view_detail_indicator4)
    View view_detail_indicator4;
    @Bind(R.id.relative_title_back)
    RelativeLayout relative_title_back;
    @Bind(R.id.view_title_left_bac)
    View viewTitleLeftBac;
    @Bind(R.id.image_title_left)
    ImageView imageTitleLeft;
    @Bind(R.id.relative_title_more)
    RelativeLayout relative_title_more;
    @Bind(R.id.view_title_right_bac)
    View viewTitleRightBac;
    @Bind(R.id.image_title_right)
    ImageView imageTitleRight;
    @Bind(R.id.recycler_goods_detail)
    BetterRecyclerView recycler_goods_detail;
    @Bind(R.id.linear_float_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.detail_fg_content)
    FrameLayout detailFgContent;
    /**
     * The following values are copied from the intent bean in loadIntentData. They keep these
     * defaults if the arguments carry no intent bean.
     */
    private String eventRoute;
    private IntentGoodsDetailBean intentBean;
    /**
     * Passed to the presenter for the recommendation and others-buy requests and to the price
     * item. It is distinct from goodsDetail.getGoods_id(), which is used for the shop, comment and
     * picture requests.
     */
    private String goodsId = "";
    private String relationId = "";
    /**
     * The others-buy section is requested only while this equals "dtk". It is also forwarded to
     * the recommendation request and the price item.
     */
    private String origin = "dtk";
    /**
     * 页面展示信息：商品关联数据
     */
    private GoodsDetailNewBean goodsDetail;
    /********* Start 页面根据接口入参数据构建模型 *********/
    /**
     * 视频 + 图片 Item Bean
     */
    private GoodsMediaItem mediaInfo;
    /**
     * 标签 Item Bean
     */
    private GoodsTagItem tagInfo;
    /**
     * 价格 Item Bean
     */
    private GoodsPriceItem priceInfo;
    /**
     * 店铺 Item Bean
     */
    private ShopItem shopInfo;
    /**
     * 评论引导 Item Bean
     */
    private CommentIntroResponse commentIntro;
    /**
     * 图文详情 Item Bean
     */
    private PicListItem picInfo;
    /**
     * 图文列表 - 图片数据
     */
    private List<DetailPicBean> picList;
    /**
     * 商品推荐 Item Bean
     */
    private RecommendItem recommendInfo;
    /********* End 页面根据接口入参数据构建模型 *********/
    /********* Start 商品列表数据 RecyclerView *********/
    private RecGoodDetailNewAdapter adapter;
    /**
     * Kept as a field because the tab clicks, syncIndicator and getScrollOffset all query it for
     * positions and child views.
     */
    private LinearLayoutManager layoutManager;
    /**
     * A single listener instance, so that attachScrollListener and detachScrollListener add and
     * remove the same object.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /********* End 商品列表数据 RecyclerView *********/
    /**
     * 评论页
     */
    private GoodsDetailsTbCommentsFragment commentsFragment;
    /**
     * 承载该 Fragment 的 Activity
     */
    private GoodsDetailActivity activity;
    /**
     * 是否展示评论页
     */
    private boolean commentsShown = false;
    /**
     * Height of list item 0, recorded only while that item is the first visible one.
     * getScrollOffset uses it as the height of every item above the first visible one. It stays 0
     * until item 0 has been measured.
     */
    private int itemHeight = 0;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The argument keys used here must match the ones read in loadIntentData; both beans are
     * stored as Serializable.
     */
    public static GoodsDetailsTbFragment newInstance(IntentGoodsDetailBean intentBean,
                                                     GoodsDetailNewBean goodsDetail) {
        GoodsDetailsTbFragment goodsDetailsTbFragment = new GoodsDetailsTbFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentBean", intentBean);
        bundle.putSerializable("intent_data_goods_detail", goodsDetail);
        goodsDetailsTbFragment.setArguments(bundle);
        return goodsDetailsTbFragment;
    }

    /**
     * 评论页展示时将其关闭
     *
     * @return true - 已关闭评论页，false - 评论页未展示
     */
    public boolean handleBackPressed() {
        // Hiding the overlay only sets the container to GONE; the comment fragment stays attached
        // until setCommentsVisible(true) replaces it.
        if (commentsShown) {
            setCommentsVisible(false);
            return true;
        }
        return false;
    }

    private void restoreState(Bundle savedInstanceState) {

    }

    protected GoodsDetailPresenter buildPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_tb;
    }

    @Override
    protected void initView(View view) {
        if (getActivity() instanceof GoodsDetailActivity) {
            activity = (GoodsDetailActivity) getActivity();
        }

        // The spacer view takes the height of the status bar, so the title content below it starts
        // under the status bar.
        int statusBarHeight = DisplayUtils.getStatusBarHeight();
        //重新定义高度
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) view_title_bar_fix.getLayoutParams();
        titleLayoutParams.height = statusBarHeight;
        titleLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view_title_bar_fix.setLayoutParams(titleLayoutParams);
        // 返回
        relative_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // 更多
        relative_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the intent bean that was read from the arguments, so the popup only has
                // data once loadIntentData has run.
                MorePopupHelper.show(getActivity(), intentBean, relative_title_more);
            }
        });

        // setupViews must run before loadIntentData, because bindGoodsDetail writes into the
        // adapter that setupViews creates.
        setupViews();
        // 加载入参数据
        loadIntentData(getArguments());
    }

    /**
     * Reads both beans from the arguments. When a goods detail is present, it starts the presenter
     * requests for comments, shop, pictures and recommendations, and binds the detail bean at
     * once. With no detail bean, nothing is requested and the list keeps its empty items.
     */
    private void loadIntentData(Bundle bundle) {
        if (bundle != null) {
            intentBean = (IntentGoodsDetailBean) bundle.getSerializable("intentBean");
            if (intentBean != null) {
                eventRoute = intentBean.getEventRoute();
                goodsId = intentBean.getId();
                relationId = intentBean.getRelationId();
                origin = intentBean.getOrigin();
            }
            goodsDetail = (GoodsDetailNewBean) bundle.getSerializable("intent_data_goods_detail");

            if (goodsDetail != null) {
                ((GoodsDetailPresenter) getPresenter()).loadCommentIntro(getActivity().getApplicationContext(),
                        goodsDetail.getGoods_id());

                ((GoodsDetailPresenter) getPresenter()).loadShopInfo(getActivity().getApplicationContext(),
                        goodsDetail.getGoods_id());

                ((GoodsDetailPresenter) getPresenter()).loadDetailPics(getActivity().getApplicationContext(),
                        goodsDetail.getGoods_id());

                ((GoodsDetailPresenter) getPresenter()).loadRecommendHot(getActivity().getApplicationContext(),
                        goodsId, goodsDetail.getGoods_id(), origin);

                // The detail bean is bound right after the requests are started. Its sections
                // therefore do not depend on those requests, whose results arrive through the show
                // callbacks.
                bindGoodsDetail(goodsDetail);

                // origin holds whatever the intent bean returned, replacing the default "dtk"
                // whenever an intent bean exists.
                if (origin.equals("dtk")) {
                    ((GoodsDetailPresenter) getPresenter()).loadOthersBuy(getActivity().getApplicationContext(), goodsId);
                }
            }
        }
    }

    /**
     * Requires goodsDetail to be set when show is true, since its goods id is passed to the new
     * comment fragment. Each show creates a fresh comment fragment and replaces the previous one
     * in the container.
     */
    public void setCommentsVisible(boolean show) {
        commentsShown = show;
        if (show) {
            detailFgContent.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.detail_fg_content,
                            GoodsDetailsTbCommentsFragment.newInstance(goodsDetail.getGoods_id()))
                    .commit();
        } else {
            detailFgContent.setVisibility(View.GONE);
        }
    }

    /**
     * 构建列表 Item Bean 对象及列表适配器
     */
    private void setupViews() {
        // Empty item beans are handed to the adapter here so that every section exists before any
        // data arrives. The bind method and the show callbacks later replace them through the
        // adapter's update methods.
        mediaInfo = new GoodsMediaItem();
        tagInfo = new GoodsTagItem();
        priceInfo = new GoodsPriceItem();
        shopInfo = new ShopItem();
        commentIntro = new CommentIntroResponse();
        picInfo = new PicListItem();
        picList = new ArrayList<>();
        // picInfo and picList start out sharing one list. showDetailPics later replaces both the
        // field and the list held by picInfo.
        picInfo.setPics(picList);
        recommendInfo = new RecommendItem();

        adapter = new RecGoodDetailNewAdapter(getActivity(),
                mediaInfo,
                tagInfo,
                priceInfo,
                shopInfo,
                commentIntro,
                picInfo,
                recommendInfo);

        // 查看全部评论
        adapter.setOnCommentClickListener(() -> {
            // An empty goods id does not open the comment page; this assumes goodsDetail itself
            // was supplied in the arguments.
            if (!TextUtils.isEmpty(goodsDetail.getGoods_id())) {
                setCommentsVisible(true);
            }
        });
        // 去购买 - 优惠券
        adapter.setOnCouponBuyClickListener(() -> {
            // activity is null when the host is not a GoodsDetailActivity, in which case the click
            // does nothing.
            if (activity != null) {
                activity.handleButtonClick("btn_click_coupon_buy");
            }
        });
        // 查看更多 - 权益特权
        adapter.setOnPrivilegeClickListener(() -> {
            // Opens a web page whose address comes from the remote configuration; the "true" and
            // null arguments are passed as they stand to the navigator.
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setUrl(RemoteConfig.getInstance().getPrivilegeUrl());
            intentDataBean.setTitle("权益特权");
            IntentNavigator.toWebPage(getActivity(), true, null, intentDataBean);
        });

        // The list has one vertical linear layout manager; tab positions below are adapter
        // positions in this layout.
        recycler_goods_detail.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recycler_goods_detail.setLayoutManager(layoutManager);
        recycler_goods_detail.setAdapter(adapter);

        scrollListener = new RecyclerView.OnScrollListener() {
            // 新状态   静止,没有滚动 = 0  正在被拖拽 = 1  手指做了抛的动作（手指离开屏幕前，用力滑了一下） = 2
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Scroll state changes add nothing beyond the base class behaviour.
                super.onScrollStateChanged(recyclerView, newState);
            }

            // dx：水平滚动距离  dy：垂直滚动距离
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step first refreshes the title bar from the current offset and then
                // re-highlights the tab for the visible position.
                updateTitleBar(dy);
                syncIndicator(dy);
            }
        };

        attachScrollListener();

        // Adapter positions used by the tabs: tab 1 scrolls to item 0, tab 2 to item 4 and tab 3
        // to item 5. second is only passed as a positive dy to updateTitleBar.
        int first = 0;
        int second = 1;
        int fifth = 4;
        int sixth = 5;
        int marginTop = DisplayUtils.dp2px(48.0);
        // Offset for tab jumps: status bar height plus 48 dp, which places the target item just
        // below the title bar. For example, a 24 px status bar at density 3 gives 24 + 144 = 168
        // px.
        int firstMargin = DisplayUtils.getStatusBarHeight() + marginTop;

        // Tab 1 jumps to the top without detaching the scroll listener. The scroll that follows
        // updates the title bar as usual.
        linear_detail_indicator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateIndicatorColors(first);
                recycler_goods_detail.stopScroll();
                layoutManager.scrollToPositionWithOffset(first, 0);
            }
        });

        // Tab 2 highlights itself before the jump, then detaches the listener so the jump's scroll
        // callbacks do not re-highlight tabs on the way. After 200 ms the listener is reattached
        // and the title bar is refreshed with a positive dy.
        linear_detail_indicator2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                updateIndicatorColors(fifth);
                detachScrollListener();
                layoutManager.scrollToPositionWithOffset(fifth, firstMargin);

                // The delay is a fixed 200 ms, not a wait for the scroll to finish. A jump still
                // moving after that time will again trigger syncIndicator.
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attachScrollListener();
                        updateTitleBar(second);
                    }
                }, 200);
            }
        });

        // Tab 3 follows the same detach, jump and reattach order as tab 2, but targets item 5, the
        // first picture item.
        linear_detail_indicator3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                updateIndicatorColors(sixth);
                detachScrollListener();
                layoutManager.scrollToPositionWithOffset(sixth, firstMargin);

                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attachScrollListener();
                        updateTitleBar(second);
                    }
                }, 200);
            }
        });

        linear_detail_indicator4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                // The last tab's target is computed from the current picture count. With 3
                // pictures, items 5 to 8 are pictures and the jump goes to item 9.
                int position = adapter.getDetailPics().size() + 6;
                updateIndicatorColors(position);
                detachScrollListener();
                layoutManager.scrollToPositionWithOffset(position, firstMargin);
                // 610 is passed only as a positive dy; the alpha comes from the offset measured
                // before the jump has been laid out.
                updateTitleBar(610);

                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attachScrollListener();
                        updateTitleBar(1);
                    }
                }, 200);
            }
        });

        // All tabs start unclickable while the title bar is transparent; updateTitleBar enables
        // them once its alpha exceeds 0.3.
        linear_detail_indicator1.setClickable(false);
        linear_detail_indicator2.setClickable(false);
        linear_detail_indicator3.setClickable(false);
        linear_detail_indicator4.setClickable(false);
    }

    /**
     * Removing before adding keeps at most one copy of the listener registered, even when a second
     * tab click reattaches it before the first delay has run. Any exception is ignored.
     */
    private void attachScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
            recycler_goods_detail.addOnScrollListener(scrollListener);
        } catch (Exception e) {

        }
    }

    /**
     * Any exception from removal is ignored.
     */
    private void detachScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
        } catch (Exception e) {

        }
    }

    /**
     * Uses the last completely visible item, or the first visible item when none is complete (the
     * manager returns -1). Every scroll direction, including dy 0, leads to the same color update.
     */
    private void syncIndicator(int scrolled) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
        int visible = lastItem != -1 ? lastItem : firstItem;

        if (scrolled > 0) {
            updateIndicatorColors(visible);
        } else if (scrolled < 0) {
            updateIndicatorColors(visible);
        } else {
            updateIndicatorColors(visible);
        }
    }

    /**
     * Maps the scroll offset to title bar state. Alpha grows linearly from 0 at offset 0 to 1 at
     * 600 px; for example, an offset of 300 px gives alpha 0.5. Above 0.3 (offset over 180 px) the
     * title bar and all four tabs become clickable; otherwise none are.
     */
    private void updateTitleBar(int dy) {
        int scrollOffset = getScrollOffset();
        float alpha = Math.min(Math.max(scrollOffset, 0), 600) / 600F;

        if (alpha > 0.3) {
            linearTitleBac.setEnabled(true);
            linearTitleBac.setClickable(true);
            linear_detail_indicator1.setClickable(true);
            linear_detail_indicator2.setClickable(true);
            linear_detail_indicator3.setClickable(true);
            linear_detail_indicator4.setClickable(true);
        } else {
            linearTitleBac.setEnabled(false);
            linearTitleBac.setClickable(false);
            linear_detail_indicator1.setClickable(false);
            linear_detail_indicator2.setClickable(false);
            linear_detail_indicator3.setClickable(false);
            linear_detail_indicator4.setClickable(false);
        }

        setTitleAlpha(alpha);

        // The icon backgrounds fade the other way, reaching 0 at 350 px and capped at 0.3. At
        // offset 100, 1 − 100/350 ≈ 0.71, so 0.3 is used; at offset 300, about 0.14 is used.
        float iconBgFade = 1 - Math.min(Math.max(scrollOffset, 0), 350) / 350F;
        float iconBgAlpha = (float) Math.min(iconBgFade, 0.3);
        viewTitleLeftBac.setAlpha(iconBgAlpha);
        viewTitleRightBac.setAlpha(iconBgAlpha);

        if ((alpha >= 0.4) && (alpha <= 0.6)) {
            if (dy > 0) {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
            } else {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
            }
        }

        // This block sets the icons on every call, after the dy-based choice above. The icons are
        // therefore dark from alpha 0.55 (offset 330 px) upward and light below it.
        if (alpha >= 0.55) {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
        } else {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
        }

        // The divider under the title shows only at full alpha, that is once the offset reaches
        // 600 px.
        if (alpha >= 1) {
            viewTitleCutLine.setVisibility(View.VISIBLE);
        } else {
            viewTitleCutLine.setVisibility(View.GONE);
        }

        // The back-to-top button appears past 5000 px. Its click listener is set again on every
        // scroll step while it stays visible.
        if (scrollOffset > 5000) {
            linearFloatBtnToTop.setVisibility(View.VISIBLE);
            linearFloatBtnToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycler_goods_detail.stopScroll();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            });
        } else {
            linearFloatBtnToTop.setVisibility(View.GONE);
        }
    }

    /**
     * Alpha is applied to both the title background and the status-bar spacer, so they fade
     * together. Nothing happens when linearTitleBac is null, so both are skipped together.
     */
    private void setTitleAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (linearTitleBac != null) {
            linearTitleBac.setAlpha(alpha);
            view_title_bar_fix.setAlpha(alpha);
        }
    }

    /**
     * Estimates the scrolled distance as the count of items above the first visible one times the
     * height of item 0, minus that item's top. For example, with itemHeight 400, position 2 and
     * top −50, the result is 2 × 400 + 50 = 850.
     */
    private int getScrollOffset() {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        if (position == 0) {
            itemHeight = firstVisibleChildView.getHeight();
        }
        return position * itemHeight - firstVisibleChildView.getTop();
    }

    /**
     * Before picking a tab, it shows or hides tab 3 and its divider according to the picture list,
     * which is replaced by an empty list if null.
     */
    private void updateIndicatorColors(int position) {
        if (picList == null) {
            picList = new ArrayList<>();
        }

        if (picList.size() > 0) {
            linear_detail_indicator3.setVisibility(View.VISIBLE);
            v_detail_indicator3_cut.setVisibility(View.VISIBLE);
        } else {
            linear_detail_indicator3.setVisibility(View.GONE);
            v_detail_indicator3_cut.setVisibility(View.GONE);
        }

        // The ranges are: items 0 to 3 highlight tab 1, item 4 tab 2, items 5 to (pictures + 5)
        // tab 3, and anything after that tab 4. A negative position matches no branch and leaves
        // the tabs unchanged. The highlighted tab gets the title color, size 15 and a visible
        // underline; the others get size 14 and invisible underlines.
        if (position >= 0 && position < 4) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));

            tv_detail_indicator1.setTextSize(15);
            tv_detail_indicator2.setTextSize(14);
            tv_detail_indicator3.setTextSize(14);
            tv_detail_indicator4.setTextSize(14);

            tv_detail_indicator1.setVisibility(View.VISIBLE);
            tv_detail_indicator3.setVisibility(View.VISIBLE);
            tv_detail_indicator4.setVisibility(View.VISIBLE);
            view_detail_indicator1.setVisibility(View.VISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (4 == position) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));

            tv_detail_indicator1.setTextSize(14);
            tv_detail_indicator2.setTextSize(15);
            tv_detail_indicator3.setTextSize(14);
            tv_detail_indicator4.setTextSize(14);

            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.VISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (5 <= position && position < adapter.getDetailPics().size() + 6) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));

            tv_detail_indicator1.setTextSize(14);
            tv_detail_indicator2.setTextSize(14);
            tv_detail_indicator3.setTextSize(15);
            tv_detail_indicator4.setTextSize(14);

            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.VISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (position >= adapter.getDetailPics().size() + 6) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));

            tv_detail_indicator1.setTextSize(14);
            tv_detail_indicator2.setTextSize(14);
            tv_detail_indicator3.setTextSize(14);
            tv_detail_indicator4.setTextSize(15);

            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called when the picture list arrives. Tab 3 and its divider are shown only for a non-empty
     * list, while tabs 1, 2 and 4 are always made visible.
     */
    private void updateIndicatorVisibility(List<DetailPicBean> picDescList) {
        if (picDescList != null && picDescList.size() > 0) {
            linear_detail_indicator3.setVisibility(View.VISIBLE);
            v_detail_indicator3_cut.setVisibility(View.VISIBLE);
            tv_detail_indicator3.setVisibility(View.VISIBLE);
        } else {
            linear_detail_indicator3.setVisibility(View.GONE);
            v_detail_indicator3_cut.setVisibility(View.GONE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            tv_detail_indicator3.setVisibility(View.INVISIBLE);
        }
        linear_detail_indicator1.setVisibility(View.VISIBLE);
        linear_detail_indicator2.setVisibility(View.VISIBLE);
        linear_detail_indicator4.setVisibility(View.VISIBLE);
    }

    /**
     * 商品信息绑定，包含图片、标签、价格
     */
    private void bindGoodsDetail(GoodsDetailNewBean goodsDetail) {
        // 商品所属平台：1 - 天猫，否则为淘宝
        int isTmall = goodsDetail.getIs_tmall();
        // 价格类型文本
        String priceType = goodsDetail.getGoods_price_type();
        // is_tmall equal to 1 selects the Tmall labels; any other value selects Taobao.
        String platformText = isTmall == 1 ? "天猫" : "淘宝";

        // A missing price type falls back to a platform label such as "淘宝价".
        if (TextUtils.isEmpty(priceType)) {
            priceType = isTmall == 1 ? "天猫价" : "淘宝价";
        }

        // Fresh beans replace the ones created in setupViews, and each section is pushed to the
        // adapter as soon as it is built.
        mediaInfo = new GoodsMediaItem();
        String videoUrl = goodsDetail.getVideo_url();
        List<String> picsUrl = goodsDetail.getPic_list();
        List<LocalGoodsResourceBean> localMediaList = new ArrayList<>();
        // 有视频时以首张图片作封面
        if (!TextUtils.isEmpty(videoUrl) && picsUrl != null && !picsUrl.isEmpty()) {
            localMediaList.add(new LocalGoodsResourceBean(3, picsUrl.get(0), videoUrl));
        }
        // 图片列表
        if (picsUrl != null && !picsUrl.isEmpty()) {
            for (String picUrl : picsUrl) {
                localMediaList.add(new LocalGoodsResourceBean(1, picUrl));
            }
        }
        mediaInfo.setResources(localMediaList);
        mediaInfo.setTitle(goodsDetail.getTitle());
        mediaInfo.setAllowance(goodsDetail.getAllowance());
        adapter.updateMediaItem(mediaInfo);

        // 商品标签
        tagInfo = new GoodsTagItem();
        tagInfo.setGoodsId(goodsDetail.getId());
        tagInfo.setLabel(goodsDetail.getLabel());
        adapter.updateTagItem(tagInfo);

        // 商品价格
        priceInfo = new GoodsPriceItem();
        priceInfo.setGoodsId(goodsId);
        priceInfo.setOrigin(origin);
        priceInfo.setIsTmall(isTmall);
        priceInfo.setPlatformText(platformText);
        priceInfo.setTitle(goodsDetail.getTitle());
        priceInfo.setPriceText(goodsDetail.getGoods_price_text());
        priceInfo.setPrice(goodsDetail.getPrice());
        priceInfo.setSaleText(goodsDetail.getGoods_sale_text());
        priceInfo.setSellNum(goodsDetail.getSell_num());
        priceInfo.setPriceType(priceType);
        priceInfo.setOriginalPrice(goodsDetail.getOriginal_price());
        priceInfo.setGoodsTags(goodsDetail.getGoods_tag());
        priceInfo.setCouponPrice(goodsDetail.getQuan_price());

        // The coupon period is the two values joined with a hyphen, as in "start-end"; the parts
        // are used as the bean returns them.
        String durationStr = goodsDetail.getQuan_start_time() + "-" + goodsDetail.getQuan_time();
        priceInfo.setCouponTime(durationStr);
        priceInfo.setUrl(goodsDetail.getUrl());
        priceInfo.setStartTime(goodsDetail.getStart_time());
        priceInfo.setEndTime(goodsDetail.getGoods_end_time());
        priceInfo.setCouponText(goodsDetail.getGoods_quan_text());
        priceInfo.setRedPacket(goodsDetail.getRed_packet());
        priceInfo.setDetails(goodsDetail.getDetails());
        priceInfo.setShareCount(goodsDetail.getShare_count());
        // Rebate fields are set only when the rebate text parses to a positive number. Otherwise
        // they keep the defaults of the new price bean.
        if (NumberUtil.parseDouble(goodsDetail.getRebateStr()) > 0) {
            // 返利
            priceInfo.setRebate("¥" + goodsDetail.getRebateStr());
            priceInfo.setShowUltimateRebate(goodsDetail.getShow_ultimate_rebate());
            priceInfo.setUltimateRebate(goodsDetail.getUltimate_rebate());
        }
        priceInfo.setSpecialText(goodsDetail.getSpecial_text());
        adapter.updatePriceItem(priceInfo);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }

    @Override
    public void showCommentIntro(CommentIntroResponse introResponse) {
        // A null response or a total count of 0 gives the adapter null rather than the response
        // object.
        commentIntro = introResponse;
        if (commentIntro == null || commentIntro.getTotalCount() == 0) {
            adapter.updateCommentIntro(null);
        } else {
            adapter.updateCommentIntro(commentIntro);
        }

    }

    @Override
    public void showShopInfo(ShopInfoResponse.Shop shop) {
        // A null shop leaves the shop section as it was.
        if (shop != null) {
            shopInfo = new ShopItem();
            shopInfo.setShop(shop);
            adapter.updateShopItem(shopInfo);
        }
    }

    @Override
    public void showDetailPics(List<DetailPicBean> picList) {
        // The field takes the list even when it is null or empty, so updateIndicatorColors later
        // hides tab 3. The picture section is updated only for a non-empty list.
        this.picList = picList;
        updateIndicatorVisibility(this.picList);
        if (this.picList != null && !this.picList.isEmpty()) {
            picInfo.setPics(this.picList);
            adapter.updatePicItem(picInfo);
            // The title alpha is reset to 0 after the list changes, until the next scroll
            // recomputes it.
            setTitleAlpha(0);
        }
    }

    @Override
    public void showRecommendHot(RecommendHotBean recommendBean) {
        if (recommendBean != null) {
            // Only the sales value is copied into the new recommendation bean.
            recommendInfo = new RecommendItem();
            recommendInfo.setSales(recommendBean.getSales());
            adapter.updateRecommendItem(recommendInfo);
            setTitleAlpha(0);
        }
    }

    @Override
    public void showOthersBuy(List<DetailOthersBuyBean> goodsBuyList) {
        // The list is attached to the current media bean, keeping the resources and title already
        // set by bindGoodsDetail. An empty or null list is ignored.
        if (goodsBuyList != null && !goodsBuyList.isEmpty() && mediaInfo != null) {
            mediaInfo.setOthersBuyList(goodsBuyList);
            adapter.updateMediaItem(mediaInfo);
        }
    }
}
