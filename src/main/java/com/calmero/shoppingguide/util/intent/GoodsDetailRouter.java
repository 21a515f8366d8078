/*
 * Starts GoodsDetailActivity with the bean under "intentBean", the same extra key that
 * WebViewActivity reads for its own bean.
 */
package com.calmero.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;

import com.calmero.shoppingguide.model.IntentGoodsDetailBean;
import com.calmero.shoppingguide.page.detail0715.GoodsDetailActivity;

/**
 * Opens a goods' detail page.
 */
public class GoodsDetailRouter {

    public static void toGoodsDetail(Context context, IntentGoodsDetailBean bean) {
        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("intentBean", bean));
    }
}
