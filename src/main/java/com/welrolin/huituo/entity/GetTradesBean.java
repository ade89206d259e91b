package com.welrolin.huituo.entity;

import java.util.List;

/**
 * Reply of customercollect/trades_list: the industries of the map screen's picker (the first three are the hot ones).
 */
public class GetTradesBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String tradeName;
        /** "1" for the trade picked in the popup. */
        private String param_check = "0";

        public String getTradeName() {
            return tradeName;
        }

        public String getParam_check() {
            return param_check;
        }

        /**
         * The strings "0" and "1", not booleans; a fresh item starts at "0", not picked.
         */
        public void setParam_check(String param_check) {
            this.param_check = param_check;
        }
    }
}
