// Stand-in for the AMap location SDK's AMapLocation: a Location with the region it lies in.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String province, city, district, adCode;

    AMapLocation(double latitude, double longitude, String province, String city, String district, String adCode) {
        super("gps");
        setLatitude(latitude);
        setLongitude(longitude);
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** District code. */
    public String getAdCode() {
        return adCode;
    }

    /** 0: a good fix (the stand-in reports nothing else). */
    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }
}
