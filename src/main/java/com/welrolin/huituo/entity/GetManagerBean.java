/*
 * Holds one page of collected customers: data.count is the total held on the server, while
 * list_data carries only this page's rows, each with an id, company, phone, province, city, area
 * and street address. Each row also has a string flag that the screen flips through setIscheck; it
 * starts at "0" and is kept only in memory.
 */
package com.welrolin.huituo.entity;

import java.util.List;

/**
 * Reply of customercollect/customer_list: one page of the user's collected customers and the total.
 */
public class GetManagerBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total across all pages, so it can exceed the size of list_data; comparing the two shows
         * how many rows remain, e.g. a count of 45 with 20 rows loaded leaves 25.
         */
        private int count;
        private List<ListDataBean> list_data;

        public int getCount() {
            return count;
        }

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public static class ListDataBean {
            private String customer_id;
            private String company_name;
            private String tel;
            private String province;
            private String city;
            private String area;
            private String address;
            /** "1" when the row is checked on the screen; not sent by the server. */
            private String ischeck = "0";

            public String getCustomer_id() {
                return customer_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getTel() {
                return tel;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public String getIscheck() {
                return ischeck;
            }

            /**
             * The flag is a string, not a boolean: only "1" means checked, and any other text is
             * stored as is and reads as unchecked wherever code tests for "1".
             */
            public void setIscheck(String ischeck) {
                this.ischeck = ischeck;
            }
        }
    }
}
