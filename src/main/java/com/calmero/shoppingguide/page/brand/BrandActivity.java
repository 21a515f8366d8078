/*
 * Shows a brand page with a title bar, a custom tab strip, a view pager and a load-state view, and
 * lets the user share the page. onCreate looks up the pager and floating-button views and
 * stretches the top area under the status bar. initView fills the title from the intent, builds
 * the tab strip and asks the presenter to load data. The getters expose the widgets through
 * BrandView, and the loading, content, error and empty states all go through loadStatusView, whose
 * retry reloads. Sharing fetches a ShareContentBean and opens a dialog in which the chosen type
 * picks the channel.
 */
package com.calmero.shoppingguide.page.brand;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.base.BaseFgActivity;
import com.calmero.shoppingguide.share.ShareHelper;
import com.calmero.shoppingguide.page.brand.presenter.BrandPresenter;
import com.calmero.shoppingguide.page.brand.presenter.BrandPresenterImpl;
import com.calmero.shoppingguide.util.clipboard.ClipboardUtil;
import com.calmero.shoppingguide.util.display.DisplayUtils;
import com.calmero.shoppingguide.util.stat.page.StatPageUtil;
import com.calmero.shoppingguide.widget.HackyViewPager;
import com.calmero.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.calmero.shoppingguide.widget.toast.ToastUtils;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.share.ShareUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BrandActivity extends BaseFgActivity implements BrandView {
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;


    /**
     * A placeholder until initView replaces it with the "intent_title" extra, which is null when
     * the intent lacks that extra.
     */
    private String title = "Title";
    private BrandPresenter presenter;
    /**
     * Static, so other classes can reach the pager without an instance. onCreate overwrites it
     * each time a BrandActivity is created, so it points at the most recently created one.
     */
    public static HackyViewPager viewPager;
    private CustomTabLayout tabLayout;

    /**
     * Floating-button views, kept static and exposed through the getters below so code outside the
     * activity can update the number and to-top layouts. Each is set in onCreate and is null until
     * a BrandActivity has been created.
     */
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatBtnLayout;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * Bound to the share image by the view binder. ShareHelper produces the share content and
     * hands it to the lambda, which opens the share dialog with that bean.
     */
    @OnClick(R.id.image_share)
    void share() {
        ShareHelper.getInstance().share(getApplicationContext(), ShareHelper.SHARE_TYPE,
                ShareHelper.SHARE_CHANNEL, "4", "BrandColumn", (bean) -> {
                    showShareDialog(bean);
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initPresenter() {
        // Must run before initView, because initView calls presenter.loadData(). The presenter
        // receives this activity as its BrandView.
        presenter = new BrandPresenterImpl(this);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The findViewById calls below run after super.onCreate and return null for any id that is
        // not in the current content view.
        super.onCreate(savedInstanceState);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        floatNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        StatusBarUtil.setTitleBar(this, llTitleBar, true);
        // From API 21 the top area and its image are made taller by the status bar height so they
        // reach under the status bar. For example, a 48 px area with a 24 px status bar becomes 72
        // px. The casts require both views to sit in a RelativeLayout. The sums are real sizes
        // only when the layout gives a fixed height, not MATCH_PARENT (-1) or WRAP_CONTENT (-2).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = DisplayUtils.getStatusBarHeight();
            RelativeLayout.LayoutParams topBaseParams = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            topBaseParams.height += statusBarHeight;
            // Setting the params back is what makes the changed height take effect in the next
            // layout pass.
            linear_brand_top_base.setLayoutParams(topBaseParams);
            RelativeLayout.LayoutParams topBarImageParams = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            topBarImageParams.height += statusBarHeight;
            img_top_bar.setLayoutParams(topBarImageParams);
        }

    }

    @Override
    protected void initViews() {


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Overwrites the "Title" placeholder, so a missing extra leaves the title view with null
        // text.
        title = intent.getStringExtra("intent_title");
        tv_title.setText(title);
        // The activity handles this click itself in onClick, which closes the page.
        linear_left_back.setOnClickListener(this);
        // Set before the first load so that a failed load can already be retried.
        setRetryListener();
        // Inflated with attachToRoot false so the tab frame's LayoutParams apply, then added
        // explicitly. The CustomTabLayout is then looked up inside tab, so its id must belong to
        // that inflated layout.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_brand, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);

        // Needs presenter to have been created by initPresenter, otherwise this call throws a
        // NullPointerException.
        presenter.loadData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page start to the statistics helper on every resume, including returns from
        // other screens.
        StatPageUtil.onPageStart(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled here; clicks from any other view id fall through and are
        // ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closePage();
                break;
            default:
                break;
        }
    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    /**
     * Like the getters below, exposes a widget to whoever holds this activity as a BrandView, such
     * as the presenter, so it can fill the tabs, pager, title and top image.
     */
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        // Returns the static pager, which is the one found by the most recent onCreate.
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }

    @Override
    public void showLoading(String msg) {
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable e) {
        if (loadStatusView != null) {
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
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadData();
                }
            });
        }
    }

    private void showShareDialog(ShareContentBean shareContent) {
        // The dialog is shown before the listener is attached, which works because a type can only
        // be picked after this method has returned.
        CommonShareDialogFragment fragment = CommonShareDialogFragment.newInstance();
        fragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        fragment.setItemClickListener(new CommonShareDialogFragment.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(int type) {
                // Types 1, 2 and 7 share a web link through SHARE_MEDIA.QQ, WEIXIN and
                // WEIXIN_CIRCLE respectively. Type 3 shares text, type 4 copies the link, and any
                // other type does nothing.
                switch (type) {
                    case 1://qq
                        // Glide, tied to this activity's lifecycle, first loads the cover image as
                        // a Bitmap because shareWeb takes the thumbnail as a bitmap. Nothing is
                        // shared until onResourceReady runs.
                        Glide.with(BrandActivity.this)
                                .load(shareContent.getImg())
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // Sends the short URL with the title, abstract and
                                        // thumbnail. The UMShareListener callbacks are empty, so
                                        // the outcome is not reported in this activity.
                                        ShareUtil.getInstance().shareWeb(BrandActivity.this, SHARE_MEDIA.QQ, shareContent.getShortUrl(),
                                                shareContent.getTitle(), shareContent.getAbs(), bitmap, new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {

                                                    }
                                                });

                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        // If the image fails to load, a short toast is shown and
                                        // nothing is shared. The other image branches behave the
                                        // same way.
                                        Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                        break;
                    case 2://wx_chat
                        Glide.with(BrandActivity.this)
                                .load(shareContent.getImg())
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        ShareUtil.getInstance().shareWeb(BrandActivity.this, SHARE_MEDIA.WEIXIN, shareContent.getShortUrl(),
                                                shareContent.getTitle(), shareContent.getAbs(), bitmap, new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {

                                                    }
                                                });

                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                        break;
                    case 3:
                        Glide.with(BrandActivity.this)
                                .load(shareContent.getImg())
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // This branch also waits for the image, then passes the
                                        // title and short URL joined with no separator, plus the
                                        // image URL as a string. For example, "Sale" and "u1" give
                                        // "Saleu1".
                                        ShareUtil.getInstance().shareText(BrandActivity.this,
                                                shareContent.getTitle() + shareContent.getShortUrl(),
                                                shareContent.getImg());

                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                        break;
                    case 4://copy
                        // Copies only the short URL, without waiting for any image.
                        ClipboardUtil.copy(shareContent.getShortUrl());
                        ToastUtils.showShort("");
                        break;
                    case 7://wx_cicle
                        Glide.with(BrandActivity.this)
                                .load(shareContent.getImg())
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // Same flow as type 1, but through
                                        // SHARE_MEDIA.WEIXIN_CIRCLE.
                                        ShareUtil.getInstance().shareWeb(BrandActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareContent.getShortUrl(),
                                                shareContent.getTitle(), shareContent.getAbs(), bitmap, new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {

                                                    }
                                                });
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                        break;
                }
            }
        });
    }
}
