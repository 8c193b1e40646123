// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served here): only the members this app calls.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * A place: name, address, city and position.
 */
public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
