package com.dw.localstoremerchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one coupon's details together with the records of who received it. It implements
 * Serializable so it can be passed whole. Quantities, status and times are stored as the strings
 * the setters receive, and the class does no parsing or checking. Every accessor simply stores or
 * returns its field.
 */
public class CouponDetailBean implements Serializable{

    private String merchant_id;
    private String valid_day;
    private String number;
    private String surplus_number;
    private String status;
    private String end_time;
    private String start_time;
    private String description;
    /**
     * Receive records, one ReceiveRecordBean per entry, with no paging information attached.
     */
    private List<ReceiveRecordBean> data;

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setValid_day(String valid_day) {
        this.valid_day = valid_day;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSurplus_number(String surplus_number) {
        this.surplus_number = surplus_number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getValid_day() {
        return valid_day;
    }

    public String getNumber() {
        return number;
    }

    public String getSurplus_number() {
        return surplus_number;
    }

    public String getStatus() {
        return status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getDescription() {
        return description;
    }

    public List<ReceiveRecordBean> getData() {
        return data;
    }

    public void setData(List<ReceiveRecordBean> data) {
        this.data = data;
    }

    /**
     * Pairs a page number with a list of receive records, which is the shape of a paged list.
     */
    public static class DataEntity {

        /**
         * Stays 0 until setPage is called.
         */
        private int page;
        private List<ReceiveRecordBean> list;

        public void setPage(int page) {
            this.page = page;
        }

        public void setList(List<ReceiveRecordBean> list) {
            this.list = list;
        }

        public int getPage() {
            return page;
        }

        public List<ReceiveRecordBean> getList() {
            return list;
        }
    }
}
