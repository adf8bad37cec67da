/*
 * Shows one download button for the url extra. On a click, WebActionDownloadClickListener does the
 * download and reads the address through getUrl.
 */
package com.appyet.activity;

import android.os.Bundle;
import android.widget.Button;

import app.ui.BaseActivity;
import app.ui.WebActionDownloadClickListener;
import com.d11.family.R;

public class WebActionActivity extends BaseActivity {
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent carries no url extra.
        url = getIntent().getStringExtra("url");
        Button button = new Button(this);
        button.setText(R.string.download);
        button.setOnClickListener(new WebActionDownloadClickListener(this));
        setContentView(button);
    }

    public static String getUrl(WebActionActivity a) {
        return a.url;
    }
}
