/*
 * getGoodsQuestions builds the parameters from the "goods/questions" route and the goods id,
 * fetches on the io scheduler and delivers on the main thread. Nothing keeps the subscription, so
 * the getView checks are the only thing that stops a late result.
 */
package com.calmero.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.calmero.shoppingguide.page.comments.contract.GoodsQuestionContract;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a goods' questions and hands them (or the error) to the attached view.
 */
public class GoodsQuestionPresenter extends BasePresenter<GoodsQuestionContract.QuestionView> {

    public void getGoodsQuestions(Context context, String id) {
        Map<String, String> params = new HashMap<>();
        // The r value selects the server route; GoodsCommentsPresenter differs from this class
        // only here and in the API method.
        params.put("r", "goods/questions");
        // A null id goes into the HashMap unchanged.
        params.put("id", id);
        ApiClient.INSTANCE.getGoodsQuestions(RequestParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The view may have detached while the request ran; in that case the result is
                    // dropped without any effect.
                    if (getView() != null) {
                        getView().showComments(result.getData());
                    }
                }, throwable -> {
                    // An error after detach is dropped in the same way.
                    if (getView() != null) {
                        getView().onError(throwable);
                    }
                });
    }
}
