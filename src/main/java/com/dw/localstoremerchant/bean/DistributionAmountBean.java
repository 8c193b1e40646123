/*
 * Holds one distribution earnings record, linking a merchant, a consumer and an order with the
 * amounts involved. Every field is a string with a plain getter and setter.
 */
package com.dw.localstoremerchant.bean;

public class DistributionAmountBean {

    private String id;
    private String merchant_id;
    private String consumer_id;
    private String order_id;
    /**
     * The bean derives nothing from order_amount, amount and percent. Each keeps the exact string
     * it was given, so any relation among them depends on whatever supplied the data.
     */
    private String order_amount;
    private String amount;
    private String percent;
    private String type;
    /**
     * Kept as the raw string it was given and never parsed into a date.
     */
    private String addtime;
    private String nickname;

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setConsumer_id(String consumer_id) {
        this.consumer_id = consumer_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getId() {
        return id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getConsumer_id() {
        return consumer_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getPercent() {
        return percent;
    }

    public String getType() {
        return type;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getNickname() {
        return nickname;
    }
}
