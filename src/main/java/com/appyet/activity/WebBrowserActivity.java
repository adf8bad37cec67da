/*
 * Shows the page named by the url extra in a WebView and hands any download the page starts to
 * WebBrowserDownloadListener.
 */
package com.appyet.activity;

import android.os.Bundle;
import android.webkit.WebView;

import app.ui.BaseActivity;
import app.ui.WebBrowserDownloadListener;

public class WebBrowserActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Set before loading, so a download started by the first page is still caught.
        webView.setDownloadListener(new WebBrowserDownloadListener(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
        setContentView(webView);
    }
}
