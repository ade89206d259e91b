// Stand-in for the Baidu search SDK's PoiDetailResult (the app never asks for one).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult extends com.baidu.mapapi.search.core.SearchResult {
}
