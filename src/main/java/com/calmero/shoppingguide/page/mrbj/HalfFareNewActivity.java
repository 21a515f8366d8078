/*
 * Hosts the half-price page: a title bar, a custom tab strip, a view pager, a load status view and
 * a floating back-to-top button. The floating button's views are kept in static fields so that
 * list fragments can reach them through static getters without a reference to this activity.
 * initView reads the title from the launching intent, inflates the tab strip and asks
 * HalfFareActivityPresenter to load. The getters and the loading, error and empty callbacks are
 * what the presenter is given to work with. The share icon fetches share content and opens a
 * dialog where the choice shares a web card, shares text or copies the short link.
 */
package com.calmero.shoppingguide.page.mrbj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.base.BaseFgActivity;
import com.calmero.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenter;
import com.calmero.shoppingguide.page.mrbj.presenter.HalfFarePresenter;
import com.calmero.shoppingguide.share.ShareHelper;
import com.calmero.shoppingguide.util.clipboard.ClipboardUtil;
import com.calmero.shoppingguide.util.stat.page.StatPageUtil;
import com.calmero.shoppingguide.widget.HackyViewPager;
import com.calmero.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.calmero.shoppingguide.widget.toast.ToastUtils;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.share.ShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class HalfFareNewActivity extends BaseFgActivity implements HalfFareActivityView {
    // UIS
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_top_bac)
    LinearLayout linear_top_bac;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    // 页面tab背景
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    /**
     * Not bound by id, because it lives inside the tab layout that initView inflates into
     * indicatorBase, so it can only be looked up after that inflation.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    // 滑动到顶端的浮动按钮信息
    private static RelativeLayout floatBtnLayout;
    /**
     * These five static view fields are set in initView and cleared in onDestroy, so outside that
     * span they are null. If two instances of this activity exist at once, the fields hold the
     * views of whichever instance ran initView last.
     */
    private static LinearLayout floatBtnNumLayout;
    private static TextView currentNumView;
    private static TextView totalNumView;
    private static LinearLayout floatBtnToTopLayout;

    // VALUES
    private String title = "Title";
    // Presenter
    private HalfFarePresenter presenter;

    // 分享
    @OnClick(R.id.image_share)
    void share() {
        // The last argument is a callback that receives the fetched ShareContentBean and opens the
        // share dialog with it. Nothing appears on screen until that callback runs.
        ShareHelper.getInstance().share(
                getApplicationContext(),
                ShareHelper.SHARE_TYPE,
                ShareHelper.SHARE_CHANNEL,
                "4",
                "HalfPrice",
                shareContent -> showShareDialog(shareContent));
    }

    /**
     * This getter and the four below return null before initView has run and after onDestroy. The
     * fragment getters that delegate here pass that null on.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumView() {
        return currentNumView;
    }

    public static TextView getTotalNumView() {
        return totalNumView;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    @Override
    protected void setupLayout() {}

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Looked up by hand rather than with @Bind so they can be stored in the static fields that
        // the list fragments read.
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        currentNumView = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumView = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatBtnToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);

        // Replaces the default "Title". If the intent carries no intent_title extra,
        // getStringExtra returns null and title becomes null.
        title = intent.getStringExtra("intent_title");
        // Inflating with attachToRoot false gives the tab strip layout params generated by
        // indicatorBase, and addView then makes it a child. The CustomTabLayout inside can only be
        // found after this step.
        indicatorBase.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_half_fare, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTabTextSize(17,20);
        tabLayout.setScrollOffset(35);// 调整滑动位置

        tvTitle.setText(title);
        // Back taps go to onClick below, which calls goBack and finishes the activity.
        linearLeftBack.setOnClickListener(this);
        // Set before the first load so that a failed first load already offers a working retry
        // button.
        setRetryListener();

        // presenter must already be set by initPresenter at this point, or this call throws
        // NullPointerException.
        presenter.loadData();

        setStatusBarPadding();
    }

    private void setStatusBarPadding() {
        StatusBarUtil.setTitleBar(this, linear_top_bac, true);
    }

    @Override
    public void initPresenter() {
        // Passes this activity as the view, so the presenter can reach the intent, tab container,
        // tab layout and pager through the getters below.
        presenter = new HalfFareActivityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the share click through HalfFareNewActivity$$ViewBinder once
        // the base onCreate has returned.
        ButterKnife.bind(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Page-start statistics are reported on every resume, not only on first creation.
        StatPageUtil.onPageStart(getApplicationContext(), "");
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static references so that the views of this destroyed activity are not kept
        // reachable through the class. From here on the fragment's floating-button getters return
        // null.
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        currentNumView = null;
        totalNumView = null;
        floatBtnToTopLayout = null;
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    public void onClick(View view) {
        // Only the back button is routed here. Any other id matches no case and nothing happens.
        switch (view.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public BaseFgActivity getActivity() {
        return this;
    }

    @Override
    public Intent getPageIntent() {
        // Returns the same intent field that initView read the title from.
        return intent;
    }

    @Override
    public RelativeLayout getTabContainer() {
        return relativeTabBac;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    /**
     * The message argument is ignored, because LoadStatusView only shows its own loading state.
     */
    @Override
    public void showLoading(String message) {
        // Each state method checks loadStatusView, which stays null until ButterKnife binds it, so
        // a call made before binding does nothing.
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            // Hiding the loading state means switching the status view to its content state.
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        if (loadStatusView != null) {
            // The throwable is not used, so every failure shows the same error view.
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            // Retry calls the same presenter load that initView starts.
            loadStatusView.setRetryClickListener(v -> presenter.loadData());
        }
    }

    // DIALOG 分享弹出框
    private void showShareDialog(final ShareContentBean shareContent) {
        // 初始化
        CommonShareDialogFragment dialogFragment = CommonShareDialogFragment.newInstance();
        // 显示
        dialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        // 设置点击事件接口
        dialogFragment.setItemClickListener(type -> {
            // Types 1, 2, 3 and 7 first load shareContent's image as a Bitmap with Glide and share
            // only once it arrives. Type 4 copies the short link, and any other type falls to
            // default and is ignored. The listener is attached after show(), in the same call,
            // before any tap can be handled.
            switch (type) {
                // QQ 分享
                case 1:
                    // QQ receives a web card built from the short URL, title, abstract and the
                    // loaded bitmap. All four UMShareListener callbacks are empty, so the share's
                    // outcome is not reported back to this screen.
                    Glide.with(HalfFareNewActivity.this)
                            .load(shareContent.getImg())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // 分享
                                    ShareUtil.getInstance().shareWeb(HalfFareNewActivity.this, SHARE_MEDIA.QQ, shareContent.getShortUrl(), shareContent.getTitle(), shareContent.getAbs(), resource, new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {}
                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {}
                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {}
                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {}
                                    });
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    // When the image cannot be loaded, nothing is shared and only
                                    // a toast saying the image download failed is shown.
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                // 微信分享
                case 2:
                    // 需要获取图片 二进制数据
                    Glide.with(HalfFareNewActivity.this)
                            .load(shareContent.getImg())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                // Same flow as the QQ case, with SHARE_MEDIA.WEIXIN as the target.
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // 分享
                                    ShareUtil.getInstance().shareWeb(HalfFareNewActivity.this, SHARE_MEDIA.WEIXIN, shareContent.getShortUrl(), shareContent.getTitle(), shareContent.getAbs(), resource, new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {}
                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {}
                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {}
                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {}
                                    });
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                // 标题加链接分享
                case 3:
                    Glide.with(HalfFareNewActivity.this)
                            .load(shareContent.getImg())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // The text is the title and short URL joined with no
                                    // separator, so title "AB" and short URL "xy" give "ABxy". The
                                    // image URL is passed separately.
                                    ShareUtil.getInstance().shareText(HalfFareNewActivity.this, shareContent.getTitle() + shareContent.getShortUrl(), shareContent.getImg());
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    // As in the other cases, a failed image load means the text
                                    // share never happens.
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                // 复制链接
                case 4:
                    // Only the short URL is copied, without the title.
                    ClipboardUtil.copy(shareContent.getShortUrl());
                    ToastUtils.showShort("");
                    break;
                // 微信朋友圈分享
                case 7:
                    Glide.with(HalfFareNewActivity.this)
                            .load(shareContent.getImg())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                // Same flow as the QQ case, with SHARE_MEDIA.WEIXIN_CIRCLE as the
                                // target.
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // 分享
                                    ShareUtil.getInstance().shareWeb(HalfFareNewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareContent.getShortUrl(), shareContent.getTitle(), shareContent.getAbs(), resource, new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {}

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {}

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {}

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {}
                                    });
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                default:
                    break;
            }
        });
    }
}
