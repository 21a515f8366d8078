/*
 * Runs the detail page's five API loads. Each builds its parameters with params from an API route
 * and name-value pairs, then passes its Observable to load, which subscribes on the io scheduler
 * and answers on the main thread. On success the matching View2 method gets the result's data, and
 * on failure onError gets the throwable. Either is dropped when no view is attached at that
 * moment. The loads are independent and may finish in any order.
 */
package com.calmero.shoppingguide.page.detail0715.presenter;

import android.content.Context;

import com.calmero.shoppingguide.page.detail0715.contract.GoodsDetailContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The detail's five loads through the API; each answers the attached view, if any is still there.
 */
public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.View2> {

    public void loadCommentIntro(Context context, String goodsId) {
        load(ApiClient.INSTANCE.getCommentIntro(params(context, "goods/comment-intro", "goods_id", goodsId)),
                GoodsDetailContract.View2::showCommentIntro);
    }

    public void loadShopInfo(Context context, String goodsId) {
        // Only the Shop inside the answer reaches the view, so a null shop reaches it as null.
        load(ApiClient.INSTANCE.getShopInfo(params(context, "goods/shop", "goods_id", goodsId)),
                (view, data) -> view.showShopInfo(data.getShop()));
    }

    public void loadDetailPics(Context context, String goodsId) {
        load(ApiClient.INSTANCE.getDetailPics(params(context, "goods/detail-pics", "goods_id", goodsId)),
                GoodsDetailContract.View2::showDetailPics);
    }

    public void loadRecommendHot(Context context, String id, String goodsId, String origin) {
        // This is the only load sending three names: id, goods_id and origin.
        load(ApiClient.INSTANCE.getRecommendHot(params(context, "goods/recommend-hot", "id", id,
                "goods_id", goodsId, "origin", origin)), GoodsDetailContract.View2::showRecommendHot);
    }

    public void loadOthersBuy(Context context, String id) {
        load(ApiClient.INSTANCE.getOthersBuy(params(context, "goods/others-buy", "id", id)),
                GoodsDetailContract.View2::showOthersBuy);
    }

    /** The route and the name-value pairs, with the common parameters. */
    private static Map<String, String> params(Context context, String route, String... pairs) {
        Map<String, String> params = new HashMap<>();
        params.put("r", route);
        // Names sit at even indices and values at the odd index after them, so the pairs must have
        // even length. ("goods_id", id) yields {r=route, goods_id=id} before the common
        // parameters.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return RequestParams.build(params, context);
    }

    private <T> void load(Observable<BaseResult<T>> answer, BiConsumer<GoodsDetailContract.View2, T> show) {
        answer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // The check runs at answer time, since the view may be gone by the time the network
            // replies.
            if (getView() != null) {
                show.accept(getView(), result.getData());
            }
        }, error -> {
            if (getView() != null) {
                getView().onError(error);
            }
        });
    }
}
