/*
 * Fetches a page's share content from the API on an IO thread and delivers it on the main thread.
 * share puts its four arguments in a map, passes the map through RequestParams.build and
 * subscribes. The single shared instance holds no state, so separate calls do not affect each
 * other.
 */
package com.calmero.shoppingguide.share;

import android.content.Context;

import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the API what a page shares (by share type, channel, scene and page name) and hands it to the
 * listener on the main thread; a failure is logged and the listener is not called.
 */
public class ShareHelper {

  /**
   * Values for share's type and channel arguments; share itself never fills them in.
   */
  public static final String SHARE_TYPE = "page";
  public static final String SHARE_CHANNEL = "app";

  private static final ShareHelper INSTANCE = new ShareHelper();

  public interface OnShareContentListener {
    void onShareContent(ShareContentBean content);
  }

  public static ShareHelper getInstance() {
    return INSTANCE;
  }

  public void share(Context context, String type, String channel, String scene, String page,
      OnShareContentListener listener) {
    Map<String, String> params = new HashMap<>();
    params.put("type", type);
    params.put("channel", channel);
    params.put("scene", scene);
    params.put("page", page);
    ApiClient.INSTANCE.getShareContent(RequestParams.build(params, context))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> listener.onShareContent(result.getData()),
            e -> LogUtil.error("share content of " + page + ": " + e));
  }
}
