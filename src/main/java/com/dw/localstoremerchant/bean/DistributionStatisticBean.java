package com.dw.localstoremerchant.bean;

import java.io.Serializable;

/**
 * Holds distribution totals: user counts as ints and money amounts as strings. It is Serializable
 * so it can be passed whole.
 */
public class DistributionStatisticBean implements Serializable {

    /**
     * As an int, an unset user count reads as 0, while an unset amount reads as null.
     */
    private int userAll;//累计分销用户数
    private int userLast;//上月新增分销用户数
    private String amountAll;//累计分销金额
    private String amountLast;//上月分销金额

    public void setUserAll(int userAll) {
        this.userAll = userAll;
    }

    public void setUserLast(int userLast) {
        this.userLast = userLast;
    }

    public void setAmountAll(String amountAll) {
        this.amountAll = amountAll;
    }

    public void setAmountLast(String amountLast) {
        this.amountLast = amountLast;
    }

    public int getUserAll() {
        return userAll;
    }

    public int getUserLast() {
        return userLast;
    }

    public String getAmountAll() {
        return amountAll;
    }

    public String getAmountLast() {
        return amountLast;
    }
}
