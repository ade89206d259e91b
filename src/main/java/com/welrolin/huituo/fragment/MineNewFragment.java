/*
 * Shows the signed-in user's profile on the 我的 tab and opens the tab's other screens. initView
 * finds the three text views, pairs ENTRIES with SCREENS by index and attaches this fragment to a
 * PressenterImpl. onResume calls initData, which sends the stored uid to the user-info call. The
 * reply comes back through requesta, which fills the views from a GetUserInfoBean; fail ignores
 * errors, so the old text stays.
 */
package com.welrolin.huituo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrolin.huituo.R;
import com.welrolin.huituo.activity.AboutNewNewActivity;
import com.welrolin.huituo.activity.CollectionNewNewActivity;
import com.welrolin.huituo.activity.ExportNewNewActivity;
import com.welrolin.huituo.activity.LikeNewNewActivity;
import com.welrolin.huituo.activity.SettingNewNewActivity;
import com.welrolin.huituo.base.BaseNewFragment;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.GetUserInfoBean;
import com.welrolin.huituo.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 我的 tab: the user's nickname, masked mobile and membership (fetched again on every resume, so a
 * changed nickname shows), and entries to favourites, likes, exports, settings and about.
 */
public class MineNewFragment extends BaseNewFragment implements LoginContract.IView {

    private static final int[] ENTRIES = {R.id.mine_collection, R.id.mine_like, R.id.mine_export,
            R.id.mine_setting, R.id.mine_about};
    /**
     * Matched to ENTRIES by index, so both arrays must keep the same length and order.
     */
    private static final Class<?>[] SCREENS = {CollectionNewNewActivity.class,
            LikeNewNewActivity.class, ExportNewNewActivity.class, SettingNewNewActivity.class,
            AboutNewNewActivity.class};

    private TextView nickname;
    private TextView phone;
    private TextView member;
    private PressenterImpl pressenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        View root = requireView();
        nickname = root.findViewById(R.id.mine_nickname);
        phone = root.findViewById(R.id.mine_phone);
        member = root.findViewById(R.id.mine_member);
        for (int i = 0; i < ENTRIES.length; i++) {
            // Captured for each iteration so that every listener opens its own screen.
            final Class<?> screen = SCREENS[i];
            root.findViewById(ENTRIES[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), screen));
                }
            });
        }
        // initData calls sendMessage on this presenter, so initView must have run before any
        // onResume reaches initData.
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void initData() {
        // With no stored uid, no request is sent and the views keep whatever they already show.
        String uid = SpUtils.getString(requireContext(), "uid");
        if (uid == null || uid.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_API_TOKEN");
        params.put("uid", uid);
        // The reply is parsed as a GetUserInfoBean, and requesta drops anything else.
        pressenter.sendMessage(getActivity(), "/appapi/users/get_userinfo", params, GetUserInfoBean.class);
    }

    @Override
    public void requesta(Object obj) {
        // A null getView() means the fragment's view is gone by the time the reply arrives, so
        // nothing is drawn.
        if (!(obj instanceof GetUserInfoBean) || getView() == null) {
            return;
        }
        GetUserInfoBean bean = (GetUserInfoBean) obj;
        // Only code 1 with data present is used; any other reply is ignored and no message is
        // shown.
        if (bean.getCode() != 1 || bean.getData() == null) {
            return;
        }
        GetUserInfoBean.DataBean data = bean.getData();
        nickname.setText(data.getNickname());
        String mobile = data.getMobile();
        // Keeps the first three digits and everything from index 9 on, hiding indexes 3 to 8:
        // 13812345678 becomes 138******78, and a 9-digit number ends right after the stars. A null
        // number or one shorter than 9 digits is shown unmasked.
        phone.setText(mobile != null && mobile.length() >= 9
                ? mobile.substring(0, 3) + "******" + mobile.substring(9) : mobile);
        member.setText(membership(data.getUser_type(), data.getVip_end_time()));
    }

    /** "0" (or none) is not a member; an end time before now is an expired membership. */
    private static String membership(String type, String end) {
        if (type == null || type.isEmpty() || type.equals("0")) {
            return "非会员";
        }
        // Now is formatted as yyyy-MM-dd HH:mm with ASCII digits and compared to end as a string,
        // which orders correctly only when end uses the same zero-padded layout.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        // An empty or absent end time gives no expiry to check, so the member counts as current.
        if (end != null && !end.isEmpty() && end.compareTo(now) < 0) {
            return "会员已过期";
        }
        // Codes 2, 3 and 5 each get their own label; any other non-zero code, such as 1 or 4, gets
        // the plain 会员 label.
        String name = type.equals("2") ? "企业会员" : type.equals("3") ? "小会员" : type.equals("5") ? "VIP会员" : "会员";
        // The end time is added after the label only when it is known, e.g. 企业会员，到期时间 followed by
        // end.
        return end == null || end.isEmpty() ? name : name + "，到期时间 " + end;
    }

    @Override
    public void fail(String msg) {
    }
}
