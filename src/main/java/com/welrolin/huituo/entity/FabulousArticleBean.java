package com.welrolin.huituo.entity;

import java.util.List;

/**
 * A page of the user's liked articles (kind 1) and liked promoted articles (kind 4).
 */
public class FabulousArticleBean {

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
     * Two different ids. Cancel takes fabulousId, while articleId opens the item. For kinds 4 and
     * 5, articleId is a promotion id, not a content id.
     */
    public static class DataBean {
        /** Id of the fabulous record (the cid of cancel). */
        private String fabulousId;
        /** 1 article, 2 video, 4 promoted article, 5 promoted video. */
        private int fabulousType;
        /** Content id, or promotion id for kinds 4 and 5. */
        private String articleId;
        private String title;
        private String coverImg;

        public String getFabulousId() {
            return fabulousId;
        }

        public int getFabulousType() {
            return fabulousType;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
