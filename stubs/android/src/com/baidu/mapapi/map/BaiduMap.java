// Stand-in for the Baidu map SDK's BaiduMap: keeps the markers added to it, the marker-click
// listener and the centre it was last moved to.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Marker> markers = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private LatLng center;

    public Marker addMarker(LatLng position, BitmapDescriptor icon, String title) {
        // The icon is dropped here; SDK markers keep and draw theirs.
        Marker m = new Marker(this, position, title);
        markers.add(m);
        return m;
    }

    /** The markers now on the map. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    void remove(Marker m) {
        markers.remove(m);
    }

    public void clear() {
        markers.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap on a marker, as the view would report it; false if nobody handled it. */
    public boolean clickMarker(Marker m) {
        return markerClickListener != null && markerClickListener.onMarkerClick(m);
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public LatLng getCenter() {
        return center;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
