package com.welrolin.huituo.activity;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.entity.ContentDetailBean;
import com.welrolin.huituo.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One video (extras "video_id", "coverImg"): title, cover and the video in a VideoView, with like
 * and favourite buttons (kind "2").
 */
public class VideoNewActivity extends BaseNewActivity implements LoginContract.IView, View.OnClickListener {

    private TextView title;
    private VideoView video;
    private ImageView cover;
    private PressenterImpl pressenter;
    private String uid;
    private String videoId;

    @Override
    protected int getLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        video = findViewById(R.id.video);
        cover = findViewById(R.id.cover);
        cover.setContentDescription(getIntent().getStringExtra("coverImg"));
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.like).setOnClickListener(this);
        findViewById(R.id.collect).setOnClickListener(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        uid = SpUtils.getString(this, "uid");
        videoId = getIntent().getStringExtra("video_id");
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        map.put("video_id", videoId);
        pressenter.sendMessage(this, "/appapi/video/video_detail", map, ContentDetailBean.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.like:
                mark("/appapi/fabulous/add");
                break;
            case R.id.collect:
                mark("/appapi/favorites/add");
                break;
        }
    }

    /** Likes or favourites this video (type "2"). */
    private void mark(String path) {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        map.put("id", videoId);
        map.put("type", "2");
        pressenter.sendMessage(this, path, map, Bean.class);
    }

    @Override
    public void requesta(Object obj) {
        if (obj instanceof ContentDetailBean) {
            ContentDetailBean bean = (ContentDetailBean) obj;
            if (bean.getCode() == 1) {
                title.setText(bean.getData().getTitle());
                video.setVideoURI(Uri.parse(bean.getData().getVideo_url()));
                video.start();
                cover.setContentDescription(bean.getData().getCoverImg());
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
