/*
 * Maps one material order's detail reply onto plain fields through Gson's name matching. Readers
 * take the code, status, delivery contact, paid amount and goods lines straight from the getters,
 * and nothing here checks or converts a value.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * Details of one material order with its delivery contact and goods lines. status is a numeric
 * string with the same meaning as in MaterialOrderListBean.ListBean.
 */
public class MaterialOrderDetailsBean {
    private String id;
    private String code;
    /**
     * This is numeric text, not a number, so test it as "1".equals(status), which stays false on a
     * missing key; status.equals("1") would throw on null.
     */
    private String status;
    private String status_name;
    private String contacts;
    private String mobile;
    private String address;
    private String reality_amount;//实付金额
    /**
     * This reuses the order list's goods-line type, so a change to
     * MaterialOrderListBean.ListBean.ProductBean changes how both replies parse. The getter
     * returns the list itself, which is null when the key is absent.
     */
    private List<MaterialOrderListBean.ListBean.ProductBean> product;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReality_amount() {
        return reality_amount;
    }

    public void setReality_amount(String reality_amount) {
        this.reality_amount = reality_amount;
    }

    public List<MaterialOrderListBean.ListBean.ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<MaterialOrderListBean.ListBean.ProductBean> product) {
        this.product = product;
    }
}
