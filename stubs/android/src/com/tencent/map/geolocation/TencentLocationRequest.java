// Stand-in for the Tencent location SDK's TencentLocationRequest (the interval has no effect here).
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long millis) {
        return this;
    }
}
