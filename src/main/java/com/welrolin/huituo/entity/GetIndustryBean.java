/*
 * Holds a list of industries as int catId and catName pairs beside the reply's code, read only
 * through getters; nothing here filters or sorts the list, so it keeps the server's order.
 */
package com.welrolin.huituo.entity;

import java.util.List;

/**
 * Reply of /appapi/information/industry_list: the industries not followed yet.
 */
public class GetIndustryBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int catId;
        private String catName;

        public int getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }
    }
}
