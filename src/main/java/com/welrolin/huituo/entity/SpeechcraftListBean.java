/*
 * Holds one page of scripts, each an int speechcraft_id and its text, beside the reply's code;
 * like the category reply, it has no message field.
 */
package com.welrolin.huituo.entity;

import java.util.List;

/**
 * A page of sales scripts of one category.
 */
public class SpeechcraftListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int speechcraft_id;
        private String content;

        public int getSpeechcraft_id() {
            return speechcraft_id;
        }

        public String getContent() {
            return content;
        }
    }
}
