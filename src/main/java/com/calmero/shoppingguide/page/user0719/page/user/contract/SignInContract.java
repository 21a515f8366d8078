/*
 * Each method returns an Observable for one request, with the caller's context handed to the
 * implementation. getPointSignNotifyData also takes the point sign status as an int.
 * getRushingRanking returns the ranking entity wrapped in BaseResult.
 */
package com.calmero.shoppingguide.page.user0719.page.user.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.PointSignNotifyData;
import com.dtk.lib_base.entity.ResponseSignIn;
import com.dtk.lib_base.entity.ResponseSignInfo;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;

import io.reactivex.Observable;

/**
 * The sign-in page's parts.
 */
public interface SignInContract {

    /** Where the sign-in data comes from. */
    interface Repository {
        Observable<ResponseSignInfo> getSignDetail(Context context);

        Observable<ResponseSignIn> signIn(Context context);

        Observable<BaseResult<PointSignNotifyData>> getPointSignNotifyData(Context context, int pointSignStatus);

        Observable<BaseResult<SnapUpListItemEntityPhp>> getRushingRanking(Context context);
    }
}
