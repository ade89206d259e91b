// Stand-in for the Tencent vector map SDK's LatLng.
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLng {
    public double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
