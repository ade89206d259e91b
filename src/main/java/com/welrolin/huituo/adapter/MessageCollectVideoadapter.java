/*
 * Fits favourite-video beans into the shared message row, taking the title text and the cover
 * image address that the base class stores as the cover's description.
 */
package com.welrolin.huituo.adapter;

import android.content.Context;

import com.welrolin.huituo.entity.FavoriteVideoBean;

/**
 * Rows of the favourite videos (CollectionNewNewActivity, MessageNewFragment).
 */
public class MessageCollectVideoadapter extends MessageRowAdapter<FavoriteVideoBean.DataBean> {

    public MessageCollectVideoadapter(Context context) {
        super(context);
    }

    @Override
    String title(FavoriteVideoBean.DataBean bean) {
        return bean.getTitle();
    }

    @Override
    String cover(FavoriteVideoBean.DataBean bean) {
        return bean.getCoverImg();
    }
}
