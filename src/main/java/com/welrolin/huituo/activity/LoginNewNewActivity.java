/*
 * Runs the phone-and-password login screen. A saved "uid" preference sends the user straight to
 * the main screen; otherwise the login button validates the input and sends it through the
 * presenter, whose reply arrives in requesta or fail. A successful reply stores the uid and
 * referral code in preferences and opens the main screen. On first window focus, until "firstcom"
 * has been saved as "1", a dimming popup asks the user to accept the user agreement and privacy
 * policy, and cancelling it closes the screen. A touch handler on the right-hand icon of the
 * password field toggles whether the password is shown.
 */
package com.welrolin.huituo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.alibaba.fastjson.JSON;
import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.entity.LoginBean;
import com.welrolin.huituo.utils.SpUtils;
import com.welrolin.huituo.utils.StringUtils;
import com.welrolin.huituo.web.HttpJsonBean;
import com.welrolin.huituo.web.NewLeanBean;
import com.welrolin.huituo.web.NewWebActivity;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LoginNewNewActivity extends BaseNewActivity implements LoginContract.IView {


    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.pass)
    EditText pass;
    @BindView(R.id.tishi)
    TextView tishi;
    /**
     * Attached to this activity in initView; replies to sendMessage come back through requesta on
     * success or fail on a network error.
     */
    private PressenterImpl pressenter;
    private LoginBean loginBean;
    /**
     * Holds the eye icon last chosen by showOrHide.
     */
    private Drawable drawables;
    /**
     * Kept in a field because the confirm button and the dismiss listener both need the popup
     * after showPopwindow has returned.
     */
    private PopupWindow popWindow;
    @BindView(R.id.agree)
    CheckBox agree;
    /**
     * Set to 1 before the popup first opens and never reset, so later focus changes, such as
     * returning from the agreement pages, cannot open a second popup.
     */
    int isfirst = 0;
    private String firstcom;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {

        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);

        //保持登录状态
        String uid = SpUtils.getString(this, "uid");
        // A non-empty "uid" written by requesta means an earlier login succeeded. finish() does
        // not end this method, so the touch listener below is still attached to the closing
        // screen.
        if (uid != null && !uid.equals("")) {
            startActivity(new Intent(this, MainNewNewActivity.class));
            finish();
        }
        pass.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the compound drawables is the right-hand one; with no icon there, the
                // touch is ignored.
                Drawable drawable = pass.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // The tap counts only inside the icon's strip at the right edge. With a 600 px
                // wide field, 20 px right padding and a 48 px icon, x must exceed 532.
                if (event.getX() > pass.getWidth()
                        - pass.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    showOrHide(pass);
                }
                // Returning false in every case leaves the touch to the EditText, so focus and
                // caret placement still work when the icon is tapped.
                return false;
            }
        });

    }

    /**
     * Fetches one fixed object from the LeanCloud "UserBean" class in the background. It
     * re-serializes the object with fastjson so HttpJsonBean can map it onto NewLeanBean, then
     * logs the url from its server data. Errors and completion are ignored.
     */
    private void toMain() {
        AVQuery<AVObject> query = new AVQuery<>("UserBean");
        query.getInBackground("615b01e55e0db15b17f598f0").
                subscribe(new Observer<AVObject>() {
                    public void onSubscribe(Disposable disposable) {
                    }

                    public void onNext(AVObject testObject) {
                        HttpJsonBean<NewLeanBean> httpJsonBean = new HttpJsonBean<NewLeanBean>(JSON.toJSONString(testObject), NewLeanBean.class);
                        if (httpJsonBean.getBean() != null&&httpJsonBean.getBean().getServerData()!=null&&httpJsonBean.getBean().getServerData().getIsshow()==1){
                            Log.e("yp>>>>>>>>>",httpJsonBean.getBean().getServerData().getUrl());
                        }else {
                            Log.e("yp>>>>>>>>>",httpJsonBean.getBean().getServerData().getUrl());
                        }
                    }

                    public void onError(Throwable throwable) {

                    }

                    public void onComplete() {
                    }
                });
    }

    @OnClick({R.id.login, R.id.foeget, R.id.regist, R.id.xieyi, R.id.yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                String phones = phone.getText().toString();
                String pwd = pass.getText().toString();
                // Checks run in this order and stop at the first failure, each with its own toast:
                // both fields non-empty, mobile format, password format, then the agreement box.
                // Only when all pass is the request sent.
                if (phones != null && !phones.equals("") && pwd != null && !pwd.equals("")) {
                    if (StringUtils.isInvalidMobile(phones)) {
                        Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isInvalidPassword(pwd)) {
                        Toast.makeText(this, "密码格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!agree.isChecked()) {
                        Toast.makeText(this, "请阅读并同意客源用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The server reads the phone from "user_login" and the password from
                    // "user_pass", plus a token. The reply is parsed as LoginBean and handed to
                    // requesta.
                    Map<String, String> params = new HashMap<>();
                    params.put("user_login", phones);
                    params.put("user_pass", pwd);
                    params.put("token", "YOUR_API_TOKEN");
                    pressenter.sendMessage(LoginNewNewActivity.this, "/appapi/users/login", params, LoginBean.class);
                } else {
                    Toast.makeText(this, "请检查数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.foeget:
                startActivity(new Intent(this, ForgetNewNewActivity.class));
                break;
            case R.id.regist:
                startActivity(new Intent(this, RegistNewNewActivity.class));
                break;
            case R.id.yinsi:
                // The privacy link opens WebNewActivity with type "2", the same page the popup's
                // privacy span opens. The agreement link instead loads a bundled asset page in
                // NewWebActivity.
                Intent intent = new Intent(this, WebNewActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.xieyi:
                Intent intent1 = new Intent(this, NewWebActivity.class);
                intent1.putExtra("url", "file:///android_asset/user_agger.html");
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reads the "firstcom" flag each time focus changes; until the popup is confirmed (flag "1")
        // the agreement popup is shown once per screen.
        firstcom = SpUtils.getString(LoginNewNewActivity.this, "firstcom");
        if (hasFocus && isfirst == 0 && !"1".equals(firstcom)) {
            isfirst = 1;
            // Waiting for window focus, rather than showing from initView, ensures the window
            // holding the anchor view is attached before showAtLocation runs.
            showPopwindow();
        }
    }

    /**
     * Decides the new state from the field's current input type, so no separate flag is kept. Any
     * type other than exactly text-password becomes hidden with the eyen icon, and text-password
     * becomes visible with the eyes icon.
     */
    private void showOrHide(EditText editText) {
        // 记录光标的位置
        int pos = editText.getSelectionStart();
        if (editText.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {//隐藏密码
            drawables = this.getResources().getDrawable(R.mipmap.eyen);
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            drawables = this.getResources().getDrawable(R.mipmap.eyes);
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // The icon goes back into the right-hand slot because the touch handler's hit test reads
        // drawable index 2.
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawables, null);
        // 恢复光标的位置
        editText.setSelection(pos);

    }

    @Override
    public void requesta(Object obj) {
        if (obj instanceof LoginBean) {
            loginBean = (LoginBean) obj;
            if (loginBean.getCode() == 1) {

                // These preferences are the login state: initView here and the main screen both
                // treat a non-empty "uid" as logged in. finish() removes this screen so back does
                // not return to it.
                SpUtils.saveString(LoginNewNewActivity.this, "uid", "" + loginBean.getData().getUid());
                SpUtils.saveString(LoginNewNewActivity.this, "myReferralCode", "" + loginBean.getData().getMyReferralCode());
                Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(LoginNewNewActivity.this, MainNewNewActivity.class));
                finish();
            } else {
                // For any code other than 1, the server's message is shown as it is and the form
                // stays filled.
                Toast.makeText(this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (obj instanceof Bean) {
            // A plain Bean reply takes the same code 1 success path; otherwise its message is
            // toasted.
            Bean bean = (Bean) obj;
            if (bean.getCode() == 1) {

                SpUtils.saveString(LoginNewNewActivity.this, "uid", "" + loginBean.getData().getUid());
                SpUtils.saveString(LoginNewNewActivity.this, "myReferralCode", "" + loginBean.getData().getMyReferralCode());
                Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(LoginNewNewActivity.this, MainNewNewActivity.class));
                finish();
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void fail(String s) {
        // The failure text passed in is not shown; the user always sees the same generic
        // network-error toast and can retry.
        Toast.makeText(this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    /**
     * 显示用户协议和隐私政策弹窗
     */
    private void showPopwindow() {
        // The title in R.layout.first must contain both bracketed document names. indexOf returns
        // -1 for a missing name, and setSpan rejects a negative start.
        View popupWindow_view = View.inflate(this, R.layout.first,
                null);
        final TextView cancle = popupWindow_view.findViewById(R.id.cancle);
        final TextView sure = popupWindow_view.findViewById(R.id.sure);
        final TextView title = popupWindow_view.findViewById(R.id.title);
        String s = title.getText().toString();
        int start1 = s.indexOf("《用户协议》");
        // Each span covers a name including its brackets. "《用户协议》" is 6 characters, so a name
        // found at index 10 spans 10 to 16. Only the first occurrence of each name is linked.
        int end1 = start1 + "《用户协议》".length();
        int start2 = s.indexOf("《隐私政策》");
        int end2 = start2 + "《隐私政策》".length();

        //创建一个 SpannableString对象
        SpannableString sp = new SpannableString(s);
        //设置点击事件 用户服务协议
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginNewNewActivity.this, WebNewActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both links draw in the app's main colour with an underline, replacing the
                // TextView's default link styling.
                ds.setColor(getResources().getColor(R.color.main));
                ds.setUnderlineText(true);
            }
        };
        // 设置点击事件给 用户服务协议
        sp.setSpan(clickableSpan, start1, end1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置点击事件 隐私政策
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginNewNewActivity.this, WebNewActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.main));
                ds.setUnderlineText(true);
            }
        };
        //设置点击事件 给 隐私政策
        sp.setSpan(clickableSpan1, start2, end2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 添加到控件
        title.setText(sp);
        // 控件开始响应点击事件
        title.setMovementMethod(LinkMovementMethod.getInstance());

        // 给控件设置点击事件
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Declining closes the whole login screen without saving "firstcom", so the popup
                // appears again the next time the screen opens. The form cannot be used until the
                // user accepts.
                finish();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saving "1" stops later login screens from showing the popup. Dismissing then
                // fires the listener that restores the window's opacity.
                SpUtils.saveString(LoginNewNewActivity.this, "firstcom", "1");
                popWindow.dismiss();
            }
        });

        popWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // This overrides the true passed to the constructor, so the popup does not take input
        // focus.
        popWindow.setFocusable(false);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(false);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity once the popup is gone, undoing the 0.5 dimming applied
                // just before it was shown.
                if (!popWindow.isShowing()) {
                    setBackgroundAlpha(1f);
                }
            }
        });
        setBackgroundAlpha(0.5f);

        // The anchor only supplies the window; Gravity.CENTER with zero offsets centres the popup
        // in it.
        popWindow.showAtLocation(agree, Gravity.CENTER, 0, 0);
    }

    /**
     * 设置手机屏幕透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}
