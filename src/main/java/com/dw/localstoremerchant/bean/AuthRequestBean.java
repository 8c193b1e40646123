/*
 * Gathers every field of one shop certification request into one mutable object, so each step can
 * set its part and the sender reads them together. Text fields start null and numeric fields start
 * at 0 until a step sets them.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * Certification request filled step by step by the three certification fragments and sent by
 * AuthCollection.shopCertification.
 */
public class AuthRequestBean {
    private String category_id;
    private String shop_name;
    /**
     * province, city and county are held as separate Strings, one per area level.
     */
    private String province;
    private String city;
    private String county;
    private String address;
    private String street;
    /**
     * 1 delivery, 2 in-store, 3 both; 0 means not chosen yet.
     */
    private int shop_type;
    private String id_name;
    private String identification;
    /**
     * Both coordinates are primitive doubles, so they read 0.0 until set; there is no separate
     * unset value.
     */
    private double latitude;
    private double longitude;
    /**
     * A local File or an already uploaded url, as the qualification step holds it.
     */
    private Object license;
    /**
     * Entries are typed Object, like license, so a reader must check each element's type before
     * using it.
     */
    private List<Object> other_certificate;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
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

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public String getId_name() {
        return id_name;
    }

    public void setId_name(String id_name) {
        this.id_name = id_name;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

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

    public Object getLicense() {
        return license;
    }

    public void setLicense(Object license) {
        this.license = license;
    }

    public List<Object> getOther_certificate() {
        return other_certificate;
    }

    public void setOther_certificate(List<Object> other_certificate) {
        this.other_certificate = other_certificate;
    }
}
