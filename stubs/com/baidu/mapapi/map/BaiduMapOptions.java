// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served here): only the members this app calls.
package com.baidu.mapapi.map;

/**
 * Options for a MapView made in code; the stand-in has none to set.
 */
public class BaiduMapOptions {
}
