/*
 * Holds the server's reply after a material order is placed. Gson fills it by field name, and Java
 * serialization carries it whole between screens; it does no work of its own.
 */
package com.dw.localstoremerchant.bean;

import java.io.Serializable;

/**
 * Reply to placing a material order: the order code to pay with, the amount due and the account
 * balance, both as decimal strings. Passed to PayActivity as the "doneInfo" extra.
 */
public class MaterialDoneBean implements Serializable {
    /**
     * Gson matches each field to the JSON key of the same name, so renaming a field leaves that
     * value null after parsing.
     */
    private String code;//订单编号
    private String total;//待支付金额
    private String balance;//可用余额

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
