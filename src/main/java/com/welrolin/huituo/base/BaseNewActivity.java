/*
 * Gives subclass screens a template onCreate and a network check that only warns.
 */
package com.welrolin.huituo.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: sets the layout, then initView(), then initData().
 */
public abstract class BaseNewActivity extends AppCompatActivity {

    protected Bundle savedInstanceState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is stored before the hooks run, so initView and initData can restore from it. It is
        // null on a fresh start.
        this.savedInstanceState = savedInstanceState;
        setContentView(getLayout());
        // initView comes after setContentView, because views can only be found once the layout is
        // set.
        initView();
        initData();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 检查网络，没有网络时提示用户
     */
    protected void stateNetWork() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Both a missing network and one that is not connected show the warning. It is only a
        // toast, and the caller goes on either way.
        if (info == null || !info.isConnected()) {
            Toast.makeText(this, "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }
}
