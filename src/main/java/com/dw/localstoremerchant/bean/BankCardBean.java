/*
 * Wraps the accounts returned for one account type. Only ListBean is Serializable, so a single
 * account, not the wrapper, can travel in an Intent extra.
 */
package com.dw.localstoremerchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The merchant's withdrawal accounts of one type (bank cards or Alipay accounts).
 */
public class BankCardBean {

    /**
     * Null until setList is called.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One account. Serializable because the chosen account is returned under the "bank" extra.
     */
    public static class ListBean implements Serializable {
        private String id;
        /**
         * "1" bank card, "2" Alipay account.
         */
        private String type;
        private String open_bank;//开户银行
        private String account_name;//户名
        private String account_number;//账号
        private String mobile;
        private String icon;//银行图标

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The type is compared as text, so callers test against "1" or "2", not numbers.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOpen_bank() {
            return open_bank;
        }

        public void setOpen_bank(String open_bank) {
            this.open_bank = open_bank;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getAccount_number() {
            return account_number;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
