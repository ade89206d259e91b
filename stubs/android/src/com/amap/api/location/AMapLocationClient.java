// Stand-in for the AMap location SDK's AMapLocationClient: this machine has no location device, so it
// reports the position the run sets with setTestLocation (none by default), once per startLocation,
// on the main looper.
package com.amap.api.location;

import android.content.Context;

import stubs.poi.PoiData;

public class AMapLocationClient {
    private static AMapLocation position;
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    /** The position every client reports from now on; null: none. */
    public static void setTestLocation(double lat, double lng, String province, String city, String district, String adCode) {
        position = new AMapLocation(lat, lng, province, city, district, adCode);
    }

    public static void clearTestLocation() {
        position = null;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        final AMapLocation fix = position;
        if (fix != null) {
            PoiData.answer(new Runnable() {
                @Override
                public void run() {
                    if (started && listener != null) {
                        listener.onLocationChanged(fix);
                    }
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
