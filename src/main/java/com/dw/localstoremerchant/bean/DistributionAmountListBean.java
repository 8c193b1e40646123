/*
 * Wraps one page of commission records as DistributionAmountBean rows; page defaults to 0 and list
 * is null until set.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * One page of distribution commission records.
 */
public class DistributionAmountListBean {

    private int page;
    private List<DistributionAmountBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<DistributionAmountBean> getList() {
        return list;
    }

    public void setList(List<DistributionAmountBean> list) {
        this.list = list;
    }
}
