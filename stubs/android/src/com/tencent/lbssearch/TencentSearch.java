// Stand-in for the Tencent search SDK's TencentSearch (the served one only talks to its online service):
// searches the stand-in POI data (stubs.poi.PoiData); a page past the end has an empty data list.
// Answers on the main looper.
package com.tencent.lbssearch;

import android.content.Context;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import stubs.poi.PoiData;

public class TencentSearch {
    public TencentSearch(Context context) {
    }

    public void search(SearchParam param, final HttpResponseListener<BaseObject> listener) {
        final SearchResultObject result = new SearchResultObject();
        SearchParam.Nearby n = param.nearby;
        for (PoiData.Poi p : PoiData.search(param.keyword, param.region == null ? null : param.region.city, null,
                n == null ? 0 : n.center.latitude, n == null ? 0 : n.center.longitude, n == null ? 0 : n.radius,
                param.pageIndex, param.pageSize)) {
            SearchResultObject.SearchResultData d = new SearchResultObject.SearchResultData();
            d.title = p.name;
            d.address = p.address;
            d.tel = p.tel;
            d.latLng = new LatLng(p.lat, p.lng);
            result.data.add(d);
        }
        PoiData.answer(new Runnable() {
            @Override
            public void run() {
                // This always reports success with status 200; the SDK calls onFailure when a
                // search fails.
                listener.onSuccess(200, result);
            }
        });
    }
}
