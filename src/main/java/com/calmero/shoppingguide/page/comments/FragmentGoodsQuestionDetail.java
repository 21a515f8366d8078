/*
 * Hosts a question detail layout inside a GoodsDetailsCommentsActivity, using a plain
 * BasePresenter and doing no view setup in initView. newInstance stores tbId in the arguments
 * under tbIdKey, but nothing in this class reads it back.
 */
package com.calmero.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment{

    public static String tbIdKey = "tbID";

    private GoodsDetailsCommentsActivity activity;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    public static FragmentGoodsQuestionDetail newInstance(String tbId) {
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle bundle = new Bundle();
        bundle.putString(tbIdKey, tbId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if attached to any other activity; onDetach clears the
        // reference again.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    /**
     * Nothing is bound or requested here, so the page shows only what its layout declares.
     */
    @Override
    protected void initView(View view) {

    }

}
