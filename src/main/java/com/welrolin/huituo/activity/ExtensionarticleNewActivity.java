/*
 * Fetches one promotion's detail by the "extension_id" extra, shows it, and sends like or
 * favourite requests for it. One click listener serves the back, like and collect views. Replies
 * come back to requesta and are split by class. The protected kind() and show() methods are hooks
 * that the video subclass overrides, keeping the fetch and mark flow unchanged.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.entity.ExtensionDetailBean;
import com.welrolin.huituo.entity.GetExtensionListBean;
import com.welrolin.huituo.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the promoted article of the "extension_id" extra; like and favourite it (kind "4").
 */
public class ExtensionarticleNewActivity extends BaseNewActivity implements LoginContract.IView {

    /**
     * Protected so that a subclass's show() can fill them.
     */
    protected TextView extTitle, extContent;
    private PressenterImpl pressenter;
    /**
     * Read in initView; used by the detail request and by every like or favourite request.
     */
    private String id;

    @Override
    protected int getLayout() {
        return R.layout.activity_extensionarticle;
    }

    /** The like/favourite kind of this screen's promotions. */
    protected String kind() {
        return "4";
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("extension_id");
        extTitle = findViewById(R.id.ext_title);
        extContent = findViewById(R.id.ext_content);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.back) {
                    finish();
                } else {
                    // Any view other than back or like, which here can only be collect, goes to
                    // the favorites endpoint.
                    send(v.getId() == R.id.like ? "/appapi/fabulous/add" : "/appapi/favorites/add");
                }
            }
        };
        findViewById(R.id.back).setOnClickListener(click);
        findViewById(R.id.like).setOnClickListener(click);
        findViewById(R.id.collect).setOnClickListener(click);
    }

    @Override
    protected void initData() {
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        // The detail request goes out as soon as the presenter is attached; unlike send, it
        // carries no uid.
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("extension_id", id);
        pressenter.sendMessage(this, "/appapi/extension/extension_detail", map, ExtensionDetailBean.class);
    }

    private void send(String path) {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", SpUtils.getString(this, "uid"));
        map.put("id", id);
        // The type comes from kind(): "4" here and "5" in the video screen, so the server files
        // the mark under the right kind.
        map.put("type", kind());
        pressenter.sendMessage(this, path, map, Bean.class);
    }

    /** Fills the screen from the detail reply. */
    protected void show(GetExtensionListBean.DataBean data) {
        extTitle.setText(data.getTitle());
        extContent.setText(data.getContent());
    }

    @Override
    public void requesta(Object obj) {
        if (obj instanceof ExtensionDetailBean) {
            ExtensionDetailBean bean = (ExtensionDetailBean) obj;
            if (bean.getCode() == 1) {
                // On code 1 the data goes to show(), which a subclass may override; any other code
                // only toasts.
                show(bean.getData());
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (obj instanceof Bean) {
            Toast.makeText(this, ((Bean) obj).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
