// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served here): only the members this app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Answer to a forward geocode; the stand-in GeoCoder only does reverse geocoding.
 */
public class GeoCodeResult extends SearchResult {
}
