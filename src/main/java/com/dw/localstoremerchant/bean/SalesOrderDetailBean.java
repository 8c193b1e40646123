/*
 * Maps the detail reply of one after-sale request by Gson field names. It links back to the order
 * through order_id and order_code, and carries the customer's evidence and two numbers to call. It
 * holds data only, and which fields matter depends on status.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * Details of one after-sale request: the order it belongs to, the reason with the customer's
 * remark and pictures, the goods, and the reply when refused (status "4"). status has the same
 * meaning as in SalesOrderBean.
 */
public class SalesOrderDetailBean {
    /**
     * code identifies the after-sale request, while order_id and order_code identify the original
     * order. They are distinct values, so an order lookup must use order_id, not code.
     */
    private String code;//售后单号
    private String order_id;
    private String order_code;
    private String status;
    private String status_name;
    private String addtime;//申请时间
    /**
     * This is text, so comparing it with a line's reality_amount means parsing both.
     */
    private String refund_amount;
    private String reason;//退款原因
    private String remark;//用户说明
    /**
     * Read this only when status is "4"; in other states it may be null or empty.
     */
    private String complete_remark;//拒绝原因
    /**
     * These are picture references as strings. The list is null when the key is absent and may be
     * empty.
     */
    private List<String> pic;//凭证图片
    /**
     * This and web_service_tel are both text as sent, and nothing here checks their format.
     */
    private String consumer_mobile;
    private String web_service_tel;//平台客服电话
    /**
     * This is its own goods-line type, separate from the order detail's and lacking its icon
     * field, so a goods line of one type cannot be passed as the other.
     */
    private List<ProductBean> product;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getComplete_remark() {
        return complete_remark;
    }

    public void setComplete_remark(String complete_remark) {
        this.complete_remark = complete_remark;
    }

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public String getConsumer_mobile() {
        return consumer_mobile;
    }

    public void setConsumer_mobile(String consumer_mobile) {
        this.consumer_mobile = consumer_mobile;
    }

    public String getWeb_service_tel() {
        return web_service_tel;
    }

    public void setWeb_service_tel(String web_service_tel) {
        this.web_service_tel = web_service_tel;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    /**
     * One goods line of the request: unit price and the amount actually paid for the line.
     */
    public static class ProductBean {
        private String name;
        private String price;
        /**
         * The paid amount may differ from price × quantity. For example, price "10.00", quantity
         * "2" and reality_amount "18.00" are kept as they are, since nothing here recomputes them.
         */
        private String reality_amount;
        private String quantity;
        private String property;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getReality_amount() {
            return reality_amount;
        }

        public void setReality_amount(String reality_amount) {
            this.reality_amount = reality_amount;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }
    }
}
