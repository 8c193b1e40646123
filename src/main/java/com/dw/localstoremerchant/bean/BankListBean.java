/*
 * Holds one bank entry with id, bank_name and icon as Strings. With no argument constructor,
 * values arrive only through the setters.
 */
package com.dw.localstoremerchant.bean;

import java.io.Serializable;

/**
 * A bank that a card can be opened at. Serializable because BankListActivity returns the chosen
 * one under the "bank" extra.
 */
public class BankListBean implements Serializable {
    private String id;
    private String bank_name;
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
