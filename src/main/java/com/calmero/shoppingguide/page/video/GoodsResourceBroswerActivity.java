/*
 * Full-screen browser for a goods item's pictures and videos, opened with a list of
 * LocalGoodsResourceBean and a start index. onCreate reads both from the Intent, then fills a
 * ViewPager through GoodsTopPageAdapter. The page listener writes the shared currentIndex, and
 * updateIndicator turns it into the "n/total" counter, the save button's visibility and the
 * selected tab. Tabs are attached only when some resource has type 3, the value this class treats
 * as video. Saving asks for storage permission, then loads the current page's URL as a bitmap with
 * Glide and hands it to BitmapSaver.
 */
package com.calmero.shoppingguide.page.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.page.detail.adapter.GoodsTopPageAdapter;
import com.calmero.shoppingguide.util.display.DisplayUtils;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.storage.BitmapSaver;
import com.dtk.lib_base.utinity.UrlUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class GoodsResourceBroswerActivity extends FragmentActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.viewPager)
    ViewPager view_pager;
    @Bind(R.id.tv_indicore)
    AppCompatTextView tv_indicore;
    @Bind(R.id.tv_save_img)
    AppCompatTextView tv_save_img;
    @Bind(R.id.img_back)
    AppCompatImageView img_back;

    /**
     * Tab 0 is the video tab and tab 1 is the image tab; updateIndicator and the tab click handler
     * both rely on this order.
     */
    private static final String[] TAB_TITLES = {"视频", "图片"};
    private List<String> tabTitles = Arrays.asList(TAB_TITLES);
    private GoodsTopPageAdapter pagerAdapter;
    /**
     * Filled once from the Intent in loadExtras and shared with the pager adapter. It stays empty
     * when the "data" extra is missing.
     */
    private ArrayList<LocalGoodsResourceBean> resources=new ArrayList<>();
    /**
     * Index of the page on screen. It starts from the "index" extra and then changes with each
     * page selection.
     */
    private int currentIndex;
    private CompositeDisposable disposables;

    /**
     * Collects subscriptions so onDestroy can cancel them together; the container is created on
     * first use.
     */
    public void addDisposable(Disposable d) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    public void clearDisposables() {
        // clear cancels the held subscriptions but, unlike dispose, leaves the container able to
        // take new ones.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    /**
     * index is the page shown first, counted from 0 in result. For example, 2 opens the third
     * resource with the counter at "3/total".
     */
    public static Intent createIntent(Context context, ArrayList<LocalGoodsResourceBean> result,int index) {
        Intent intent = new Intent(context, GoodsResourceBroswerActivity.class);
        intent.putParcelableArrayListExtra("data", result);
        intent.putExtra("index",index);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉信息栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title and fullscreen requests above must come before the content view is set,
        // because window features cannot be requested after content is added.
        setContentView(R.layout.view_ac_image_broser1);
        ButterKnife.bind(this);
        // Extras are read before initViews because the tab check, the adapter and the first
        // indicator update all use resources and currentIndex.
        loadExtras(getIntent());
        initViews();
    }

    private void initViews() {
        img_back.setOnClickListener(v -> onBackPressed());
        tv_save_img.setOnClickListener(v -> checkPermissionAndSave());

        // One resource of type 3 is enough to show the two tabs; otherwise the indicator gets no
        // navigator.
        boolean hasVideo = false;
        for(LocalGoodsResourceBean bean:resources){
            if(bean.getType()==3){
                hasVideo=true;
                break;
            }
        }
        if(hasVideo) {
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(false);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabTitles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                    simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                    simplePagerTitleView.setText(tabTitles.get(position));
                    // A tab click moves the indicator itself, then moves the pager to page 0 or 1,
                    // which are the first and second resources.
                    simplePagerTitleView.setOnClickListener(v -> {
                        magicIndicator.onPageSelected(position);
                        magicIndicator.onPageScrolled(position, 0, 0);
                        if (position == 0) {
                            view_pager.setCurrentItem(0);
                        } else {
                            view_pager.setCurrentItem(1);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    linePagerIndicator.setColors(getResources().getColor(R.color.white));
                    linePagerIndicator.setLineHeight(DisplayUtils.dp2px(2.0));
                    linePagerIndicator.setRoundRadius(DisplayUtils.dp2px(1.0));
                    return linePagerIndicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
        }

        pagerAdapter = new GoodsTopPageAdapter(getSupportFragmentManager(), resources, false);
        // Keeps every page's fragment alive. With an empty list, the ViewPager falls back to its
        // minimum of one.
        view_pager.setOffscreenPageLimit(resources.size());
        view_pager.setAdapter(pagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateIndicator();
            }
        });
        // Jumps to the requested start page without animation. ViewPager does not report a
        // selection for the page that is already current, such as index 0, so updateIndicator is
        // also called directly.
        view_pager.setCurrentItem(currentIndex,false);
        updateIndicator();
    }

    private void loadExtras(Intent intent){
        if(intent.hasExtra("data")) {
            resources.addAll(intent.getParcelableArrayListExtra("data"));
        }
        currentIndex = intent.getIntExtra("index",0);
    }

    /**
     * 更新指示器
     */
    private void updateIndicator(){
        // Skipped for an empty list; otherwise currentIndex must lie inside resources.
        if(resources!=null&&resources.size()>0){
            // The counter is 1-based: currentIndex 0 of 4 resources shows "1/4".
            tv_indicore.setText(String.format(Locale.CHINESE, "%d/%d", (currentIndex+1), resources.size()));
            int type = resources.get(currentIndex).getType();
            // Video pages (type 3) hide the save button and select tab 0; any other type shows the
            // button and selects tab 1.
            tv_save_img.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
            magicIndicator.onPageSelected(type == 3 ? 0 : 1);
            magicIndicator.onPageScrolled(type == 3 ? 0 : 1, 0, 0);
        }
    }

    /**
     * 请求权限
     */
    private void checkPermissionAndSave() {
        // RxPermissions emits one result for the combined request, and it is true only when both
        // storage permissions are granted. The subscription is tracked so onDestroy can cancel it.
        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        saveCurrentImage();
                    } else {
                        Toast.makeText(GoodsResourceBroswerActivity.this, "请授权存储权限", Toast.LENGTH_LONG).show();
                    }
                }));
    }

    //保存当前浏览的图片
    private void saveCurrentImage() {
        // There is nothing to save when no resources were passed.
        if(resources==null||resources.size()==0)
            return;
        String url = UrlUtil.fixUrl(resources.get(currentIndex).getUrl());
        Glide.with(this)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        // The file name joins a prefix, the current time in milliseconds and
                        // currentIndex as read when the bitmap arrives. For example, the third
                        // page gives "dtk" + millis + "_2.jpg".
                        BitmapSaver.save(GoodsResourceBroswerActivity.this, bitmap, 85, "dtk" + System.currentTimeMillis()+"_"+currentIndex + ".jpg");
                    }
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // A failed load only shows a toast; no file is written.
                        Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Closes the screen the same way as the back arrow.
     */
    public void goBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an outstanding permission request so its callback does not run after the
        // activity is destroyed.
        if(disposables!=null){
            disposables.clear();
        }
    }
}
