// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served here): only the members this app calls.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Answer to an indoor search; the stand-in PoiSearch does not run those.
 */
public class PoiIndoorResult extends SearchResult {
}
