/*
 * Holds one server page of fund changes. Each row is a ListBean whose values all stay Strings, so
 * the model does no parsing or formatting.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * One page of fund changes (资金明细) for a chosen year and month.
 */
public class AmountDetailsBean {

    /**
     * page is the page number of this batch; it stays 0 and list stays null until set.
     */
    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One fund change. The amount is kept as the server sends it, e.g. "+12.50" or "-30.00".
     */
    public static class ListBean {
        private String id;
        private String title;//变动说明
        private String amount;//变动金额
        private String type;//变动类型
        /**
         * addtime is kept as unparsed text.
         */
        private String addtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
