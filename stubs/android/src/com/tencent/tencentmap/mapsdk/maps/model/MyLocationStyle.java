// Stand-in for the Tencent vector map SDK's MyLocationStyle (how the location layer is drawn; kept only).
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {
    private int strokeWidth, fillColor, type;

    public MyLocationStyle strokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle fillColor(int color) {
        fillColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }
}
