/*
 * Collects a title and a body, checks both, and posts them to the add_extension endpoint through a
 * presenter attached to this activity, whose reply comes back to requesta and whose failure comes
 * back to fail. The mode is read once in initView. It sets both the labels shown and the request
 * field that carries the body, so the two always match.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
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
 * Publishes a promotion of the "type" extra: "1" an article (title and text), "2" a video (title
 * and video address). Closes after a successful publish.
 */
public class AddextensionNewNewActivity extends BaseNewActivity implements LoginContract.IView {

    private EditText extTitle, extContent;
    private PressenterImpl pressenter;
    /**
     * True only when the "type" extra is exactly "2"; any other value, or no extra at all, gives
     * the article mode.
     */
    private boolean video;

    @Override
    protected int getLayout() {
        return R.layout.activity_addextension;
    }

    @Override
    protected void initView() {
        video = "2".equals(getIntent().getStringExtra("type"));
        extTitle = findViewById(R.id.ext_title);
        extContent = findViewById(R.id.ext_content);
        ((TextView) findViewById(R.id.title)).setText(video ? "发布视频" : "发布文章");
        extContent.setHint(video ? "请输入视频地址" : "请输入文章内容");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    @Override
    protected void initData() {
        pressenter = new PressenterImpl();
        // The activity is attached as the presenter's view, so replies to publish arrive in
        // requesta and failures in fail below.
        pressenter.attachView(this);
    }

    private void publish() {
        String title = extTitle.getText().toString().trim();
        String content = extContent.getText().toString().trim();
        // The title is checked first, so with both fields empty only the title prompt shows; both
        // are trimmed, so input of spaces counts as empty.
        if (title.isEmpty()) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (content.isEmpty()) {
            // The hint doubles as the prompt, e.g. in video mode an empty address shows "请输入视频地址".
            Toast.makeText(this, extContent.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", SpUtils.getString(this, "uid"));
        map.put("type", video ? "2" : "1");
        map.put("title", title);
        // The body's key depends on the mode, e.g. type "2" sends type=2, title and video_url,
        // while type "1" sends content instead.
        map.put(video ? "video_url" : "content", content);
        pressenter.sendMessage(this, "/appapi/extension/add_extension", map, Bean.class);
    }

    @Override
    public void requesta(Object obj) {
        Bean bean = (Bean) obj;
        Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        // Code 1 means success and closes the screen after the toast; any other code keeps the
        // form filled so the user can retry.
        if (bean.getCode() == 1) {
            finish();
        }
    }

    @Override
    public void fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
