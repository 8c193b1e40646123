/*
 * Holds one picked place as coordinates and text address parts, set through accessors and passed
 * whole between screens by Java serialization.
 */
package com.dw.localstoremerchant.ui.bdlocationd;

import java.io.Serializable;

/**
 * A place picked on BaiduMapActivity, handed back to the caller as a Serializable extra under
 * BaiduMapActivity.LOCATION_INFO. Latitude and longitude are 0 until a point is picked.
 */
public class BDLocationBean implements Serializable {
    /**
     * Plain doubles default to 0, unlike the String fields, which default to null.
     */
    private double latitude;
    private double longitude;
    /**
     * province, city and district are names as text, each set on its own; any of them may stay
     * null.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String name;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
