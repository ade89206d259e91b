// Stand-in for the Baidu search SDK's SuggestionResult (the app never asks for one).
package com.baidu.mapapi.search.sug;

public class SuggestionResult extends com.baidu.mapapi.search.core.SearchResult {
}
