/*
 * Holds the followed industries as id and name pairs beside the reply's code; the list keeps the
 * order it arrived in, and that order is the tab order.
 */
package com.welrolin.huituo.entity;

import java.util.List;

/**
 * Reply of /appapi/information/list_industry_follow: the followed industries of one content type, in tab order.
 */
public class GetIndustryFollowBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int industry_id;
        private String industry_name;

        public int getIndustry_id() {
            return industry_id;
        }

        /**
         * Unlike most items in these replies, an entry here has setters, so code can change or
         * build one in memory; nothing in this class sends such a change back to the server.
         */
        public void setIndustry_id(int industry_id) {
            this.industry_id = industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }
    }
}
