// Stand-in for the Tencent vector map SDK's TencentMap: keeps the markers added to it, the camera
// position and the last position its location layer was given; enabling the location layer
// activates the location source, as the real map does.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LocationSource source;
    private boolean myLocationEnabled;
    private Location myLocation;
    private CameraPosition camera;
    private OnMapLongClickListener longClickListener;
    private OnMyLocationClickListener myLocationClickListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Kept but never called here; the real map calls it on a long press.
     */
    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setMyLocationClickListener(OnMyLocationClickListener listener) {
        myLocationClickListener = listener;
    }

    public void setBuildingEnable(boolean enable) {
    }

    public void setLocationSource(LocationSource source) {
        this.source = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !myLocationEnabled && source != null) {
            source.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            });
        } else if (!enabled && myLocationEnabled && source != null) {
            source.deactivate();
        }
        myLocationEnabled = enabled;
    }

    /** The last position the location layer was given (null: none). */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    /**
     * Null until moveCamera here; the real map always reports its camera.
     */
    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void clear() {
        markers.clear();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    /** The markers now on the map. */
    public List<MarkerOptions> getMarkers() {
        return new ArrayList<>(markers);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClicked(LatLng latLng);
    }
}
