// Stand-in for the AMap search SDK's PoiItem: one POI of a search result.
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title, snippet, tel;

    public PoiItem(LatLonPoint point, String title, String snippet, String tel) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
