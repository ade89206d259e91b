package com.welrolin.huituo.entity;

import java.util.List;

/**
 * A page of promotions: the user's own (extensionlist) or those of the user that others liked or
 * favourited. Not a Bean subclass: MessageNewFragment tests `instanceof Bean` first.
 */
public class GetExtensionListBean {

    private int code;
    /**
     * Null if never set; read code before using it.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int here, while the liked and favourite beans carry promotion ids as strings.
         */
        private int extension_id;
        /** 1 article, 2 video. */
        private int type;
        private String title;
        /** Text of an article. */
        private String content;
        /** Address of a video. */
        private String video_url;

        public int getExtension_id() {
            return extension_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
