/*
 * Loads the KEY_URL extra into an X5 WebView with JavaScript enabled. Back, from the toolbar or
 * the system, steps through the page history first and closes only when there is none.
 */
package com.pritania.activity;

import android.support.v7.widget.Toolbar;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页（X5 内核），地址由 KEY_URL 传入
 */
public class H5Activity extends BaseActivity {

    public static final String KEY_URL = "key_url";

    private WebView mWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Routing the toolbar to onBackPressed gives it the same history-first rule.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        mWebView.destroy();
        super.onDestroy();
    }
}
