/*
 * Shows the detail of one poster. initView finds the title and cover views and wires back.
 * initData sends the token, the stored uid and the "poster_id" extra to the poster detail
 * endpoint. requesta fills the views from a reply with code 1 and toasts the backend's message
 * otherwise. A network failure reaches fail and is shown as a toast.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.ContentDetailBean;
import com.welrolin.huituo.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One poster (extra "poster_id"): its title and picture.
 */
public class PosterNewNewActivity extends BaseNewActivity implements LoginContract.IView {

    private TextView title;
    private ImageView cover;

    @Override
    protected int getLayout() {
        return R.layout.activity_poster;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        cover = findViewById(R.id.cover);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter is local because this screen makes a single request, and the view attached
        // here receives its reply.
        PressenterImpl pressenter = new PressenterImpl();
        pressenter.attachView(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", SpUtils.getString(this, "uid"));
        map.put("poster_id", getIntent().getStringExtra("poster_id"));
        pressenter.sendMessage(this, "/appapi/poster/poster_detail", map, ContentDetailBean.class);
    }

    @Override
    public void requesta(Object obj) {
        // Replies of any other class are ignored.
        if (obj instanceof ContentDetailBean) {
            ContentDetailBean bean = (ContentDetailBean) obj;
            if (bean.getCode() == 1) {
                title.setText(bean.getData().getTitle());
                cover.setContentDescription(bean.getData().getCoverImg());
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
