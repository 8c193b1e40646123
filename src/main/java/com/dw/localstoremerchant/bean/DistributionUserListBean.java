/*
 * Wraps one page of distribution users: page is the page number as an int, and list holds the
 * users on that page.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * One page of users brought in through distribution.
 */
public class DistributionUserListBean {

    /**
     * An int, so it stays 0 when it is never set.
     */
    private int page;
    private List<DistributionUserBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<DistributionUserBean> getList() {
        return list;
    }

    public void setList(List<DistributionUserBean> list) {
        this.list = list;
    }
}
