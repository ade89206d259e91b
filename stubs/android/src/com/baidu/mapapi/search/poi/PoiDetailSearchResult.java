// Stand-in for the Baidu search SDK's PoiDetailSearchResult (the app never asks for one).
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult extends com.baidu.mapapi.search.core.SearchResult {
}
