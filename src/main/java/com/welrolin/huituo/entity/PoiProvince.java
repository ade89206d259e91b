package com.welrolin.huituo.entity;

import java.util.List;

/**
 * assets/full.json: provinces, their cities and the cities' districts; a district's code is the
 * AMap district code searched by the map screen.
 */
public class PoiProvince {

    /**
     * Three levels: provinces, their cities, and each city's districts. Only districts carry a
     * code.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<CityBean> children;

        public String getName() {
            return name;
        }

        public List<CityBean> getChildren() {
            return children;
        }
    }

    public static class CityBean {
        private String name;
        private List<AreaBean> children;

        public String getName() {
            return name;
        }

        public List<AreaBean> getChildren() {
            return children;
        }
    }

    public static class AreaBean {
        private String name;
        /**
         * A string, handed to the map search as is.
         */
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
