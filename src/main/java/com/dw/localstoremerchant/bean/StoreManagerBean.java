/*
 * Serializable data holder for the editable shop settings: ordering rules, address, media, contact
 * number and opening hours. The opening hours are kept as a list of nested start/end pairs. Fields
 * are named in snake_case to match JSON keys under Gson's default mapping. All accessors store and
 * return values unchanged, lists included by reference, so a caller that mutates a returned list
 * changes this bean.
 */
package com.dw.localstoremerchant.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class StoreManagerBean implements Serializable {
    /**
     * An int here, while StoreInfoBean keeps a field of the same name as a String; Gson reads a
     * missing key as 0.
     */
    private int auto_take;
    /**
     * Money and time values arrive as text and are neither validated nor parsed by this class.
     */
    private String min_consume;
    private String expect_arrive_time;
    private String shipping_type;
    private String shop_name;
    private String portrait;
    private String area;
    private String address;
    private String video;
    private String business_week;
    private String business;
    private String store_tel;
    /**
     * Gson builds this list from a JSON array of objects each shaped like BusinessTimeBean; a
     * missing key leaves it null, not empty.
     */
    private List<BusinessTimeBean> business_time;
    /**
     * Both string lists are null when their keys are absent, so callers must check before
     * iterating.
     */
    private List<String> shop_ads;
    private List<String> shop_imgs;

    public int getAuto_take() {
        return auto_take;
    }

    public void setAuto_take(int auto_take) {
        this.auto_take = auto_take;
    }

    public String getMin_consume() {
        return min_consume;
    }

    public void setMin_consume(String min_consume) {
        this.min_consume = min_consume;
    }

    public static StoreInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, StoreInfoBean.class);
    }

    public String getExpect_arrive_time() {
        return expect_arrive_time;
    }

    public void setExpect_arrive_time(String expect_arrive_time) {
        this.expect_arrive_time = expect_arrive_time;
    }


    public String getShipping_type() {
        return shipping_type;
    }

    public void setShipping_type(String shipping_type) {
        this.shipping_type = shipping_type;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getShop_ads() {
        return shop_ads;
    }

    public void setShop_ads(List<String> shop_ads) {
        this.shop_ads = shop_ads;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getBusiness_week() {
        return business_week;
    }

    public void setBusiness_week(String business_week) {
        this.business_week = business_week;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getStore_tel() {
        return store_tel;
    }

    public void setStore_tel(String store_tel) {
        this.store_tel = store_tel;
    }


    public List<BusinessTimeBean> getBusiness_time() {
        return business_time;
    }

    public void setBusiness_time(List<BusinessTimeBean> business_time) {
        this.business_time = business_time;
    }


    public List<String> getShop_imgs() {
        return shop_imgs;
    }

    public void setShop_imgs(List<String> shop_imgs) {
        this.shop_imgs = shop_imgs;
    }

    /**
     * One opening-hours interval held as two time strings; nothing here checks that start precedes
     * end or that the text is a valid time.
     */
    public static class BusinessTimeBean implements Serializable {
        /**
         * business_time_end : 12:00
         * business_time_start : 11:00
         */

        private String business_time_end;
        private String business_time_start;

        /**
         * Parses a single interval object from JSON with a fresh Gson instance; keys other than
         * the two field names are ignored and missing ones stay null.
         */
        public static BusinessTimeBean objectFromData(String str) {

            return new Gson().fromJson(str, BusinessTimeBean.class);
        }

        public String getBusiness_time_start() {
            return business_time_start;
        }

        public void setBusiness_time_start(String business_time_start) {
            this.business_time_start = business_time_start;
        }

        public String getBusiness_time_end() {
            return business_time_end;
        }

        public void setBusiness_time_end(String business_time_end) {
            this.business_time_end = business_time_end;
        }

        @Override
        public String toString() {
            // Builds a JSON-style object by hand, with start written before end regardless of
            // field order: start 11:00 and end 12:00 give {"business_time_start":"11:00",
            // "business_time_end":"12:00"}, and a null field is written as the quoted text "null".
            return "{" +
                    "\"business_time_start\":\"" + business_time_start + "\"" +
                    ", \"business_time_end\":\"" + business_time_end + "\"" +
                    '}';
        }
    }

}
