/*
 * Holds today's totals beside a list of nested ListBean rows, each with an order code, the paid
 * amount and the verification time, all kept as text with no parsing.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * One page of verified (核销) orders with today's totals shown above the list.
 */
public class VerfyRecordBean {
    private String amount;//今日核销收入
    private String total;//今日核销单数
    /**
     * Null until setList is called, so a page with no rows must be checked for null before it is
     * shown or appended.
     */
    private List<ListBean> list;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One verified order.
     */
    public static class ListBean {
        private String code;//订单号
        private String reality_amount;//实付金额
        /**
         * Kept as the text received; nothing here parses the time or orders the rows by it.
         */
        private String confirmtime;//核销时间

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getReality_amount() {
            return reality_amount;
        }

        public void setReality_amount(String reality_amount) {
            this.reality_amount = reality_amount;
        }

        public String getConfirmtime() {
            return confirmtime;
        }

        public void setConfirmtime(String confirmtime) {
            this.confirmtime = confirmtime;
        }
    }
}
