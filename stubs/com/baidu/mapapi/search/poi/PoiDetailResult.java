// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served here): only the members this app calls.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Answer to a place detail search; the stand-in PoiSearch does not run those.
 */
public class PoiDetailResult extends SearchResult {
}
