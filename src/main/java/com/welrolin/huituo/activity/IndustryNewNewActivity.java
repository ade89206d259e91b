/*
 * Shows an industry-follow screen whose title and content kind come from the "type" intent extra.
 * It has one tab per followed industry plus a leading tab with id 0. initView binds the views,
 * attaches the presenter and requests the followed-industry list. requesta handles the response by
 * rebuilding the parallel tabEntities and fragments lists and refreshing the pager. Returning from
 * the add screen (request code 200) repeats the same request, so the tabs are rebuilt after each
 * visit there.
 */
package com.welrolin.huituo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.GetIndustryFollowBean;
import com.welrolin.huituo.fragment.ShopHomeNewFragment;
import com.welrolin.huituo.utils.SpUtils;
import com.welrolin.huituo.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndustryNewNewActivity extends BaseNewActivity implements LoginContract.IView {
    @BindView(R.id.shai)
    TextView shai;

    @Override
    protected int getLayout() {
        return R.layout.activity_industry;
    }

    private PressenterImpl pressenter;
    /**
     * type starts as "1", but initView replaces it with the intent extra, which can be null. It is
     * sent with each request and passed to every page fragment.
     */
    private String type = "1", uid;

    @BindView(R.id.tab_homefg)
    TabLayout tabHomefg;
    @BindView(R.id.vp_homefg)
    ViewPager vpHomefg;

    /**
     * fragments and tabEntities are parallel, so index i of each describes the same tab. The
     * adapter takes its count from fragments and its ids and titles from tabEntities, so the two
     * lists must always be rebuilt together.
     */
    private List<Fragment> fragments;
    private List<GetIndustryFollowBean.DataBean> tabEntities;
    private CategoryPageAdapter pageAdapter;

    @BindView(R.id.todaa)
    LinearLayout todaa;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initView() {
        // Binding must come before the pager and tab setup below, which use the bound fields.
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        type = getIntent().getStringExtra("type");
        uid = SpUtils.getString(this, "uid");
        fragments = new ArrayList<>();
        tabEntities = new ArrayList<>();
        pageAdapter = new CategoryPageAdapter(getSupportFragmentManager());
        vpHomefg.setAdapter(pageAdapter);
        // The pager starts with no pages; tabs appear only after requesta fills the lists.
        tabHomefg.setupWithViewPager(vpHomefg);

        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("type", type);
        map.put("user_id", uid);
        pressenter.sendMessage(this, "/appapi/information/list_industry_follow", map, GetIndustryFollowBean.class);

    }

    @Override
    protected void initData() {
        // Switching on a null String throws NullPointerException, so this depends on the intent
        // carrying a "type" extra. Values other than "1", "2" and "3" leave the layout's title
        // unchanged.
        switch (type) {
            case "1":
                title.setText("获客文章");
                break;
            case "2":
                title.setText("获客视频");
                break;
            case "3":
                title.setText("行业海报");
                break;
        }
    }

    @OnClick({R.id.search, R.id.todaa, R.id.add, R.id.back, R.id.shai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                Intent intent1 = new Intent(this, SearchNewNewActivity.class);
                startActivity(intent1);
                break;
            // shai and todaa fall through to the same screen with the same url extra.
            case R.id.shai:
            case R.id.todaa:
                Intent intent4 = new Intent(this, FollowNewNewActivity.class);
                intent4.putExtra("url", "https://www.wenjuan.com/s/UZBZJvjnnE/");
                startActivity(intent4);
                break;
            case R.id.add:
                Intent intent = new Intent(this, EditNewNewActivity.class);
                intent.putExtra("industryType", type);
                // Request code 200 is matched in onActivityResult to reload the tabs.
                startActivityForResult(intent, 200);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void requesta(Object object) {

        if (object instanceof GetIndustryFollowBean) {
            GetIndustryFollowBean industryFollowBean = (GetIndustryFollowBean) object;
            // Only code 1 rebuilds the tabs; any other code leaves the current pages in place.
            if (industryFollowBean.getCode() == 1) {
                tabEntities.clear();
                fragments.clear();
                // leading "all" tab
                GetIndustryFollowBean.DataBean dataBean = new GetIndustryFollowBean.DataBean();
                dataBean.setIndustry_name("全部");
                dataBean.setIndustry_id(0);
                tabEntities.add(dataBean);
                tabEntities.addAll(industryFollowBean.getData());
                // Each tab gets a new fragment carrying its industry id and this screen's type.
                // For example, if the response lists ids 5 and 9, tabEntities becomes [0, 5, 9]
                // and three fragments are created, for ids 0, 5 and 9.
                for (GetIndustryFollowBean.DataBean bean : tabEntities) {

                    fragments.add(new ShopHomeNewFragment(bean.getIndustry_id(), type));
                }
                pageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for any result code, including a cancelled return.
        if (requestCode == 200) {
            Map<String, String> map = new HashMap<>();
            map.put("token", "YOUR_API_TOKEN");
            map.put("type", type);
            map.put("user_id", uid);
            pressenter.sendMessage(this, "/appapi/information/list_industry_follow", map, GetIndustryFollowBean.class);

        }
    }

    /**
     * Failures are ignored, so the tabs from the last successful load stay as they were.
     */
    @Override
    public void fail(String message) {

    }

    /**
     * An inner class, so it reads the activity's lists directly rather than holding its own.
     */
    class CategoryPageAdapter extends FragmentPagerAdapter {
        public CategoryPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        // Fragments are found again by industry, not by position, and every page is looked up again
        // after a reload, so reordered or changed tabs show their own industry's list.
        @Override
        public long getItemId(int position) {
            // Industry ids must be distinct across tabs, because FragmentPagerAdapter names each
            // page's fragment after this id and would reuse one fragment for two tabs sharing an
            // id.
            return tabEntities.get(position).getIndustry_id();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The title is read from the same tabEntities index as the id, so each tab's label
            // matches the industry its page was created for.
            return StringUtil.preventNull(tabEntities.get(position).getIndustry_name());
        }
    }
}
