// Stand-in for the Baidu location SDK (com.baidu.location, not served here): only the members this app calls.
package com.baidu.location;

/**
 * One location fix.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;

    /**
     * Package-private in this stub, so only the stub client makes fixes; the SDK's BDLocation has
     * a public constructor and setters.
     */
    BDLocation(double latitude, double longitude, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Null unless the address was asked for (LocationClientOption.setIsNeedAddress).
     */
    public String getCity() {
        return city;
    }

    /**
     * Null unless the address was asked for (LocationClientOption.setIsNeedAddress).
     */
    public String getAddrStr() {
        return addrStr;
    }
}
