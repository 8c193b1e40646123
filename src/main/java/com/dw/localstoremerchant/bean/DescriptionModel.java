/*
 * Holds four explanation texts, for actual receipts, monthly actual receipts, in-store and on-site
 * service, each with a plain getter and setter.
 */
package com.dw.localstoremerchant.bean;

public class DescriptionModel {
    /**
     * None of the getters supplies a default, so an unset text is returned as null.
     */
    private String reality_receive_explain;//实际到账解释
    private String month_reality_recive_expain;//月度实际到账解释
    private String to_store_desc;//到店说明
    private String to_door_desc;//上门服务说明

    public String getReality_receive_explain() {
        return reality_receive_explain;
    }

    public void setReality_receive_explain(String reality_receive_explain) {
        this.reality_receive_explain = reality_receive_explain;
    }

    public String getMonth_reality_recive_expain() {
        return month_reality_recive_expain;
    }

    public void setMonth_reality_recive_expain(String month_reality_recive_expain) {
        this.month_reality_recive_expain = month_reality_recive_expain;
    }

    public void setTo_store_desc(String to_store_desc) {
        this.to_store_desc = to_store_desc;
    }

    public void setTo_door_desc(String to_door_desc) {
        this.to_door_desc = to_door_desc;
    }

    public String getTo_store_desc() {
        return to_store_desc;
    }

    public String getTo_door_desc() {
        return to_door_desc;
    }
}
