package com.welrolin.huituo.adapter;

import android.content.Context;

import com.welrolin.huituo.entity.GetTradesBean;

/**
 * Industries of the map screen's industry popup (grid); the picked one is highlighted.
 */
public class TradesAdapter extends CheckedNameAdapter<GetTradesBean.DataBean> {

    /**
     * Supplies tradeName and param_check for each industry to CheckedNameAdapter.
     */
    public TradesAdapter(Context context) {
        super(context);
    }

    @Override
    String name(GetTradesBean.DataBean bean) {
        return bean.getTradeName();
    }

    @Override
    String check(GetTradesBean.DataBean bean) {
        return bean.getParam_check();
    }
}
