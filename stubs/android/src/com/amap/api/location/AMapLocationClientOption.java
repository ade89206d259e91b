// Stand-in for the AMap location SDK's AMapLocationClientOption (the mode has no effect here).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }
}
