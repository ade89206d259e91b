/*
 * Screen for changing the account password: it reads the old and new password from two fields,
 * checks them, and posts them with the stored uid to the modify_pass endpoint through the
 * presenter. initView must run first, since it binds the views, attaches this screen to the
 * presenter and reads uid; the presenter's answer comes back through requesta or fail. Each field
 * also gets a touch listener that treats a tap on its right-hand icon as a toggle between masked
 * and visible text, done by showOrHide, which swaps both the input type and the icon.
 */
package com.welrolin.huituo.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.utils.SpUtils;
import com.welrolin.huituo.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/*
 * 修改密码
 * */
public class ChangepwdNewNewActivity extends BaseNewActivity implements LoginContract.IView {

    @BindView(R.id.userpwd)
    EditText userpwd;
    @BindView(R.id.newpwd)
    EditText newpwd;
    /**
     * Holds the icon last chosen by showOrHide; both fields share it, but each call loads a fresh
     * drawable before using it, so nothing carries over between fields.
     */
    private Drawable drawables;
    private PressenterImpl pressenter;
    /**
     * Read once in initView and sent unchanged with every change request.
     */
    private String uid;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        //获取paster
        pressenter = new PressenterImpl();
        //将view和paster绑定
        pressenter.attachView(this);
        //获取uid
        uid = SpUtils.getString(this, "uid");

        //设置原密码显示隐藏按钮功能
        userpwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the compound drawables is the right-hand one, since the array order
                // is left, top, right, bottom.
                Drawable drawable = userpwd.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // A tap counts as hitting the icon when it lands in the last icon-width inside the
                // right padding; e.g. width 600, padding 20 and icon 48 put the edge at 532, so x
                // 540 toggles and x 500 does not.
                if (event.getX() > userpwd.getWidth()
                        - userpwd.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    showOrHide(userpwd);
                }
                // Returning false leaves the event to the EditText, so it still gains focus and
                // places the cursor after a toggle.
                return false;
            }
        });

        //设置新密码显示隐藏按钮功能
        newpwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = newpwd.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                if (event.getX() > newpwd.getWidth()
                        - newpwd.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    showOrHide(newpwd);
                }
                return false;
            }
        });

    }


    /**
     * 监听各种点击
     */
    @OnClick({R.id.back, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.sure://修改密码

                //判断是否为空
                String pwd = userpwd.getText().toString();
                String newpwd1 = newpwd.getText().toString();
                // This toast shows only when both fields are empty; a single empty field goes on
                // to the format checks below.
                if (pwd != null && pwd.equals("")&&newpwd1 != null && newpwd1.equals("")) {
                    Toast.makeText(ChangepwdNewNewActivity.this, "请检查数据", Toast.LENGTH_SHORT).show();
                }else if (StringUtils.isInvalidPassword(pwd)){
                    Toast.makeText(ChangepwdNewNewActivity.this, "原密码格式不正确", Toast.LENGTH_SHORT).show();
                }else if (StringUtils.isInvalidPassword(newpwd1)){
                    Toast.makeText(ChangepwdNewNewActivity.this, "新密码格式不正确", Toast.LENGTH_SHORT).show();
                }
                else {
                    //创建了一个map集合
                    Map<String, String> map = new HashMap<>();
                    //集合内容
                    map.put("token", "YOUR_API_TOKEN");
                    map.put("uid", uid);
                    // Both passwords are sent exactly as typed, with no trimming.
                    map.put("old_pass", pwd);
                    map.put("new_pass", newpwd1);
                    //发送数据
                    pressenter.sendMessage(this, "/appapi/users/modify_pass", map, Bean.class);

                }
                break;
        }
    }

    /**
     * 设置密码是否显示
     */
    private void showOrHide(EditText e) {
        //获取编辑框光标位置
        int index = e.getSelectionStart();
        // Any type other than a masked password, such as plain text, is switched to masked.
        if (e.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            // The eyen icon is paired with the masked state and the eyes icon with the visible
            // state.
            drawables = getResources().getDrawable(R.mipmap.eyen);
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            drawables = getResources().getDrawable(R.mipmap.eyes);
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        e.setCompoundDrawablesWithIntrinsicBounds(null, null, drawables, null);
        // The cursor position is read before setInputType and put back here, so switching
        // visibility keeps the cursor where the user left it.
        e.setSelection(index);        //重置光标位置
    }

    @Override
    public void requesta(Object o) {
        // Replies that are not a Bean are ignored; the server message is shown either way, and the
        // screen closes only on code 1, otherwise staying open for another try.
        if (o instanceof Bean) {
            Bean bean = (Bean) o;
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            if (bean.getCode() == 1) {
                finish();
            }
        }

    }

    /**
     * A failed request is reported, and the screen stays open for another try.
     */
    @Override
    public void fail(String str) {
        // The str argument is not shown; every failure gets the same generic text.
        Toast.makeText(this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_changepwd;
    }

    @Override
    protected void initData() {

    }
}
