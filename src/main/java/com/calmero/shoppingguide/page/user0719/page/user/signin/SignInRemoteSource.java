/*
 * Builds the sign-in screen's network calls: each method fills a string map of request fields,
 * hands it with a Context to RequestParams.build, and returns the matching ApiClient Observable.
 * Every returned stream is set to subscribe on the RxJava io scheduler and emit on the Android
 * main thread, so observers can touch views without switching threads. No state is kept between
 * calls, and nothing is sent until a caller subscribes.
 */
package com.calmero.shoppingguide.page.user0719.page.user.signin;

import android.content.Context;

import com.calmero.shoppingguide.page.user0719.page.user.contract.SignInContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.PointSignNotifyData;
import com.dtk.lib_base.entity.ResponseSignIn;
import com.dtk.lib_base.entity.ResponseSignInfo;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SignInRemoteSource implements SignInContract.Repository {
    @Override
    public Observable<ResponseSignInfo> getSignDetail(Context context) {
        Map<String, String> baseParam = new HashMap<>();
        // The route path is sent under the "r" key, as in the sign and ranking calls.
        baseParam.put("r", "sign/sign-detail");
        // This call passes the application Context, while the other three pass the caller's
        // Context as given.
        return ApiClient.INSTANCE.getSignDetail(RequestParams.build(baseParam, context.getApplicationContext())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseSignIn> signIn(Context context) {
        Map<String, String> baseParam = new HashMap<>();
        baseParam.put("r", "sign/sign");
        return ApiClient.INSTANCE.signIn(RequestParams.build(baseParam, context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<PointSignNotifyData>> getPointSignNotifyData(Context context, int pointSignStatus) {
        Map<String, String> params = new HashMap<>();
        // The status is sent as its decimal text, so 1 becomes "1". Unlike the other calls, no "r"
        // route entry is added.
        params.put("type", "" + pointSignStatus);
        return ApiClient.INSTANCE.getPointSignNotify(RequestParams.build(params, context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<SnapUpListItemEntityPhp>> getRushingRanking(Context context) {
        Map<String, String> baseParam = new HashMap<>();
        baseParam.put("r", "home/rushing-ranking");
        // The ranking request always sends this fixed cid value together with its route.
        baseParam.put("cid", "-2");
        return ApiClient.INSTANCE.getRushingRanking(RequestParams.build(baseParam, context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
