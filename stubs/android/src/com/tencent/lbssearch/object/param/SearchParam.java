// Stand-in for the Tencent search SDK's SearchParam: a keyword with a region (province+city+district
// names) or a circle around a point, and the page (first page 1).
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SearchParam {
    public final String keyword;
    public final Region region;
    public final Nearby nearby;
    public int pageIndex = 1, pageSize = 10;

    public SearchParam(String keyword, Region region) {
        this.keyword = keyword;
        this.region = region;
        this.nearby = null;
    }

    public SearchParam(String keyword, Nearby nearby) {
        this.keyword = keyword;
        this.region = null;
        this.nearby = nearby;
    }

    public SearchParam pageIndex(int index) {
        pageIndex = index;
        return this;
    }

    public SearchParam pageSize(int size) {
        pageSize = size;
        return this;
    }

    public static class Region {
        public final String city;

        public Region(String city) {
            this.city = city;
        }

        /** Whether to widen to the whole country when the region has nothing; the data file holds only its regions. */
        public Region autoExtend(boolean extend) {
            return this;
        }
    }

    public static class Nearby {
        public final LatLng center;
        public final int radius;

        public Nearby(LatLng center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
