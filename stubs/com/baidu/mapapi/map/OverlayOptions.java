// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served here): only the members this app calls.
package com.baidu.mapapi.map;

/**
 * Something drawn over the map (see MarkerOptions).
 */
public abstract class OverlayOptions {
}
