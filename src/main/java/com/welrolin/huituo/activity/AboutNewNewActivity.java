package com.welrolin.huituo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.ButterKnife;

import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;

/**
 * 关于我们: what the app is, and a button that dials the service number (views bound by the
 * committed AboutNewNewActivity_ViewBinding).
 */
public class AboutNewNewActivity extends BaseNewActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * This is not wired here. The committed view binding routes the back and call clicks to it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call:
                // ACTION_DIAL only fills in the dialer and lets the user place the call, so no
                // call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_phone))));
                break;
        }
    }
}
