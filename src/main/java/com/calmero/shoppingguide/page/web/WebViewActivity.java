/*
 * Shows a web page from the IntentDataBean in the "intentBean" extra: the bean's title goes into
 * the title view, and its url loads in the WebView with JavaScript on.
 */
package com.calmero.shoppingguide.page.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * A web page: the intent bean's title above its url.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // A missing extra leaves bean null, and the next line then throws.
        IntentDataBean bean = (IntentDataBean) getIntent().getSerializableExtra("intentBean");
        ((TextView) findViewById(R.id.tv_web_title)).setText(bean.getTitle());
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(bean.getUrl());
    }
}
