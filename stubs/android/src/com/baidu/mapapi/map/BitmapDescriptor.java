// Stand-in for the Baidu map SDK's BitmapDescriptor: names a drawable resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /**
     * Does nothing here, unlike the SDK, which frees the bitmap.
     */
    public void recycle() {
    }
}
