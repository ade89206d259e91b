// Stand-in for the Tencent search SDK's SearchResultObject: one page of POIs in the public list data.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SearchResultObject extends BaseObject {
    public List<SearchResultData> data = new ArrayList<>();

    public static class SearchResultData {
        public String title, address, tel;
        public LatLng latLng;
    }
}
