// Stand-in for the Tencent vector map SDK's UiSettings.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    private boolean myLocationButton;

    /**
     * Only kept here; the real map shows or hides the button.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
