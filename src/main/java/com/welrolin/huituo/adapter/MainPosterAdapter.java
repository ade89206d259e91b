/*
 * Fits poster beans into the shared title-and-cover cell by naming the poster layout and the
 * getters for the title and the cover image.
 */
package com.welrolin.huituo.adapter;

import android.content.Context;

import com.welrolin.huituo.R;
import com.welrolin.huituo.entity.MainPosterBean;

/**
 * Poster cells: title and cover; a tap opens the item.
 */
public class MainPosterAdapter extends MainContentAdapter<MainPosterBean.DataBean> {

    public MainPosterAdapter(Context context) {
        // The poster layout needs the title and cover ids that the base holder expects.
        super(context, R.layout.item_main_poster);
    }

    @Override
    String title(MainPosterBean.DataBean bean) {
        return bean.getTitle();
    }

    @Override
    String cover(MainPosterBean.DataBean bean) {
        return bean.getCoverImg();
    }
}
