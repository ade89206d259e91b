/*
 * Settings screen that shows and clears the app cache size and opens profile editing, password
 * change, an about page loaded from a bundled HTML asset, and account settings. It also toggles a
 * two-state default switch that lives only in memory. Sign-out goes through a confirmation popup
 * built in initData. While the popup shows, the window is dimmed to half alpha, and any dismissal
 * restores full alpha. Confirming wipes stored preferences, restarts the main activity in a fresh
 * task, and then writes back the single firstcom flag.
 */
package com.welrolin.huituo.activity;

import android.annotation.SuppressLint;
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

import com.welrolin.huituo.App;
import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.utils.CleanDataUtils;
import com.welrolin.huituo.utils.SpUtils;
import com.welrolin.huituo.web.NewWebActivity;

import java.util.Objects;

public class SettingNewNewActivity extends BaseNewActivity {


    @BindView(R.id.cache)
    TextView cache;
    @BindView(R.id.quan)
    ImageView quan;
    @BindView(R.id.def_yes)
    ImageView defYes;
    @BindView(R.id.def_no)
    ImageView defNo;
    private PopupWindow popWindow;
    /**
     * Kept in memory only: it starts false each time this screen opens and is never saved.
     */
    private boolean isDef = false ;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        try {
            // The cache size comes back as formatted text; any exception is printed, and the label
            // keeps the text the layout gave it.
            String size = CleanDataUtils.getTotalCacheSize(Objects.requireNonNull(App.getContext()));
            cache.setText("缓存："+size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        showPopwindow();
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.back, R.id.edit, R.id.repass, R.id.about, R.id.clear, R.id.yinsi, R.id.quan, R.id.signOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit:
                startActivity(new Intent(this, MyinfoNewNewActivity.class));
                break;
            case R.id.repass:
                startActivity(new Intent(this, ChangepwdNewNewActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(this, NewWebActivity.class).putExtra("url","file:///android_asset/user_agger.html"));
                break;
            case R.id.clear:
                // The size is read again after clearing, so the label shows what remains instead
                // of assuming zero.
                CleanDataUtils.clearAllCache(Objects.requireNonNull(App.getContext())); //清除缓存
                String size = CleanDataUtils.getTotalCacheSize(Objects.requireNonNull(App.getContext())); //获取缓存大小
                cache.setText("缓存："+size);
                Toast.makeText(this, "缓存清除成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.yinsi:
                startActivity(new Intent(this, AccountNewNewActivity.class));
                break;
            case R.id.quan:
                // The branch applies the state being switched to: false→true shows defYes with
                // back_quans, and true→false shows defNo with back_quan. The flag flips
                // afterwards.
                if ( isDef ){
                    quan.setBackgroundResource(R.drawable.back_quan);
                    defNo.setVisibility(View.VISIBLE);
                    defYes.setVisibility(View.GONE);
                }else {
                    quan.setBackgroundResource(R.drawable.back_quans);
                    defYes.setVisibility(View.VISIBLE);
                    defNo.setVisibility(View.GONE);
                }
                isDef = !isDef;
                break;
            case R.id.signOut:
                // Dims the window first; the dismiss listener set in showPopwindow undoes this on
                // any dismissal, including a tap outside the popup.
                setBackgroundAlpha(0.5f);
                popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Builds the sign-out popup but does not show it; the same instance is reused for every
     * sign-out tap.
     */
    private void showPopwindow() {
        View contentView = View.inflate(this, R.layout.dialog_exit, null);
        TextView cancle = contentView.findViewById(R.id.cancle);
        TextView sure = contentView.findViewById(R.id.sure);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.clear(SettingNewNewActivity.this);
                Intent intent = new Intent(SettingNewNewActivity.this, MainNewNewActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                // pressing back from the main screen cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                popWindow.dismiss();
                // Written after SpUtils.clear, so this one flag survives the wipe.
                SpUtils.saveString(SettingNewNewActivity.this,"firstcom","1");
                finish();
            }
        });
        // The last argument makes the popup focusable, so it receives key and back presses.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);// 所指定的 PopupWindow 可以是否获取焦点
        popWindow.setTouchable(true);
        // A background drawable is set so that the outside-touch dismissal set below takes effect
        // on platform versions that require one.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 dims it behind the popup, and 1.0 restores
     * it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
