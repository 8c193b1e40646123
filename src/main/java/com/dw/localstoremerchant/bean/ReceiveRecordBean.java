/*
 * Holds one receive record, with the add time, consumer id and nickname kept as strings. Records
 * of this type fill CouponDetailBean's data list and the list in its DataEntity.
 */
package com.dw.localstoremerchant.bean;

public class ReceiveRecordBean {
    private String addtime;
    private String consumer_id;
    private String nickname;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setConsumer_id(String consumer_id) {
        this.consumer_id = consumer_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getConsumer_id() {
        return consumer_id;
    }

    public String getNickname() {
        return nickname;
    }
}
