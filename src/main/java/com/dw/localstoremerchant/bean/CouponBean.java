/*
 * Holds one cash coupon with every value as a String: face value, spend threshold, issued and
 * remaining counts, validity days, start and end times, status, description and verification code.
 * One type serves both list rows and the scanned-code lookup, so fields a caller never sets stay
 * null.
 */
package com.dw.localstoremerchant.bean;

/**
 * A cash coupon: a list row on the coupon screens, and the coupon found by a scanned
 * verification code.
 */
public class CouponBean {
    private String id;
    private String merchant_id;
    /**
     * money and condition are amounts as text, e.g. a "10" coupon usable once "100" is spent.
     * Parse both before comparing with an order total.
     */
    private String money;//面额
    private String condition;//满多少可用
    private String number;//发放数量
    private String surplus_number;//剩余数量
    private String valid_day;//领取后有效天数
    private String start_time;
    private String end_time;
    /**
     * status is an uninterpreted code here; this class gives its values no meaning.
     */
    private String status;
    private String desc;//优惠券说明
    private String verification_code;//核销码

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSurplus_number() {
        return surplus_number;
    }

    public void setSurplus_number(String surplus_number) {
        this.surplus_number = surplus_number;
    }

    public String getValid_day() {
        return valid_day;
    }

    public void setValid_day(String valid_day) {
        this.valid_day = valid_day;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }
}
