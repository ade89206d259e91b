/*
 * Holds the script categories, each an int cat_id and a display name, beside the reply's code;
 * there is no message field, so an error carries only the code.
 */
package com.welrolin.huituo.entity;

import java.util.List;

/**
 * Reply of /appapi/speechcraft/cat_list: the script categories.
 */
public class SpeechcraftCatBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int cat_id;
        private String cat_name;

        public int getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }
    }
}
