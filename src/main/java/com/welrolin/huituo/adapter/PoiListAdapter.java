package com.welrolin.huituo.adapter;

import com.baidu.mapapi.model.LatLng;

/**
 * Only its listener type is used: the map screen implements it (a child POI's location).
 */
public class PoiListAdapter {

    /**
     * Gets the chosen child POI's coordinate as the map SDK's LatLng.
     */
    public interface OnGetChildrenLocationListener {
        void getChildrenLocation(LatLng coor);
    }
}
