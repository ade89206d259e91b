// Stand-in for the Baidu map SDK's Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final BaiduMap map;
    private final LatLng position;
    private final String title;

    Marker(BaiduMap map, LatLng position, String title) {
        this.map = map;
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only drops it from the map's list; nothing is redrawn.
     */
    public void remove() {
        map.remove(this);
    }
}
