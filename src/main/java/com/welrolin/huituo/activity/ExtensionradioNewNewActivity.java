/*
 * Reuses the promotion screen's fetch, like and favourite flow, changing only the layout, the mark
 * kind and what the detail fills in. The body field shows the video address and the VideoView is
 * given the same address. Playback starts only when the video is tapped.
 */
package com.welrolin.huituo.activity;

import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.welrolin.huituo.R;
import com.welrolin.huituo.entity.GetExtensionListBean;

/**
 * Shows and plays the promoted video of the "extension_id" extra; like and favourite it (kind "5").
 */
public class ExtensionradioNewNewActivity extends ExtensionarticleNewActivity {

    private VideoView video;

    @Override
    protected int getLayout() {
        return R.layout.activity_extensionradio;
    }

    @Override
    protected String kind() {
        return "5";
    }

    @Override
    protected void initView() {
        // super.initView runs first: it reads the id, binds the title and body and sets the click
        // listeners. Only then is the video view looked up in this layout.
        super.initView();
        video = findViewById(R.id.video_view);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles playback: it pauses when playing, otherwise it starts or resumes.
                if (video.isPlaying()) {
                    video.pause();
                } else {
                    video.start();
                }
            }
        });
    }

    @Override
    protected void show(GetExtensionListBean.DataBean data) {
        extTitle.setText(data.getTitle());
        extContent.setText(data.getVideo_url());
        // The address is parsed into a Uri and set on the player; nothing starts until the user
        // taps.
        video.setVideoURI(Uri.parse(data.getVideo_url()));
    }
}
