/*
 * Wraps one page of red envelopes as EnvelopesBean rows; list is null until set and page defaults
 * to 0.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * One page of the shop's red envelopes; page is the page number the server answered for.
 */
public class CashEnvelopesBean {

    private int page;
    private List<EnvelopesBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<EnvelopesBean> getList() {
        return list;
    }

    public void setList(List<EnvelopesBean> list) {
        this.list = list;
    }
}
