/*
 * Requests the rushing ranking for one page id on an io thread and delivers the result on the main
 * thread. Each callback checks the view again, because it may have detached while the request ran;
 * in that case nothing is shown.
 */
package com.calmero.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.calmero.shoppingguide.page.rank.contract.SnapUpListContract;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the ranking of one page (its category id; -2 the whole ranking) for the attached view.
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.IView> {

    public void getSnapUpList(Context context, String pageId) {
        // With no attached view, no request is sent.
        if (getView() == null) {
            return;
        }
        getView().showLoading("");
        Map<String, String> params = new HashMap<>();
        // The route goes out as the r parameter, together with the cid.
        params.put("r", "home/rushing-ranking");
        params.put("cid", pageId);
        ApiClient.INSTANCE.getRushingRanking(RequestParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showList(result.getData());
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showError(throwable);
                    }
                });
    }
}
