/*
 * getLayout gives the base activity its layout. initView sets up the WebView from the intent and
 * wires the back view. initData has nothing to load.
 */
package com.welrolin.huituo.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;

/**
 * Shows the page of the "url" extra in a WebView (links stay inside it).
 */
public class NewWebActivity extends BaseNewActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_new_web;
    }

    @Override
    protected void initView() {
        WebView web = findViewById(R.id.web);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        web.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without the extra, nothing is loaded and the page stays blank.
        if (url != null) {
            web.loadUrl(url);
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only closes this screen.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
