// Stand-in for the Baidu search SDK's PoiIndoorResult (the app never asks for one).
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult extends com.baidu.mapapi.search.core.SearchResult {
}
