/*
 * Wires the home tab's entry views to the screens they open, using three parallel arrays read at
 * the same index: the view id, the activity class and the type extra. onCreateView inflates the
 * layout, and initView looks up each entry by id and attaches one click listener per index;
 * initData does nothing.
 */
package com.welrolin.huituo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrolin.huituo.R;
import com.welrolin.huituo.activity.ExtensionNewNewActivity;
import com.welrolin.huituo.activity.IndustryNewNewActivity;
import com.welrolin.huituo.activity.MapsNewNewActivity;
import com.welrolin.huituo.activity.SpeechcraftNewNewActivity;
import com.welrolin.huituo.base.BaseNewFragment;

/**
 * 首页 tab: entries to the customer collection maps, the industry content, promotions and sales
 * scripts. Each entry starts its screen with the "type" extra that screen reads.
 */
public class MainNewFragment extends BaseNewFragment {

    private static final int[] ENTRIES = {R.id.home_quantu, R.id.home_fenlei, R.id.home_fanwei,
            R.id.home_article, R.id.home_video, R.id.home_poster,
            R.id.home_ext_article, R.id.home_ext_video, R.id.home_speechcraft};
    private static final Class<?>[] SCREENS = {MapsNewNewActivity.class, MapsNewNewActivity.class,
            MapsNewNewActivity.class, IndustryNewNewActivity.class, IndustryNewNewActivity.class,
            IndustryNewNewActivity.class, ExtensionNewNewActivity.class,
            ExtensionNewNewActivity.class, SpeechcraftNewNewActivity.class};
    /**
     * Must keep the same length and order as ENTRIES and SCREENS. Index 8, the scripts entry, is
     * null, so that screen gets no type extra, while index 4, for example, opens
     * IndustryNewNewActivity with type "2".
     */
    private static final String[] TYPES = {"1", "2", "3", "1", "2", "3", "1", "2", null};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < ENTRIES.length; i++) {
            // Copied into a final local so that each anonymous listener captures its own index;
            // the loop variable itself cannot be captured.
            final int entry = i;
            // requireView() throws if the fragment has no view yet, and an id missing from the
            // layout makes findViewById return null, which would throw here.
            requireView().findViewById(ENTRIES[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SCREENS[entry]);
                    if (TYPES[entry] != null) {
                        intent.putExtra("type", TYPES[entry]);
                    }
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void initData() {
    }
}
