package com.welrolin.huituo.activity;

import android.net.Uri;
import android.widget.VideoView;

import com.welrolin.huituo.R;
import com.welrolin.huituo.entity.ContentDetailBean;

/**
 * One video (extras "video_id", "coverImg"): title, cover and the video in a VideoView, with like
 * and favourite buttons (kind "2").
 */
public class VideoNewActivity extends ArticleNewNewActivity {

    private VideoView video;

    @Override
    protected int getLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        // The base class binds its views first, then the video view is added.
        super.initView();
        video = findViewById(R.id.video);
    }

    @Override
    protected String kind() {
        return "2";
    }

    @Override
    protected String idName() {
        return "video_id";
    }

    @Override
    protected String detailPath() {
        return "/appapi/video/video_detail";
    }

    @Override
    protected void show(ContentDetailBean.DataBean data) {
        // Playback starts as soon as the detail arrives, with no wait for a tap.
        video.setVideoURI(Uri.parse(data.getVideo_url()));
        video.start();
    }
}
