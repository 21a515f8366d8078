/*
 * Shows a three-image intro that advances one image per tap and closes after the last one.
 * initData marks the intro as shown and simulates the first tap, so the first image appears
 * without user input. The skip control hides the layout and finishes at any point. introIndex
 * counts the images shown so far.
 */
package com.calmero.shoppingguide.page.index.things;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.cache.local.IntroConfig;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;

public class ThingsIntroActivity extends BaseMvpActivity {

    @Bind(R.id.img_intross)
    AppCompatImageView imgIntro;
    @Bind(R.id.layout_intro)
    RelativeLayout layoutIntro;

    /**
     * With these 3 images, the user taps three times after the screen opens: two taps advance to
     * the second and third images, and the third tap closes the screen.
     */
    private int[] introImages = {R.mipmap.bg_intro_thing1, R.mipmap.bg_intro_thing2, R.mipmap.bg_intro_thing3};
    private int introIndex = 0;

    @OnClick(R.id.tv_pass_intro)
    void passIntro () {
        // Hides the layout before finish so the intro disappears at once on skip.
        layoutIntro.setVisibility(View.GONE);
        finish();
    }


    @OnClick(R.id.img_intross)
    void introClick () {
        // Index 0 comes from the first call in initData and must show the first image rather than
        // finish. After the last image the index reaches introImages.length, and that tap closes
        // the screen.
        if(introIndex!=0){
            if(introIndex % introImages.length==0){
                introIndex=0;
                finish();
                return;
            }
        }
        imgIntro.setImageDrawable(getResources().getDrawable(introImages[introIndex]));
        introIndex++;

    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ThingsIntroActivity.class);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initData() {
        // The flag is set before any image is shown, so it is already set even if the user skips
        // right away.
        IntroConfig.setIntroShown(true);
        // Runs introClick through the bound listener, showing image 0 and moving introIndex to 1.
        // This needs imgIntro to be bound before initData runs.
        imgIntro.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_things_intro;
    }
}
