package com.welrolin.huituo.adapter;

import android.content.Context;

import com.welrolin.huituo.entity.SearchKeyBean;

/**
 * Search keys of the keyword popup; the picked one is highlighted.
 */
public class SearchKeyAdapter extends CheckedNameAdapter<SearchKeyBean.DataBean> {

    /**
     * Supplies search_key and param_check for each key to CheckedNameAdapter.
     */
    public SearchKeyAdapter(Context context) {
        super(context);
    }

    @Override
    String name(SearchKeyBean.DataBean bean) {
        return bean.getSearch_key();
    }

    @Override
    String check(SearchKeyBean.DataBean bean) {
        return bean.getParam_check();
    }
}
