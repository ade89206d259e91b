package com.welrolin.huituo.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the tab pages: the subclass inflates and binds in onCreateView, initView() runs after it.
 */
public abstract class BaseNewFragment extends Fragment {

    protected boolean isLoad;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the subclass's onCreateView has returned, so its views exist.
        initView();
        // Set after initView, so true means the views are bound.
        isLoad = true;
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();
}
