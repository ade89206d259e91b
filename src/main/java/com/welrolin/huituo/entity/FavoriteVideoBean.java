package com.welrolin.huituo.entity;

import java.util.List;

/**
 * A page of the user's favourite videos (kind 2) and promoted videos (kind 5).
 */
public class FavoriteVideoBean {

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

    /**
     * Two different ids. Cancel takes favoriteId, while videoId opens the item. For kinds 4 and 5,
     * videoId is a promotion id, not a content id.
     */
    public static class DataBean {
        /** Id of the favorite record (the cid of cancel). */
        private String favoriteId;
        /** 1 article, 2 video, 4 promoted article, 5 promoted video. */
        private int favoriteType;
        /** Content id, or promotion id for kinds 4 and 5. */
        private String videoId;
        private String title;
        private String coverImg;

        public String getFavoriteId() {
            return favoriteId;
        }

        public int getFavoriteType() {
            return favoriteType;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
