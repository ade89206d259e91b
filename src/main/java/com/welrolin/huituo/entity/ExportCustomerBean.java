/*
 * Holds the customers listed under one export record, each a company name, phone and address read
 * only through getters, beside the reply's code; there is no message field, so a failure carries
 * only that code.
 */
package com.welrolin.huituo.entity;

import java.util.List;

/**
 * Reply of customercollect/export_log_customer: the customers of one export record.
 */
public class ExportCustomerBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String company_name;
        private String tel;
        private String address;

        public String getCompany_name() {
            return company_name;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }
    }
}
