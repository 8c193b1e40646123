/*
 * Wraps one page of bill lines as a list, each line a nested ListBean of four text fields; nothing
 * here filters, sorts or sums them.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * One page of financial bill lines for a type (1 earnings, 2 actual receipts) and month.
 */
public class StatisticsListBean {
    /**
     * Stays null until setList is called, so a caller must check for null as well as for an empty
     * list before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One bill line: what it was for, the order number, the amount and when.
     */
    public static class ListBean {
        private String title;
        private String code;//订单号
        private String amount;
        /**
         * The time is kept as the text received; nothing here parses or reformats it.
         */
        private String addtime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
