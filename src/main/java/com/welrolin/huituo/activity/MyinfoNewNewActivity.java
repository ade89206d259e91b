/*
 * Loads the signed-in user's nickname into an editable field and saves a changed one. initView
 * creates the presenter, reads the stored uid and wires the buttons; initData uses both, so it
 * must run after initView. Every request gets its entries from params. The one reply callback
 * tells the two replies apart by the class passed to sendMessage: the profile reply fills the
 * field, and the save reply is shown and closes the screen on success.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.entity.GetUserInfoBean;
import com.welrolin.huituo.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑资料: shows the nickname of the profile and saves a changed one.
 */
public class MyinfoNewNewActivity extends BaseNewActivity implements LoginContract.IView {

    private EditText nickname;
    private PressenterImpl pressenter;
    private String uid;

    @Override
    protected int getLayout() {
        return R.layout.activity_myinfo;
    }

    @Override
    protected void initView() {
        nickname = findViewById(R.id.nickname);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        // Read once here; every later request carries this value.
        uid = SpUtils.getString(this, "uid");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nickname.getText().toString().trim();
                // Blank or space-only names are refused before any request is sent.
                if (name.isEmpty()) {
                    Toast.makeText(MyinfoNewNewActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                pressenter.sendMessage(MyinfoNewNewActivity.this, "/appapi/users/modify_nickname", params("nickname", name), Bean.class);
            }
        });
    }

    @Override
    protected void initData() {
        pressenter.sendMessage(this, "/appapi/users/get_userinfo", params(null, null), GetUserInfoBean.class);
    }

    /**
     * Builds the shared token and uid entries plus one optional entry: params(null, null) gives
     * only those two, while params("nickname", "Ann") gives three.
     */
    private Map<String, String> params(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        if (key != null) {
            map.put(key, value);
        }
        return map;
    }

    @Override
    public void requesta(Object obj) {
        if (obj instanceof GetUserInfoBean) {
            GetUserInfoBean bean = (GetUserInfoBean) obj;
            // On any code other than 1 the field keeps whatever it held.
            if (bean.getCode() == 1) {
                nickname.setText(bean.getData().getNickname());
            }
        } else if (obj instanceof Bean) {
            Bean bean = (Bean) obj;
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            // The backend's message is shown whatever the code; only code 1 closes the screen.
            if (bean.getCode() == 1) {
                finish();
            }
        }
    }

    @Override
    public void fail(String msg) {
    }
}
