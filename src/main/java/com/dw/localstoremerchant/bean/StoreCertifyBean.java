/*
 * Holds a merchant certification as plain fields with getters and setters, and no checks or logic:
 * each value comes back exactly as it was set. The shop type, the area and the licence each keep a
 * code or id beside a display name or picture size, stored as separate fields that nothing here
 * keeps in step. The nested LicenseBean holds the licence picture in two sizes.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * The merchant's certification as submitted: the model (shop_type), the shop with its category
 * and area (ids and names), the legal person and the licence pictures.
 */
public class StoreCertifyBean {
    /**
     * shop_type holds the model as a code, and shop_type_name holds its display text; the two are
     * set separately, so one can change without the other.
     */
    private String shop_type;//认证模式
    private String shop_type_name;
    private String category_id;
    private String shop_name;
    /**
     * province, city and county hold ids, and the *_name fields below hold their display names;
     * each is a separate string, so a caller that changes an id must also set the matching name.
     */
    private String province;
    private String city;
    private String county;
    private String province_name;
    private String city_name;
    private String county_name;
    private String address;//地图选点名称
    private String street;//详细地址
    /**
     * As primitive doubles, latitude and longitude read 0.0 when never filled, so this bean alone
     * cannot tell an unset point from one at 0,0.
     */
    private double latitude;//地图选点坐标
    private double longitude;
    private String id_name;//法人姓名
    private String identification;//法人身份证号
    /**
     * license stays null until setLicense is called, so a caller must check it before reading
     * getOg or getSm through it.
     */
    private LicenseBean license;//营业执照
    /**
     * setOther_documents keeps the list reference it is given, so later changes to that list show
     * through the getter; the field may also be null.
     */
    private List<String> other_documents;//其他证件
    private String description;//商家介绍

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getShop_type_name() {
        return shop_type_name;
    }

    public void setShop_type_name(String shop_type_name) {
        this.shop_type_name = shop_type_name;
    }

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

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCounty_name() {
        return county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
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

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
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

    public LicenseBean getLicense() {
        return license;
    }

    public void setLicense(LicenseBean license) {
        this.license = license;
    }

    public List<String> getOther_documents() {
        return other_documents;
    }

    public void setOther_documents(List<String> other_documents) {
        this.other_documents = other_documents;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The licence picture in its sizes: og the original, sm the small one.
     */
    public static class LicenseBean {
        /**
         * og and sm are independent strings, and nothing here requires both to be present.
         */
        private String og;
        private String sm;

        public String getOg() {
            return og;
        }

        public void setOg(String og) {
            this.og = og;
        }

        public String getSm() {
            return sm;
        }

        public void setSm(String sm) {
            this.sm = sm;
        }
    }
}
