/*
 * Shows the bundled whats_new page in a WebView and passes any download it starts to
 * WhatsNewDownloadListener.
 */
package com.appyet.activity;

import android.os.Bundle;
import android.webkit.WebView;

import app.ui.BaseActivity;
import app.ui.WhatsNewDownloadListener;

public class WhatsNewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setDownloadListener(new WhatsNewDownloadListener(this));
        webView.loadUrl("file:///android_res/raw/whats_new.html");
        setContentView(webView);
    }
}
