/*
 * Fits favourite-article beans into the shared message row, supplying the title text and the cover
 * image address used as the cover's description.
 */
package com.welrolin.huituo.adapter;

import android.content.Context;

import com.welrolin.huituo.entity.FavoriteArticleBean;

/**
 * Rows of the favourite articles (CollectionNewNewActivity, MessageNewFragment).
 */
public class MessageColletArticleadapter extends MessageRowAdapter<FavoriteArticleBean.DataBean> {

    public MessageColletArticleadapter(Context context) {
        super(context);
    }

    @Override
    String title(FavoriteArticleBean.DataBean bean) {
        return bean.getTitle();
    }

    @Override
    String cover(FavoriteArticleBean.DataBean bean) {
        return bean.getCoverImg();
    }
}
