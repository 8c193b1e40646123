/*
 * Holds one user who joined through the shop's distribution link. Every value is a plain string.
 * DistributionUserListBean gathers these into a page, and the getters and setters only read and
 * write the fields, with no checks or conversion.
 */
package com.dw.localstoremerchant.bean;

/**
 * One user brought in through the shop's distribution (promotion) link.
 */
public class DistributionUserBean {

    private String id;
    /**
     * Both ids are kept as text, and nothing here checks that merchant_id matches the current
     * shop.
     */
    private String merchant_id;
    private String consumer_id;
    private String nickname;
    private String portrait;//头像
    private String mobile;
    /**
     * Kept as the text given; no parsing or date formatting happens in this class.
     */
    private String addtime;//成为分销用户的时间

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

    public String getConsumer_id() {
        return consumer_id;
    }

    public void setConsumer_id(String consumer_id) {
        this.consumer_id = consumer_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
