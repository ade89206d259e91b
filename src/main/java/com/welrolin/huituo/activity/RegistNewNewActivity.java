/*
 * Registers a new account by mobile number. Taps on back, the code button, register and the two
 * policy links all reach onClick, which reads the mobile field first. The code request goes
 * through codePressenter, whose own view shows the reply and re-enables the button later. The
 * register request goes through pressenter and this activity's requesta, which closes the screen
 * on code 1. Both requests start from params, so each carries the token and the mobile number.
 */
package com.welrolin.huituo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.utils.StringUtils;
import com.welrolin.huituo.web.NewWebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册: mobile, SMS code (sent on request), password, optional referral code and the agreement
 * tick box. The backend's message is shown for every reply; a registered user goes back to login.
 */
public class RegistNewNewActivity extends BaseNewActivity implements LoginContract.IView, View.OnClickListener {

    private EditText phone;
    private EditText code;
    private EditText pass;
    private EditText referral;
    private CheckBox agree;
    private TextView getcode;
    private PressenterImpl pressenter;
    private PressenterImpl codePressenter;
    /**
     * Shared by both code-reply paths; running it puts the code button back to enabled with its
     * idle text.
     */
    private final Runnable resetCode = new Runnable() {
        @Override
        public void run() {
            getcode.setEnabled(true);
            getcode.setText("获取验证码");
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initView() {
        phone = findViewById(R.id.phone);
        code = findViewById(R.id.code);
        pass = findViewById(R.id.pass);
        referral = findViewById(R.id.referral);
        agree = findViewById(R.id.agree);
        getcode = findViewById(R.id.getcode);
        // One listener serves all five views, and onClick tells them apart by view id.
        for (int id : new int[]{R.id.back, R.id.getcode, R.id.regist, R.id.xieyi, R.id.yinsi}) {
            findViewById(id).setOnClickListener(this);
        }
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        // The code request has a view of its own: its reply is only shown, never closes the screen.
        codePressenter = new PressenterImpl();
        codePressenter.attachView(new LoginContract.IView() {
            @Override
            public void requesta(Object obj) {
                // The cast holds because the code request names Bean.class as its reply type.
                Bean bean = (Bean) obj;
                Toast.makeText(RegistNewNewActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                // a sent code can be asked for again after a minute, a refused one at once
                getcode.postDelayed(resetCode, bean.getCode() == 1 ? 60000 : 0);
            }

            @Override
            public void fail(String msg) {
                // A failed send frees the button at once; post runs the reset on the UI thread.
                getcode.post(resetCode);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // Read for every click, though only the code and register cases use it.
        String mobile = phone.getText().toString();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.xieyi:
                // The agreement opens as a local asset page in NewWebActivity, while the privacy
                // link opens WebNewActivity with type "2", which there selects the privacy page.
                startActivity(new Intent(this, NewWebActivity.class).putExtra("url", "file:///android_asset/user_agger.html"));
                break;
            case R.id.yinsi:
                startActivity(new Intent(this, WebNewActivity.class).putExtra("type", "2"));
                break;
            case R.id.getcode:
                if (StringUtils.isInvalidMobile(mobile)) {
                    Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled before the request, so further taps cannot ask for another code until
                // resetCode runs: 60 s after a reply with code 1, or at once after a refusal or a
                // failure.
                getcode.setEnabled(false);
                getcode.setText("已发送");
                Map<String, String> map = params(mobile);
                map.put("type", "1");
                codePressenter.sendMessage(this, "/appapi/users/send_code", map, Bean.class);
                break;
            case R.id.regist:
                String pwd = pass.getText().toString();
                // Checks run in this order and stop at the first one that fails: empty mobile or
                // password, mobile format, password format, then the agreement tick. The request
                // is built only when all four pass.
                if (mobile.isEmpty() || pwd.isEmpty()) {
                    Toast.makeText(this, "请检查数据", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isInvalidMobile(mobile)) {
                    Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isInvalidPassword(pwd)) {
                    Toast.makeText(this, "密码格式不正确", Toast.LENGTH_SHORT).show();
                } else if (!agree.isChecked()) {
                    Toast.makeText(this, "请阅读并同意客源用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> params = params(mobile);
                    params.put("code", code.getText().toString().trim());
                    params.put("pass", pwd);
                    // The code and referral code are trimmed and may be empty; the password is
                    // sent exactly as typed.
                    params.put("referral_code", referral.getText().toString().trim());
                    pressenter.sendMessage(this, "/appapi/users/register", params, Bean.class);
                }
                break;
        }
    }

    private static Map<String, String> params(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("mobile", mobile);
        return map;
    }

    @Override
    public void requesta(Object obj) {
        Bean bean = (Bean) obj;
        Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        if (bean.getCode() == 1) {
            finish();
        }
    }

    @Override
    public void fail(String msg) {
        // The failure text passed in is not shown; every failure gets the same fixed toast.
        Toast.makeText(this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
