/*
 * Maps the full detail reply for one order: state, customer, address, amounts, goods lines, price
 * and earnings lines, the out-of-stock choice and the courier. Gson fills it by field name. It is
 * not Serializable, so it travels between screens as a Gson JSON string parsed back into a new
 * instance, which makes the field names also the keys of that hand-off. The nested types only hold
 * data, and the courier reuses OrderBean.ShippingInfoBean so that list and detail share one shape.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * Details of one order, as shown on OrderDetailsActivity and, passed on as Gson JSON, on
 * OutOrderPreviewAty. status, shipping_type and expense_type mean the same as in OrderBean.
 */
public class OrderDetailBean {
    private String id;
    private String code;
    /**
     * Test this as text with equals, or parse it. For example, "3" with expense_type "2" is an
     * in-shop order awaiting verification.
     */
    private String status;
    /**
     * This is display text; branch on status instead.
     */
    private String status_str;
    private String tips;
    private String expense_type;
    private String shipping_type;
    private String pay_type_str;
    private String addtime;
    /**
     * This is separate from consumer_portrait; both are image references as sent, and either is
     * null when its key is absent.
     */
    private String portrait;//用户头像（核销预览）
    private String consumer;
    private String consumer_mobile;
    private String consumer_portrait;
    private String address_all;
    private String arrivetime;//送达时间
    /**
     * This is text here as in the list row, so a null or empty value must be handled before
     * parsing.
     */
    private String expect_take_time;//接单截止时间，秒
    private String remark;//用户备注
    /**
     * These are three separate amounts kept as text. Nothing here recomputes one from the others
     * or checks them against the param and income lines.
     */
    private String total_amount;
    private String reality_amount;//实付金额
    private String merchant_refound;//商家收益
    /**
     * Each list is null when its key is absent. The getter returns the list itself, so a caller
     * that modifies it modifies this bean's list too.
     */
    private List<ProductBean> product;
    private List<ParamBean> param;//优惠等费用明细
    private List<IncomeBean> income;//收益明细
    /**
     * This is null when the key is missing, so check it before reading value or remark.
     */
    private ShortageHandingBean shortage_handing;//缺货处理
    /**
     * This is the same type as OrderBean's courier field, so any change to that class also changes
     * how this reply parses.
     */
    private OrderBean.ShippingInfoBean shipping_info;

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

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getExpense_type() {
        return expense_type;
    }

    public void setExpense_type(String expense_type) {
        this.expense_type = expense_type;
    }

    public String getShipping_type() {
        return shipping_type;
    }

    public void setShipping_type(String shipping_type) {
        this.shipping_type = shipping_type;
    }

    public String getPay_type_str() {
        return pay_type_str;
    }

    public void setPay_type_str(String pay_type_str) {
        this.pay_type_str = pay_type_str;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getConsumer() {
        return consumer;
    }

    public void setConsumer(String consumer) {
        this.consumer = consumer;
    }

    public String getConsumer_mobile() {
        return consumer_mobile;
    }

    public void setConsumer_mobile(String consumer_mobile) {
        this.consumer_mobile = consumer_mobile;
    }

    public String getConsumer_portrait() {
        return consumer_portrait;
    }

    public void setConsumer_portrait(String consumer_portrait) {
        this.consumer_portrait = consumer_portrait;
    }

    public String getAddress_all() {
        return address_all;
    }

    public void setAddress_all(String address_all) {
        this.address_all = address_all;
    }

    public String getArrivetime() {
        return arrivetime;
    }

    public void setArrivetime(String arrivetime) {
        this.arrivetime = arrivetime;
    }

    public String getExpect_take_time() {
        return expect_take_time;
    }

    public void setExpect_take_time(String expect_take_time) {
        this.expect_take_time = expect_take_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getReality_amount() {
        return reality_amount;
    }

    public void setReality_amount(String reality_amount) {
        this.reality_amount = reality_amount;
    }

    public String getMerchant_refound() {
        return merchant_refound;
    }

    public void setMerchant_refound(String merchant_refound) {
        this.merchant_refound = merchant_refound;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public List<ParamBean> getParam() {
        return param;
    }

    public void setParam(List<ParamBean> param) {
        this.param = param;
    }

    public List<IncomeBean> getIncome() {
        return income;
    }

    public void setIncome(List<IncomeBean> income) {
        this.income = income;
    }

    public ShortageHandingBean getShortage_handing() {
        return shortage_handing;
    }

    public void setShortage_handing(ShortageHandingBean shortage_handing) {
        this.shortage_handing = shortage_handing;
    }

    public OrderBean.ShippingInfoBean getShipping_info() {
        return shipping_info;
    }

    public void setShipping_info(OrderBean.ShippingInfoBean shipping_info) {
        this.shipping_info = shipping_info;
    }

    /**
     * One goods line of the order.
     */
    public static class ProductBean {
        private String name;
        /**
         * icon is a plain string here, unlike the material goods line, whose icon is an object.
         */
        private String icon;
        private String price;
        private String quantity;
        private String property;
        /**
         * Nothing here derives one amount from another. For example, a line with price "10.00" and
         * quantity "2" keeps whatever reality_amount the server sent.
         */
        private String reality_amount;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getReality_amount() {
            return reality_amount;
        }

        public void setReality_amount(String reality_amount) {
            this.reality_amount = reality_amount;
        }
    }

    /**
     * One price line such as a discount or the delivery fee: its label and amount.
     */
    public static class ParamBean {
        /**
         * keyword is the label and money the amount, both as text. IncomeBean has the same two
         * fields but is a separate type, matched to its own list by Gson.
         */
        private String keyword;
        private String money;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * One line of the earnings breakdown: its label and amount.
     */
    public static class IncomeBean {
        /**
         * money is text, so summing the lines means parsing each one; for example, "5.00" and
         * "1.50" give 6.50.
         */
        private String keyword;
        private String money;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * What the customer asked for when goods are out of stock: the offered choices and a remark.
     */
    public static class ShortageHandingBean {
        /**
         * value is null when absent. The picked choice is found by scanning the list, because no
         * field points to it directly.
         */
        private String remark;
        private List<ValueBean> value;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        /**
         * One choice; choose is 2 for the one the customer picked.
         */
        public static class ValueBean {
            private String label;
            /**
             * This is an int, unlike the text fields elsewhere. Gson reads the JSON number into
             * it, and a missing key leaves 0, so an absent value reads as not picked rather than
             * null.
             */
            private int choose;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public int getChoose() {
                return choose;
            }

            public void setChoose(int choose) {
                this.choose = choose;
            }
        }
    }
}
