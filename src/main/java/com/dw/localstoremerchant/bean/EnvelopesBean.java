/*
 * Describes one red envelope activity for the list screens. Every value is held as a string,
 * including the amount, the counts and the times, so any arithmetic or comparison needs parsing
 * first.
 */
package com.dw.localstoremerchant.bean;

/**
 * One red envelope activity as listed on the envelope screens.
 */
public class EnvelopesBean {
    private String id;
    private String amount;//红包金额
    /**
     * number and receive_number are counts held as text. For example, "10" and "3" mean 7
     * envelopes are left, but that can only be worked out after parsing both.
     */
    private String number;//红包个数
    private String receive_number;//已领取个数
    private String start_time;
    private String end_time;
    /**
     * "1" ended, "2" not started, "3" in progress.
     */
    private String status;
    /**
     * addtime is kept as text, like the start and end times.
     */
    private String addtime;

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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
