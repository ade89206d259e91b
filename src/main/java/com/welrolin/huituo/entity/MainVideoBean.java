/*
 * Holds one page of videos for a list, each an int id, a title and a cover image address; the
 * video's own address is not here and arrives in ContentDetailBean as video_url.
 */
package com.welrolin.huituo.entity;

import java.util.List;

/**
 * Reply of /appapi/video/video_list: one page of videos.
 */
public class MainVideoBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String coverImg;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
