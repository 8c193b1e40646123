/*
 * Holds a store's discount settings: a bonus count, a spend threshold, a first-order reduction and
 * a coupon setting.
 */
package com.dw.localstoremerchant.bean;

public class DisCountBean {
    /**
     * All four values are strings, so a caller that does arithmetic on them must parse them first.
     */
    private String bonusCount;
    private String min_consume;//满减金额
    private String first_order_reduce;//新用户首单优惠
    private String able_use_coupon;//平台赠送优惠券

    public String getBonusCount() {
        return bonusCount;
    }

    public void setBonusCount(String bonusCount) {
        this.bonusCount = bonusCount;
    }

    public String getMin_consume() {
        return min_consume;
    }

    public void setMin_consume(String min_consume) {
        this.min_consume = min_consume;
    }

    public String getFirst_order_reduce() {
        return first_order_reduce;
    }

    public void setFirst_order_reduce(String first_order_reduce) {
        this.first_order_reduce = first_order_reduce;
    }

    public String getAble_use_coupon() {
        return able_use_coupon;
    }

    public void setAble_use_coupon(String able_use_coupon) {
        this.able_use_coupon = able_use_coupon;
    }
}
