/*
 * Fits liked-article beans into the shared message row. The title getter supplies the text, and
 * the cover image address goes to the cover view's description.
 */
package com.welrolin.huituo.adapter;

import android.content.Context;

import com.welrolin.huituo.entity.FabulousArticleBean;

/**
 * Rows of the liked articles (LikeNewNewActivity, MessageNewFragment).
 */
public class MessageArticleadapter extends MessageRowAdapter<FabulousArticleBean.DataBean> {

    public MessageArticleadapter(Context context) {
        super(context);
    }

    @Override
    String title(FabulousArticleBean.DataBean bean) {
        return bean.getTitle();
    }

    @Override
    String cover(FabulousArticleBean.DataBean bean) {
        return bean.getCoverImg();
    }
}
