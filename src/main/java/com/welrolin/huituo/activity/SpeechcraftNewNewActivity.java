/*
 * Shows sales scripts grouped by category, one tab per category. initData asks the category list
 * endpoint, sending only the token. requesta turns each category of a code-1 reply into a
 * SpeechcraftNewFragment for its id and a tab titled with its name. It then gives the pager its
 * adapter and binds the tab strip to the pager. Failures are shown as a toast.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrolin.huituo.R;
import com.welrolin.huituo.adapter.MainVpFgAdapter;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.SpeechcraftCatBean;
import com.welrolin.huituo.fragment.SpeechcraftNewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sales scripts: one tab per script category, each a SpeechcraftNewFragment of that category.
 */
public class SpeechcraftNewNewActivity extends BaseNewActivity implements LoginContract.IView {

    @Override
    protected int getLayout() {
        return R.layout.activity_speechcraft;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        PressenterImpl pressenter = new PressenterImpl();
        pressenter.attachView(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        pressenter.sendMessage(this, "/appapi/speechcraft/cat_list", map, SpeechcraftCatBean.class);
    }

    @Override
    public void requesta(Object obj) {
        // The only request sent here names SpeechcraftCatBean as its reply type, so every reply
        // reaching requesta has that class.
        SpeechcraftCatBean bean = (SpeechcraftCatBean) obj;
        if (bean.getCode() != 1) {
            // Any other code leaves the pager without an adapter, so no tabs appear.
            return;
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Fragments and titles are added in the same order, so page i and tab i belong to the same
        // category; an empty data list gives no pages.
        for (SpeechcraftCatBean.DataBean cat : bean.getData()) {
            fragments.add(new SpeechcraftNewFragment(cat.getCat_id()));
            titles.add(cat.getCat_name());
        }
        ViewPager vp = findViewById(R.id.vp_speech);
        // Every category page keeps its view, so a reply that lands after a quick tab switch
        // still finds its list.
        vp.setOffscreenPageLimit(fragments.size());
        vp.setAdapter(new MainVpFgAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tab_speech)).setupWithViewPager(vp);
    }

    @Override
    public void fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
