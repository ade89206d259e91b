/*
 * Fits article beans into the shared title-and-cover row by naming the article layout and the
 * getters for the title and the cover image.
 */
package com.welrolin.huituo.adapter;

import android.content.Context;

import com.welrolin.huituo.R;
import com.welrolin.huituo.entity.MainArticleBean;

/**
 * Article rows: title and cover; a tap opens the item.
 */
public class MainArticleAdapter extends MainContentAdapter<MainArticleBean.DataBean> {

    public MainArticleAdapter(Context context) {
        // item_main_article must contain the title and cover views that the base holder looks up.
        super(context, R.layout.item_main_article);
    }

    @Override
    String title(MainArticleBean.DataBean bean) {
        return bean.getTitle();
    }

    @Override
    String cover(MainArticleBean.DataBean bean) {
        return bean.getCoverImg();
    }
}
