/*
 * Fits video beans into the shared title-and-cover cell by naming the video layout and the getters
 * for the title and the cover.
 */
package com.welrolin.huituo.adapter;

import android.content.Context;

import com.welrolin.huituo.R;
import com.welrolin.huituo.entity.MainVideoBean;

/**
 * Video cells: title and cover; a tap opens the item.
 */
public class MainVideoAdapter extends MainContentAdapter<MainVideoBean.DataBean> {

    public MainVideoAdapter(Context context) {
        // item_main_video needs the title and cover ids that the base ViewHolder finds.
        super(context, R.layout.item_main_video);
    }

    @Override
    String title(MainVideoBean.DataBean bean) {
        return bean.getTitle();
    }

    @Override
    String cover(MainVideoBean.DataBean bean) {
        return bean.getCoverImg();
    }
}
