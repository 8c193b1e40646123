/*
 * Maps one row of the order lists. It holds the first goods line for the thumbnail, the totals,
 * the state, the day's sequence tag and, for delivery orders, the courier. Gson fills it by field
 * name, and because it is Serializable a row can be written whole into an Intent or Bundle;
 * nothing here interprets a value.
 */
package com.dw.localstoremerchant.bean;

import java.io.Serializable;

/**
 * One order in the order lists (OrderParentBean.list). status is a numeric string: 1 awaiting
 * payment, 2 awaiting acceptance, 3 on the way (in shop: awaiting verification), 4 delivered or
 * verified and awaiting the review, 5 and above finished.
 * shipping_type "1" is delivery by the merchant; expense_type "1" delivery, "2" in shop.
 */
public class OrderBean implements Serializable {
    private String id;
    private String code;//订单编号
    /**
     * name, icon and quantity cover only the first goods line, while product_count counts every
     * piece. For example, lines of 2 and 3 pieces give quantity "2" and product_count "5".
     */
    private String name;//第一件商品名称
    private String icon;//第一件商品图片
    private String quantity;//第一件商品数量
    private String product_count;//商品总件数
    private String total_amount;
    /**
     * Parse this before any range test. "5 and above" holds for "10" only numerically, because as
     * text "10" sorts before "5", and Integer.parseInt throws on a null or empty value.
     */
    private String status;
    private String status_desc;
    private String tips;
    private String merchant_day_index;//当日订单序号，如 #3
    /**
     * This is text as sent, so parse it before any timing, and expect null when the key is
     * missing.
     */
    private String expect_take_time;//接单截止时间，秒
    /**
     * Read this together with expense_type. Only expense_type tells delivery from in-shop, while
     * shipping_type "1" marks the merchant as the carrier.
     */
    private String shipping_type;
    private String expense_type;
    /**
     * This is null when the reply omits the key, so check it before reading the courier fields.
     */
    private ShippingInfoBean shipping_info;//骑手信息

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getProduct_count() {
        return product_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getMerchant_day_index() {
        return merchant_day_index;
    }

    public void setMerchant_day_index(String merchant_day_index) {
        this.merchant_day_index = merchant_day_index;
    }

    public String getExpect_take_time() {
        return expect_take_time;
    }

    public void setExpect_take_time(String expect_take_time) {
        this.expect_take_time = expect_take_time;
    }

    public String getShipping_type() {
        return shipping_type;
    }

    public void setShipping_type(String shipping_type) {
        this.shipping_type = shipping_type;
    }

    public String getExpense_type() {
        return expense_type;
    }

    public void setExpense_type(String expense_type) {
        this.expense_type = expense_type;
    }

    public ShippingInfoBean getShipping_info() {
        return shipping_info;
    }

    public void setShipping_info(ShippingInfoBean shipping_info) {
        this.shipping_info = shipping_info;
    }

    /**
     * The courier of a delivery order; name is empty while no courier has taken it.
     */
    public static class ShippingInfoBean implements Serializable {
        /**
         * This class is Serializable because it is a field of the Serializable outer bean; without
         * that, writing an OrderBean would throw NotSerializableException. Test name with
         * TextUtils.isEmpty rather than only against null.
         */
        private String name;
        private String mobile;
        private String portrait;
        /**
         * This is display text, unlike the numeric status of the order itself, so no branch should
         * compare against it.
         */
        private String status;//配送状态文字

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
