package com.welrolin.huituo.utils.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.welrolin.huituo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Baidu map layer of one POI search result: a marker per POI; a tap on one of its markers calls
 * onPoiClick with the POI's index in the result.
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    /**
     * There is one entry per POI in result order, with null for a POI without a location. A list
     * index therefore equals the POI index that onMarkerClick passes on.
     */
    private final List<Marker> markers = new ArrayList<>();
    private PoiResult poiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    /** Adds a marker for every POI of the result that has a location. */
    public void addToMap() {
        if (poiResult == null || poiResult.getAllPoi() == null) {
            return;
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        for (PoiInfo poi : poiResult.getAllPoi()) {
            // Null is stored rather than skipped so the indexes after it stay aligned with
            // getAllPoi.
            markers.add(poi.location == null ? null : baiduMap.addMarker(poi.location, icon, poi.name));
        }
    }

    /** Centres the map on the span of the markers (the stand-in map has no screen size to fit). */
    public void zoomToSpanPaddingBounds(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // The start values are the opposite extremes, so the first marker sets all four.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Marker m : markers) {
            if (m != null) {
                minLat = Math.min(minLat, m.getPosition().latitude);
                maxLat = Math.max(maxLat, m.getPosition().latitude);
                minLng = Math.min(minLng, m.getPosition().longitude);
                maxLng = Math.max(maxLng, m.getPosition().longitude);
            }
        }
        // With no marker, minLat stays 90 and maxLat stays -90, so the map is left where it was.
        if (minLat <= maxLat) {
            // Markers at latitudes 30 and 32 and longitudes 120 and 121 centre the map on (31,
            // 120.5).
            baiduMap.setCenter(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2));
        }
    }

    /** A tap on the POI at index; true if handled. */
    public boolean onPoiClick(int index) {
        // Subclasses override this to react; this one reports every tap as not handled.
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker that is not in this overlay gives -1 and is reported as not handled.
        int index = markers.indexOf(marker);
        return index >= 0 && onPoiClick(index);
    }
}
