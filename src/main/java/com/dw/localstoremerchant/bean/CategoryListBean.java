/*
 * Wraps categories as GoodsCategoryBean rows, the same type SystemCategoryAdapter lists.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * The merchant's custom goods categories.
 */
public class CategoryListBean {

    private List<GoodsCategoryBean> list;

    public List<GoodsCategoryBean> getList() {
        return list;
    }

    public void setList(List<GoodsCategoryBean> list) {
        this.list = list;
    }
}
