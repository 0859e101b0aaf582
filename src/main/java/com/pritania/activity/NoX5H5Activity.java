/*
 * Shows a web page in the platform WebView, loading the URL passed under H5Activity.KEY_URL.
 * initLayout routes the toolbar back button through onBackPressed, so both back paths share the
 * WebView history. A progress view stays visible until loading reaches 100, and each received page
 * title replaces the toolbar title. onDestroy releases the WebView before the activity goes.
 */
package com.pritania.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 系统 WebView 网页：同意免责说明前 X5 尚未初始化时使用，地址取 H5Activity.KEY_URL
 */
public class NoX5H5Activity extends BaseActivity {

    TextView mTvTitleName;
    Toolbar mToolbar;
    View mViewProgress;
    WebView mWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_no_x5_h5;
    }

    @Override
    protected void initLayout() {
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100; any value under 100 keeps the indicator shown.
                mViewProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitleName.setText(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra(H5Activity.KEY_URL));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through page history, and only an empty history closes the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; it must not be touched after this.
        mWebView.destroy();
        super.onDestroy();
    }
}
