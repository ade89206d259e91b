package com.welrolin.huituo.entity;

import java.util.List;

/**
 * Reply of customercollect/search_count: the search keys (or industries) the user's customers came from.
 */
public class SearchKeyBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * May hold an industry name instead of a typed key.
         */
        private String search_key;
        /** "1" for the key picked in the popup. */
        private String param_check = "0";

        public String getSearch_key() {
            return search_key;
        }

        public String getParam_check() {
            return param_check;
        }

        /**
         * The strings "0" and "1"; a fresh item starts at "0", not picked.
         */
        public void setParam_check(String param_check) {
            this.param_check = param_check;
        }
    }
}
