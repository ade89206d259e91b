/*
 * Fits liked-video beans into the shared message row, supplying the title text and the cover image
 * address used as the cover's description.
 */
package com.welrolin.huituo.adapter;

import android.content.Context;

import com.welrolin.huituo.entity.FabulousVideoBean;

/**
 * Rows of the liked videos (LikeNewNewActivity, MessageNewFragment).
 */
public class MessageVideoadapter extends MessageRowAdapter<FabulousVideoBean.DataBean> {

    public MessageVideoadapter(Context context) {
        super(context);
    }

    @Override
    String title(FabulousVideoBean.DataBean bean) {
        return bean.getTitle();
    }

    @Override
    String cover(FabulousVideoBean.DataBean bean) {
        return bean.getCoverImg();
    }
}
