/*
 * Shows one of two bundled pages in a WebView, chosen by the "type" extra, with a matching title
 * and a back button.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;

/**
 * The user agreement (type "1") or the privacy policy (type "2"), from the app's assets.
 */
public class WebNewActivity extends BaseNewActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        // Only the exact string "1" selects the agreement; "2", any other value or a missing extra
        // shows the privacy policy.
        boolean agreement = "1".equals(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.web_title)).setText(agreement ? "用户协议" : "隐私政策");
        ((WebView) findViewById(R.id.web)).loadUrl(agreement
                ? "file:///android_asset/user_agger.html" : "file:///android_asset/privacy.html");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
