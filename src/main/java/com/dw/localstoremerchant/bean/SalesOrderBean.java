/*
 * Maps one row of the after-sale list for display: the request code, the goods title and picture,
 * the quantity, the refund amount and the state. Gson fills it by field name, and it holds no
 * logic.
 */
package com.dw.localstoremerchant.bean;

/**
 * One after-sale (refund) request in the list. status is "2" refunded, "3" waiting for the
 * merchant, "4" refused.
 */
public class SalesOrderBean {
    private String id;
    private String code;//售后单号
    private String title;//商品名称
    /**
     * icon is a plain string here, like in the order rows and unlike in the material goods lines.
     */
    private String icon;
    private String quantity;
    private String refund_amount;
    /**
     * These are text codes, so test them with equals, e.g. "3".equals(status). status_name is
     * display text only.
     */
    private String status;
    private String status_name;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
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
}
