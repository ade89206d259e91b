// Stand-in for the Baidu search SDK's PoiNearbySearchOption (keyword search within a radius).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    String keyword;
    LatLng location;
    int radius, pageNum, pageCapacity = 10;

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    public PoiNearbySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiNearbySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    /** Only POIs inside the radius are given (always so here). */
    public PoiNearbySearchOption radiusLimit(boolean limit) {
        return this;
    }

    /**
     * The scope is ignored here, unlike the SDK, where it sets the answer's detail level.
     */
    public PoiNearbySearchOption scope(int scope) {
        return this;
    }
}
