package com.welrolin.huituo.entity;

/**
 * Reply of the detail calls (article_detail, video_detail, poster_detail): one item; content is an
 * article's text, video_url a video's address.
 */
public class ContentDetailBean {

    /**
     * Read data only when this is 1.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One shape for three calls. Read content for an article and video_url for a video; the field
     * that doesn't fit the call is not meant for that kind.
     */
    public static class DataBean {
        private String title;
        private String coverImg;
        private String content;
        private String video_url;

        public String getTitle() {
            return title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getContent() {
            return content;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
