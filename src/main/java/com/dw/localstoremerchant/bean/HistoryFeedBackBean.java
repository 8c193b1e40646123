/*
 * Holds one page of feedback history as a list of ListBean items. Each item has its content,
 * reply, status and time, plus an app-side open flag for the list row.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * One page of the merchant's feedback history.
 */
public class HistoryFeedBackBean {

    /**
     * Null until set. Unlike DistributionUserListBean, this class carries no page number.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One submitted feedback with the platform's reply, if any.
     */
    public static class ListBean {
        private String content;//反馈内容
        private String reply;//回复内容
        /**
         * Only "2" counts as replied, so null, empty or any other value means not replied.
         * Comparing with "2".equals(status) avoids a NullPointerException on a null status.
         */
        private String status;//2已回复，其他未回复
        private String addtime;
        /**
         * Whether the row is expanded in the list; kept on the item so it survives recycling.
         * Not sent by the server, so it starts as false.
         */
        private boolean open;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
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

        public boolean isOpen() {
            return open;
        }

        /**
         * Only this setter changes open, and the texts are not touched, so collapsing a row keeps
         * its data.
         */
        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
