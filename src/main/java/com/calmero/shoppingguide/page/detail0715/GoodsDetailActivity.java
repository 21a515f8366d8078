/*
 * Loads one goods' detail from the API and hands it to GoodsDetailsTbFragment, switching the
 * status view between loading, content and error. onCreate reads the IntentGoodsDetailBean extra,
 * wires retry to the same load and starts it. A successful load stores the detail, which
 * handleButtonClick later reads for the coupon link. Back presses go to the fragment first, and
 * the pending request is disposed together with the activity.
 */
package com.calmero.shoppingguide.page.detail0715;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calmero.shoppingguide.model.IntentGoodsDetailBean;
import com.calmero.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.calmero.shoppingguide.util.intent.route.IntentNavigator;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * A goods' detail page (GoodsDetailRouter): loads the goods by the intent bean's id and shows it in
 * GoodsDetailsTbFragment, or the error state.
 */
public class GoodsDetailActivity extends AppCompatActivity {

    private IntentGoodsDetailBean intentBean;
    private GoodsDetailNewBean goodsDetail;
    private Disposable loading;
    private LoadStatusView loadStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // The key "intentBean" must match the one the caller used when putting the extra.
        intentBean = (IntentGoodsDetailBean) getIntent().getSerializableExtra("intentBean");
        loadStatusView = findViewById(R.id.goods_detail_status);
        loadStatusView.setRetryClickListener(v -> loadDetail());
        loadDetail();
    }

    private void loadDetail() {
        loadStatusView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("r", "goods/detail");
        params.put("id", intentBean.getId());
        // The request runs on the io scheduler and answers on the main thread, so the callbacks
        // may touch views.
        loading = ApiClient.INSTANCE.getGoodsDetail(RequestParams.build(params, this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    goodsDetail = result.getData();
                    loadStatusView.showContent();
                    // The fragment is created only here, after goodsDetail is set, so any
                    // handleButtonClick it triggers finds a detail. replace rather than add, so a
                    // later successful retry does not stack a second fragment.
                    getSupportFragmentManager().beginTransaction().replace(R.id.goods_detail_content,
                            GoodsDetailsTbFragment.newInstance(intentBean, goodsDetail)).commit();
                }, error -> loadStatusView.showError());
    }

    /** The fragment's buttons: "btn_click_coupon_buy" opens the goods' coupon link. */
    public void handleButtonClick(String button) {
        if ("btn_click_coupon_buy".equals(button)) {
            IntentDataBean bean = new IntentDataBean();
            bean.setUrl(goodsDetail.getUrl());
            bean.setTitle(goodsDetail.getTitle());
            IntentNavigator.toWebPage(this, true, null, bean);
        }
    }

    @Override
    public void onBackPressed() {
        GoodsDetailsTbFragment fragment = (GoodsDetailsTbFragment) getSupportFragmentManager()
                .findFragmentById(R.id.goods_detail_content);
        // The fragment is null while loading or after an error, and then the activity handles back
        // itself.
        if (fragment == null || !fragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late answer from updating the views of a destroyed activity.
        loading.dispose();
    }
}
