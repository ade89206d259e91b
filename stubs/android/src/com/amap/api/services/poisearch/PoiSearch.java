// Stand-in for the AMap search SDK's PoiSearch: searches the stand-in POI data (stubs.poi.PoiData)
// by keyword in a city/district code, or around a point, one 1-based page at a time; answers on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

import stubs.poi.PoiData;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> items = new ArrayList<>();
        for (PoiData.Poi p : PoiData.search(query.keyword, null, query.city,
                bound == null ? 0 : bound.center.getLatitude(), bound == null ? 0 : bound.center.getLongitude(),
                bound == null ? 0 : bound.radius, query.pageNum, query.pageSize)) {
            items.add(new PoiItem(new LatLonPoint(p.lat, p.lng), p.name, p.address, p.tel));
        }
        final OnPoiSearchListener l = listener;
        PoiData.answer(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    // Always reports CODE_AMAP_SUCCESS, unlike the AMap SDK, which passes an error
                    // code when a search fails.
                    l.onPoiSearched(new PoiResult(query, items), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public static class Query {
        final String keyword, city;
        int pageSize = 20, pageNum = 1;

        /**
         * The type argument is ignored here; the AMap SDK uses it to restrict results to POI
         * categories.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /** The data file holds only the served regions, so the limit is always in force. */
        public void setCityLimit(boolean limit) {
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
