/*
 * Opens the address given in the "url" extra inside a WebView with JavaScript turned on; the back
 * view closes the screen.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;

/**
 * Shows the page of the "url" extra (the industry request form) in a WebView.
 */
public class FollowNewNewActivity extends BaseNewActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_follow;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        WebView web = findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this WebView rather than being handed to
        // an external browser.
        web.setWebViewClient(new WebViewClient());
        // The caller must supply the "url" extra; it is read only at this point.
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
