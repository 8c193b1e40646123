/*
 * Plain serializable data holder for a store's account and shop profile. Each field has one getter
 * and one setter, and the class has no logic of its own. StoreManagerBean.objectFromData fills it
 * from a JSON string with Gson, which by default matches JSON keys to these field names. The
 * snake_case names here are therefore the wire keys, and renaming a field leaves it unset without
 * any error.
 */
package com.dw.localstoremerchant.bean;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can be written out whole; every field is a plain String
 * or int, so all of them serialize with the default mechanism.
 */
public class StoreInfoBean implements Serializable {
    /**
     * Gson leaves any String field null when its key is missing from the JSON, so every String
     * getter here can return null.
     */
    private String id;
    private String mobile;
    private String portrait;
    /**
     * Kept as text, not a number; callers that do arithmetic on the balance must parse it
     * themselves and handle null or a malformed value.
     */
    private String balance;
    /**
     * One of three int fields: Gson sets it to 0 when the key is absent and fails the whole parse
     * if the JSON value cannot be read as a number.
     */
    private int withdraw_password;
    private String jpush_code;
    private String rank;
    private String shipping_type;
    private String category_id;
    private String first_order_reduce;
    private String score;
    private String shop_name;
    private String reason;
    private String shop_status;
    private String auto_take;
    private String success_order_rate;
    /**
     * Like service_order_number below, an int, so a missing key reads back as 0 rather than null.
     */
    private int operation_order_number;
    private int service_order_number;
    /**
     * The three message counts are Strings even though they hold counts, so anything that compares
     * or sums them must parse them first.
     */
    private String message_number;
    private String order_message_number;
    private String system_message_number;

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }


    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setWithdraw_password(int withdraw_password) {
        this.withdraw_password = withdraw_password;
    }

    public void setJpush_code(String jpush_code) {
        this.jpush_code = jpush_code;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setShipping_type(String shipping_type) {
        this.shipping_type = shipping_type;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setFirst_order_reduce(String first_order_reduce) {
        this.first_order_reduce = first_order_reduce;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setShop_status(String shop_status) {
        this.shop_status = shop_status;
    }

    public void setAuto_take(String auto_take) {
        this.auto_take = auto_take;
    }

    public void setSuccess_order_rate(String success_order_rate) {
        this.success_order_rate = success_order_rate;
    }

    public void setOperation_order_number(int operation_order_number) {
        this.operation_order_number = operation_order_number;
    }

    public void setService_order_number(int service_order_number) {
        this.service_order_number = service_order_number;
    }

    public void setMessage_number(String message_number) {
        this.message_number = message_number;
    }

    public void setOrder_message_number(String order_message_number) {
        this.order_message_number = order_message_number;
    }

    public void setSystem_message_number(String system_message_number) {
        this.system_message_number = system_message_number;
    }

    /**
     * Getters return the stored value as is, with no defaults or conversion applied.
     */
    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPortrait() {
        return portrait;
    }


    public String getBalance() {
        return balance;
    }

    public int getWithdraw_password() {
        return withdraw_password;
    }

    public String getJpush_code() {
        return jpush_code;
    }

    public String getRank() {
        return rank;
    }

    public String getShipping_type() {
        return shipping_type;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getFirst_order_reduce() {
        return first_order_reduce;
    }

    public String getScore() {
        return score;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getReason() {
        return reason;
    }

    public String getShop_status() {
        return shop_status;
    }

    public String getAuto_take() {
        return auto_take;
    }

    public String getSuccess_order_rate() {
        return success_order_rate;
    }

    public int getOperation_order_number() {
        return operation_order_number;
    }

    public int getService_order_number() {
        return service_order_number;
    }

    public String getMessage_number() {
        return message_number;
    }

    public String getOrder_message_number() {
        return order_message_number;
    }

    public String getSystem_message_number() {
        return system_message_number;
    }
}
