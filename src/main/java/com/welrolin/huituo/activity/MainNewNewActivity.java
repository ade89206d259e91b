/*
 * Hosts the three-tab home screen: a ViewPager of home, message and mine fragments driven by a
 * TabLayout with custom icon tabs, where selecting a tab recolours the status bar. At start it
 * requires a saved "uid". With one, it requests the user's info through the presenter; otherwise
 * it opens the login screen and closes itself. A successful user-info reply caches the phone
 * number and a user type, which becomes "4" once the membership end time has passed. Pressing back
 * twice within two seconds closes the screen.
 */
package com.welrolin.huituo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.welrolin.huituo.R;
import com.welrolin.huituo.adapter.MainVpFgAdapter;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.GetUserInfoBean;
import com.welrolin.huituo.fragment.MainNewFragment;
import com.welrolin.huituo.fragment.MessageNewFragment;
import com.welrolin.huituo.fragment.MineNewFragment;
import com.welrolin.huituo.utils.SpUtils;
import com.stx.xhb.xbanner.XBanner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MainNewNewActivity extends BaseNewActivity implements LoginContract.IView {


    @BindView(R.id.main_vp)
    ViewPager mMainVp;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.main_tablayout)
    TabLayout mMainTablayout;
    @BindView(R.id.main_container)
    LinearLayout mainContainer;

    /**
     * The order of this list fixes the tab positions: 0 home, 1 message, 2 mine. It matches titles
     * and the icon list in getView.
     */
    private ArrayList<Fragment> fragments;
    private MainNewFragment mainFragment;
    private MessageNewFragment messageFragment;
    private MineNewFragment mineFragment;
    private ArrayList<String> titles;

    //再按一次退出的计时
    private long mExitTime;
    private String uid;
    private MainVpFgAdapter mainVpFgAdapter;
    private PressenterImpl pressenter;

    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);

        //修改顶部状态颜色
        getWindow().setStatusBarColor(getResources().getColor(R.color.main));
        // The light-status-bar flag, available from Android M, draws dark status icons over the
        // coloured bar. The layout flags let content extend under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置状态栏字体颜色
        }
        //修改顶部状态颜色结束
        mMainTablayout.setSelectedTabIndicatorHeight(0);
        titles = new ArrayList<>();
        titles.add("首页");
        titles.add("消息");
        titles.add("我的");
        //添加fgg
        fragments = new ArrayList<>();
        mainFragment = new MainNewFragment();
        messageFragment = new MessageNewFragment();
        mineFragment = new MineNewFragment();
        fragments.add(mainFragment);
        fragments.add(messageFragment);
        fragments.add(mineFragment);
        mainVpFgAdapter = new MainVpFgAdapter(getSupportFragmentManager(),
                fragments, titles);
        //设置vp
        mMainVp.setAdapter(mainVpFgAdapter);
        // ViewPager raises any limit below 1 to 1, so the pages next to the current one are still
        // created and kept.
        mMainVp.setOffscreenPageLimit(0);
        // setupWithViewPager builds one tab per adapter page, so setupTabIcons must run after it;
        // before then getTabAt has no tabs to return.
        mMainTablayout.setupWithViewPager(mMainVp);

        //设置tab图标
        setupTabIcons();
        //tab选中事件
        mMainTablayout
                .setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @SuppressLint("NewApi")
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Only the message tab at position 1 uses a white status bar. Positions 0
                        // and 2 restore the main colour, and all three apply the same UI flags.
                        int currentPager = tab.getPosition();
                        switch (currentPager) {
                            case 0:
                                getWindow().setStatusBarColor(getResources().getColor(R.color.main));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置状态栏字体颜色
                                }
                                break;
                            case 1:
                                getWindow().setStatusBarColor(Color.WHITE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置状态栏字体颜色
                                }
                                break;
                            case 2:
                                getWindow().setStatusBarColor(getResources().getColor(R.color.main));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置状态栏字体颜色
                                }
                                break;
                        }
                    }

                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

        // The "uid" written by the login screen is the logged-in flag. A missing or empty value
        // sends the user back to log in, and finish() keeps back from returning here.
        uid = SpUtils.getString(this, "uid");
        if (uid != null && !uid.equals("")) {
            Map<String, String> params = new HashMap<>();
            params.put("token", "YOUR_API_TOKEN");
            params.put("uid", uid);
            // The reply is parsed as GetUserInfoBean and delivered to requesta, or to fail on a
            // network error.
            pressenter.sendMessage(MainNewNewActivity.this, "/appapi/users/get_userinfo", params, GetUserInfoBean.class);
        } else {
            //未登录
            startActivity(new Intent(this, LoginNewNewActivity.class));
            finish();
        }
    }


    /**
     * 比较两个时间大小
     */
    public String timeCompare(String startTime, String endTime) {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int toPayment = 0;
        try {
            Date begin = dfs.parse(startTime);
            Date end = dfs.parse(endTime);
            long between = (end.getTime() - begin.getTime());// 得到两者的毫秒数
            if (between < 0) {
                toPayment = 1;//有时间并且没有过期
            } else if (between == 0) {
                Toast.makeText(this, "会员已过期", Toast.LENGTH_SHORT).show();
                toPayment = 2;
            } else if (between > 0) {//endTime 大于startTime
                Toast.makeText(this, "会员已过期", Toast.LENGTH_SHORT).show();
                toPayment = 3;
            }
        } catch (Exception e) {
        }
        return toPayment + "";
    }


    private void setupTabIcons() {
        for (int i = 0; i < fragments.size(); i++) {
            mMainTablayout.getTabAt(i).setCustomView(getView(i));
        }

    }

    @SuppressLint("NewApi")
    private View getView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tabitem,
                null);
        ImageView tabiv = view.findViewById(R.id.tabiv);
        TextView tabtv = view.findViewById(R.id.tabtv);
        // Title and icon come from lists indexed by position, so only positions 0 to 2 are valid.
        // The selector drawables switch the icon with the tab's selected state.
        tabtv.setText(titles.get(position));
        ArrayList<Integer> imgs = new ArrayList<>();
        imgs.add(R.drawable.selector_main);
        imgs.add(R.drawable.selector_message);
        imgs.add(R.drawable.selector_mine);
        tabiv.setImageResource(imgs.get(position));
        return view;
    }

    //连按两次返回键退出app
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first press always shows the toast. A second press
            // 1500 ms later finishes the screen, while one 2500 ms later only shows the toast
            // again and restarts the two-second window. Returning true consumes the back key.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void requesta(Object obj) {
        if (obj instanceof GetUserInfoBean) {
            GetUserInfoBean userInfoBean = (GetUserInfoBean) obj;
            if (userInfoBean.getCode() == 1) {
                // The mobile number and the membership type are cached, only for code 1; an expired
                // membership is stored as "4". Other replies are ignored silently.
                SpUtils.saveString(MainNewNewActivity.this, "phone", userInfoBean.getData().getMobile());
                // The current time is formatted to the minute, like the stored end time, so a
                // membership ending in the current minute compares equal and counts as expired.
                String expiry = timeCompare(userInfoBean.getData().getVip_end_time(), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                SpUtils.saveString(MainNewNewActivity.this, "userType", expiry.equals("2") || expiry.equals("3") ? "4" : userInfoBean.getData().getUser_type());
            }
        }

    }

    /**
     * Failures are silent; any phone and user type cached by an earlier reply stay as they were.
     */
    @Override
    public void fail(String s) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }
}
