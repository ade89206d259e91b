// Stand-in for the Tencent location SDK's TencentLocationManager (its served SDK does not load here):
// reports the position the run sets with setTestLocation (none by default), once per request, on the
// looper the caller names, to a listener not removed since.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TencentLocationManager {
    public static final int COORDINATE_TYPE_GCJ02 = 1;
    private static final TencentLocationManager INSTANCE = new TencentLocationManager();
    private static double[] position;
    private final java.util.Set<TencentLocationListener> listeners = new java.util.HashSet<>();

    private TencentLocationManager() {
    }

    public static TencentLocationManager getInstance(Context context) {
        return INSTANCE;
    }

    /** The position reported from now on; clearTestLocation: none. */
    public static void setTestLocation(double lat, double lng) {
        position = new double[]{lat, lng};
    }

    public static void clearTestLocation() {
        position = null;
    }

    /**
     * The type is ignored here; the SDK reports positions in the chosen coordinate system.
     */
    public void setCoordinateType(int type) {
    }

    /** 0: the request is accepted. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        final double[] p = position;
        listeners.add(listener);
        if (p != null) {
            new Handler(looper == null ? Looper.getMainLooper() : looper).post(new Runnable() {
                @Override
                public void run() {
                    if (!listeners.contains(listener)) {
                        return;
                    }
                    listener.onLocationChanged(new TencentLocation() {
                        public String getProvider() {
                            return "gps";
                        }

                        public double getLatitude() {
                            return p[0];
                        }

                        public double getLongitude() {
                            return p[1];
                        }

                        public float getAccuracy() {
                            return 10;
                        }
                    }, TencentLocation.ERROR_OK, "");
                }
            });
        }
        // Always 0 here; the SDK gives a nonzero code when it cannot start updates.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }
}
