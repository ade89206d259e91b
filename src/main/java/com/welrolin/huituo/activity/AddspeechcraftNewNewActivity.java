/*
 * Checks one text field and posts it, with the stored uid and the "cat_id" extra, to the
 * speechcraft add endpoint through a presenter attached to this activity. The reply comes back to
 * requesta, which toasts the server's message and closes the screen only on success.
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
import com.welrolin.huituo.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a sales script to the category of the "cat_id" extra (started with "type" "3", a script).
 * Closes after a successful add.
 */
public class AddspeechcraftNewNewActivity extends BaseNewActivity implements LoginContract.IView {

    private EditText content;
    private PressenterImpl pressenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_addspeechcraft;
    }

    @Override
    protected void initView() {
        content = findViewById(R.id.content);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
    }

    @Override
    protected void initData() {
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
    }

    private void add() {
        String text = content.getText().toString().trim();
        // The text is trimmed first, so input of only whitespace is refused before any request is
        // sent.
        if (text.isEmpty()) {
            Toast.makeText(this, "请输入话术内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", SpUtils.getString(this, "uid"));
        // The category is read from the intent at send time; getStringExtra returns null when the
        // extra is absent, and that null then goes into the map.
        map.put("cat_id", getIntent().getStringExtra("cat_id"));
        map.put("content", text);
        pressenter.sendMessage(this, "/appapi/speechcraft/add", map, Bean.class);
    }

    @Override
    public void requesta(Object obj) {
        Bean bean = (Bean) obj;
        Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        // Only code 1 closes the screen; the server message is toasted whatever the code.
        if (bean.getCode() == 1) {
            finish();
        }
    }

    @Override
    public void fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
