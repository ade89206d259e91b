// Stand-in for the Baidu search SDK's PoiCitySearchOption (keyword search in a region).
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city, keyword;
    int pageNum, pageCapacity = 10;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    /** The data file holds only the served regions, so the limit is always in force. */
    public PoiCitySearchOption cityLimit(boolean limit) {
        return this;
    }

    /** The detail level of the answer; the stand-in always gives the phone numbers. */
    public PoiCitySearchOption scope(int scope) {
        return this;
    }
}
