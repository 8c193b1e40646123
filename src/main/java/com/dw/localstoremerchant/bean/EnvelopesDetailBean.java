/*
 * Carries the same envelope fields as EnvelopesBean, without addtime, plus the receive records of
 * one page. A details screen therefore gets the summary and a page of receivers in one object.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * Red envelope details with one page of the people who received it.
 */
public class EnvelopesDetailBean {
    private String id;
    private String amount;
    private String number;
    /**
     * receive_number counts every receipt, while data holds only the requested page. The size of
     * data can therefore be smaller than receive_number.
     */
    private String receive_number;
    private String start_time;
    private String end_time;
    /**
     * An integer string: "1" ended, "2" not started, "3" in progress.
     */
    private String status;
    /**
     * The receive records of the requested page.
     */
    private List<ReceiveRecordBean> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getReceive_number() {
        return receive_number;
    }

    public void setReceive_number(String receive_number) {
        this.receive_number = receive_number;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy. It is null when never set, so an unset list and
     * an empty page are different cases.
     */
    public List<ReceiveRecordBean> getData() {
        return data;
    }

    public void setData(List<ReceiveRecordBean> data) {
        this.data = data;
    }
}
