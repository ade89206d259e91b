// Stand-in for the Baidu search SDK's PoiSearch: searches the stand-in POI data (stubs.poi.PoiData) in a
// region (province+city+district names) or around a point, pages numbered as the caller numbers them
// (first page 1); an empty page answers RESULT_NOT_FOUND. Answers on the main looper.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import stubs.poi.PoiData;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption o) {
        answer(PoiData.search(o.keyword, o.city == null ? "" : o.city, null, 0, 0, 0, o.pageNum, o.pageCapacity));
        // Always true here; the SDK gives false when the request is not sent.
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption o) {
        answer(PoiData.search(o.keyword, null, null, o.location.latitude, o.location.longitude,
                o.radius, o.pageNum, o.pageCapacity));
        return true;
    }

    private void answer(List<PoiData.Poi> page) {
        final List<PoiInfo> infos = new ArrayList<>();
        for (PoiData.Poi p : page) {
            PoiInfo i = new PoiInfo();
            i.name = p.name;
            i.address = p.address;
            i.phoneNum = p.tel;
            i.location = new LatLng(p.lat, p.lng);
            infos.add(i);
        }
        PoiData.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(new PoiResult(infos));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
