/*
 * Holds the login result that LoginManager keeps. OKHttpRequest reads the sessionid from it
 * through LoginManager and sends it as the sessionid form field on every request. It is
 * Serializable so it can be stored or passed whole.
 */
package com.dw.localstoremerchant.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private String category_id;
    /**
     * Sent unchanged as the sessionid part of each multipart request built in OKHttpRequest.
     */
    private String sessionid;
    private String jpush_code;
    private String mobile;
    private String easemob_name;
    private String easemob_word;
    /**
     * Unlike the other fields, this is an int, so it reads as 0 until it is set.
     */
    private int withdraw_password;
    private String shop_status;

    public String getShop_status() {
        return shop_status;
    }

    public void setShop_status(String shop_status) {
        this.shop_status = shop_status;
    }

    public int getWithdraw_password() {
        return withdraw_password;
    }

    public void setWithdraw_password(int withdraw_password) {
        this.withdraw_password = withdraw_password;
    }
    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getJpush_code() {
        return jpush_code;
    }

    public void setJpush_code(String jpush_code) {
        this.jpush_code = jpush_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEasemob_name() {
        return easemob_name;
    }

    public void setEasemob_name(String easemob_name) {
        this.easemob_name = easemob_name;
    }

    public String getEasemob_word() {
        return easemob_word;
    }

    public void setEasemob_word(String easemob_word) {
        this.easemob_word = easemob_word;
    }
}
