/*
 * Runs the password reset with two presenters. codePressenter handles only send_code replies, so
 * its countdown and captcha logic stays out of requesta, which handles check_code and forget_pass.
 * The verified flag holds the step: while it is false next_type sends check_code, and once it is
 * true next_type sends forget_pass. The key links the captcha page loaded into code_image with the
 * text typed into edit_image when send_code is sent.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 找回密码. Step 1: mobile, the image captcha (a backend page in code_image, renewed by code_text),
 * the SMS code that getcode asks for once the captcha is typed; next_type checks the SMS code.
 * Step 2: the new password; next_type resets it.
 */
public class ForgetNewNewActivity extends BaseNewActivity implements LoginContract.IView {

    @BindView(R.id.tishi)
    TextView tishi;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.next_type)
    Button nextType;
    @BindView(R.id.edit_image)
    EditText editImage;
    @BindView(R.id.code_image)
    WebView codeImage;
    @BindView(R.id.code_text)
    TextView codeText;

    private EditText newPass;
    /** The captcha of this screen: the backend keeps one code per key. */
    private final String key = UUID.randomUUID().toString();
    /** True once the SMS code is checked: next_type then sets the new password. */
    private boolean verified;
    private PressenterImpl pressenter;
    /**
     * A second presenter with its own anonymous view, so send_code replies never reach this
     * activity's requesta.
     */
    private PressenterImpl codePressenter;
    /**
     * Re-enables getcode and restores its label; it is posted through the view, so it runs on the
     * UI thread.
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
        return R.layout.activity_forget;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        newPass = findViewById(R.id.new_pass);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        codePressenter = new PressenterImpl();
        codePressenter.attachView(new LoginContract.IView() {
            @Override
            public void requesta(Object obj) {
                Bean bean = (Bean) obj;
                show(bean.getMessage());
                if (bean.getCode() != 1) {
                    // a captcha is good for one try: show a new one
                    loadCaptcha();
                }
                // On success the button stays disabled for 60000 ms (60 s) before resetCode runs;
                // on any other code the delay is 0, so the button comes back at once beside a
                // fresh captcha.
                getcode.postDelayed(resetCode, bean.getCode() == 1 ? 60000 : 0);
            }

            @Override
            public void fail(String msg) {
                // A failed request re-enables the button right away; the captcha is not reloaded
                // in this case.
                getcode.post(resetCode);
            }
        });
        loadCaptcha();
    }

    @Override
    protected void initData() {
    }

    private void loadCaptcha() {
        // The t parameter adds the current milliseconds, so each load uses a different address and
        // fetches a fresh image rather than a cached one.
        codeImage.loadUrl(PressenterImpl.baseUrl + "/appapi/users/captcha?key=" + key + "&t=" + System.currentTimeMillis());
    }

    public void onViewClicked(View view) {
        // The mobile is read once, before the switch, for every case, including back.
        String mobile = phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.code_text:
                loadCaptcha();
                break;
            case R.id.getcode:
                if (StringUtils.isInvalidMobile(mobile)) {
                    show("手机号格式错误");
                } else if (editImage.getText().toString().trim().isEmpty()) {
                    show("请输入图形验证码");
                } else {
                    // The button is disabled before sending, so further taps cannot send again
                    // until resetCode runs.
                    getcode.setEnabled(false);
                    getcode.setText("已发送");
                    Map<String, String> map = params(mobile);
                    // type "2" goes with send_code, and the key and typed captcha let the server
                    // check the image code for this screen.
                    map.put("type", "2");
                    map.put("key", key);
                    map.put("captcha", editImage.getText().toString().trim());
                    codePressenter.sendMessage(this, "/appapi/users/send_code", map, Bean.class);
                }
                break;
            case R.id.next_type:
                // Before verification the SMS code is checked; the mobile format is tested first,
                // then an empty code.
                if (!verified) {
                    if (StringUtils.isInvalidMobile(mobile)) {
                        show("手机号格式错误");
                    } else if (code.getText().toString().trim().isEmpty()) {
                        show("请输入短信验证码");
                    } else {
                        pressenter.sendMessage(this, "/appapi/users/check_code", params(mobile), Bean.class);
                    }
                } else if (StringUtils.isInvalidPassword(newPass.getText().toString())) {
                    show("密码格式不正确");
                } else {
                    // params again adds mobile and code, so forget_pass carries the same verified
                    // pair plus the new password.
                    Map<String, String> map = params(mobile);
                    map.put("pass", newPass.getText().toString());
                    pressenter.sendMessage(this, "/appapi/users/forget_pass", map, Bean.class);
                }
                break;
        }
    }

    /**
     * Shared fields for send_code, check_code and forget_pass; the code is read at each call, so
     * send_code carries whatever the SMS box holds, which may be empty.
     */
    private Map<String, String> params(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("mobile", mobile);
        map.put("code", code.getText().toString().trim());
        return map;
    }

    /**
     * Each message goes both to the tishi label and to a toast.
     */
    private void show(String message) {
        tishi.setText(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requesta(Object obj) {
        Bean bean = (Bean) obj;
        show(bean.getMessage());
        // A failed reply leaves the step unchanged, e.g. a wrong SMS code keeps verified false and
        // the first step on screen.
        if (bean.getCode() != 1) {
            return;
        }
        // A success while already verified is the password reset, so the screen closes.
        if (verified) {
            finish();
            return;
        }
        // The first success moves to step two: the first step's views are hidden, the password
        // field is shown and the button is relabelled.
        verified = true;
        findViewById(R.id.step_one).setVisibility(View.GONE);
        newPass.setVisibility(View.VISIBLE);
        nextType.setText("完成");
        tishi.setText("请设置新密码");
    }

    @Override
    public void fail(String msg) {
        // Every failure shows the same fixed network message; the msg argument is not shown.
        show("网络错误，请稍后再试");
    }
}
