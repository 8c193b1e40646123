/*
 * Pairs a list of MaterialCarBean items with one merchant, reusing the nested MerchantBean type
 * from MaterialDetailsBean instead of defining its own.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

public class MaterialCarParentBean {
    private List<MaterialCarBean> list;
    private MaterialDetailsBean.MerchantBean merchant;

    public List<MaterialCarBean> getList() {
        return list;
    }

    public void setList(List<MaterialCarBean> list) {
        this.list = list;
    }

    public MaterialDetailsBean.MerchantBean getMerchant() {
        return merchant;
    }

    public void setMerchant(MaterialDetailsBean.MerchantBean merchant) {
        this.merchant = merchant;
    }
}
