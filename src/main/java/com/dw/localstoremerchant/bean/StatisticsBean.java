/*
 * Holds one statistics reply as plain text fields, each set and read whole through its getter and
 * setter with no checking or conversion. The totals come in pairs, an all-time value and this
 * month's value, for both earnings and the amount actually received, beside the customer and
 * completed-order counts.
 */
package com.dw.localstoremerchant.bean;

/**
 * Financial summary for the statistics screen. Amounts are decimal strings, counts plain numbers
 * as text; both are shown as they come.
 */
public class StatisticsBean {
    /**
     * Every field is a String, so a value that was never set reads as null rather than zero; a
     * caller must handle that before showing or parsing it.
     */
    private String amount;//累计收益
    private String user;//顾客数
    private String orders;//完成订单数
    private String month_total;//本月订单数
    private String month_amount;//本月收益
    private String reality_amount;//累计实收
    private String reality_month_amount;//本月实收

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getMonth_total() {
        return month_total;
    }

    public void setMonth_total(String month_total) {
        this.month_total = month_total;
    }

    public String getMonth_amount() {
        return month_amount;
    }

    public void setMonth_amount(String month_amount) {
        this.month_amount = month_amount;
    }

    public String getReality_amount() {
        return reality_amount;
    }

    public void setReality_amount(String reality_amount) {
        this.reality_amount = reality_amount;
    }

    public String getReality_month_amount() {
        return reality_month_amount;
    }

    public void setReality_month_amount(String reality_month_amount) {
        this.reality_month_amount = reality_month_amount;
    }
}
