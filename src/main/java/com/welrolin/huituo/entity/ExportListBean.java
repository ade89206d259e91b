/*
 * Holds one page of export records beside the reply's code, each with an id and export time kept
 * as text and an int count of the customers in that record, read only through getters.
 */
package com.welrolin.huituo.entity;

import java.util.List;

/**
 * Reply of customercollect/export_log: one page of the user's export records.
 */
public class ExportListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String export_id;
        private String export_time;
        private int customer_count;

        public String getExport_id() {
            return export_id;
        }

        public String getExport_time() {
            return export_time;
        }

        public int getCustomer_count() {
            return customer_count;
        }
    }
}
