/*
 * Shows the account-cancellation screen, with the stored phone number masked into a text view and
 * two links that open WebNewActivity with type 1 or 2. Tapping the quan image swaps its background
 * and which of defNo and defYes is visible. The logout button dims the window and shows a confirm
 * popup, which initView builds once. Confirming posts the uid to the cancellation endpoint through
 * the presenter, and the presenter answers through requesta or fail. On a success code the screen
 * wipes stored preferences and restarts MainNewNewActivity as a fresh task.
 */
package com.welrolin.huituo.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 注销账号的页面
 */
public class AccountNewNewActivity extends BaseNewActivity implements LoginContract.IView {
    /**
     * False before the first tap on quan; each tap flips it after the images are swapped.
     */
    private boolean isDef = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The presenter must be attached before the popup's confirm button can send a request,
        // since replies come back through this view's requesta and fail.
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        uid = SpUtils.getString(this, "uid");
        String phone = SpUtils.getString(this, "phone");
        // Keeps the first three characters and everything from index 9 on, e.g. 13800001234
        // becomes 138******34; a stored phone shorter than 9 characters makes substring throw.
        String phones = phone.substring(0, 3) + "******" + phone.substring(9);
        textPhone.setText(phones);
        // The popup is built once here; the logout click only shows it.
        showPopwindow();
    }

    @OnClick({R.id.back, R.id.quan, R.id.logout, R.id.xieyi, R.id.yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.quan:
                // When isDef is true the image goes back to back_quan with defNo shown; otherwise
                // it switches to back_quans with defYes shown, and then the flag flips.
                if (isDef) {
                    quan.setBackgroundResource(R.drawable.back_quan);
                    defNo.setVisibility(View.VISIBLE);
                    defYes.setVisibility(View.GONE);
                } else {
                    quan.setBackgroundResource(R.drawable.back_quans);
                    defYes.setVisibility(View.VISIBLE);
                    defNo.setVisibility(View.GONE);
                }
                isDef = !isDef;
                break;
            case R.id.logout:
                // The popup's dismiss listener resets alpha to 1, so the dimming lasts only while
                // the popup is open.
                setBackgroundAlpha(0.5f);//设置屏幕透明度
                popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.xieyi: {
                Intent intent = new Intent(AccountNewNewActivity.this, WebNewActivity.class);
                // WebNewActivity gets type 1 here and type 2 for yinsi.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            }
            case R.id.yinsi: {
                Intent intent = new Intent(AccountNewNewActivity.this, WebNewActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            }
        }
    }

    @BindView(R.id.quan)
    ImageView quan;
    @BindView(R.id.def_no)
    ImageView defNo;
    @BindView(R.id.def_yes)
    ImageView defYes;

    private PopupWindow popWindow;

    @BindView(R.id.text_phone)
    TextView textPhone;

    private String uid;


    private void showPopwindow() {
        View view = View.inflate(AccountNewNewActivity.this, R.layout.dialog_exit, null);
        //获取控件
        TextView cancle = view.findViewById(R.id.cancle);
        TextView title = view.findViewById(R.id.title);
        TextView sure = view.findViewById(R.id.sure);
        title.setText("注销账户后会清除您所有数据，如采集、推广，如果您是会员会清除会员不回退，请谨慎注销");
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                map.put("uid", uid);
                // Bean.class tells the presenter what to parse the reply into; the result arrives
                // later in requesta, so the popup closes without waiting for it.
                pressenter.sendMessage(AccountNewNewActivity.this, "/appapi/users/cancellation_user", map, Bean.class);
                popWindow.dismiss();
            }
        });

        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        // An empty background drawable together with outside touch lets a tap outside the popup
        // dismiss it, and that dismissal also runs the alpha reset.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        //添加pop窗口关闭事件
        popWindow.setOnDismissListener(new poponDismissListener());
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
        }
    }

    /**
     * Changes alpha on the activity's own window, so the whole screen behind the popup is dimmed,
     * not just one view.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        /*
         * 通过这个方法设置popupwindow背景透明度 0.0f：完全透明，不遮挡 1.0f：完全不透明，全遮挡
         */
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }

    private PressenterImpl pressenter;

    @Override
    public void requesta(Object data) {
        // Only Bean replies are handled and other objects are ignored; the server message is shown
        // whatever the code is.
        if (data instanceof Bean) {
            Bean bean = (Bean) data;
            Toast.makeText(AccountNewNewActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            // Code 1 counts as success: all stored preferences are cleared, then
            // MainNewNewActivity starts with NEW_TASK and CLEAR_TASK so the old back stack,
            // including this screen, is removed.
            if (bean.getCode() == 1) {
                SpUtils.clear(AccountNewNewActivity.this);
                Intent intent = new Intent(AccountNewNewActivity.this, MainNewNewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Written after the clear so this key survives the wipe.
                SpUtils.saveString(AccountNewNewActivity.this, "firstcom", "1");
                finish();
            }
        }
    }

    @Override
    public void fail(String error) {
        // Shows a fixed network error text; the error string passed in is not displayed.
        Toast.makeText(AccountNewNewActivity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
    }

}
