/*
 * Wraps one page of cash coupons as CouponBean rows; list is null until set and page defaults to
 * 0.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * One page of the shop's cash coupons; page is the page number the server answered for.
 */
public class CashCouponBean {

    private int page;
    private List<CouponBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<CouponBean> getList() {
        return list;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }
}
