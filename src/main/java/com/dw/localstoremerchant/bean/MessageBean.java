/*
 * Maps one page of messages from the server by Gson field names. A single row type serves both
 * kinds, so which fields are filled depends on type: notices use title and content, and order
 * messages use the order fields.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * One page of messages of one kind (system notices or order messages).
 */
public class MessageBean {
    /**
     * This is null when the reply lacks the key, which is not the same as an empty page.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One message. type "1" is a system notice (title and content, details fetched by id); other
     * types are order messages that open the order given by order_id. viewed is "1" while unread
     * and set to "2" once opened.
     */
    public static class ListBean {
        private String id;
        /**
         * Compare this as text, e.g. "1".equals(type). Under the rule above, a null type is not
         * "1" and so counts as an order message.
         */
        private String type;
        private String title;
        private String content;
        /**
         * Only the two values described above are used. Calling the setter changes this object
         * only.
         */
        private String viewed;
        /**
         * This is filled for order messages; on a system notice it may be null, so read it only
         * after checking type.
         */
        private String order_id;
        private String code;//订单号
        /**
         * Despite the name, this carries the order message's title text, not a numeric state like
         * the status fields of the order beans.
         */
        private String status;//订单消息标题
        private String amount;//订单金额
        private String tips;
        /**
         * This is kept as text exactly as sent, and nothing here parses it.
         */
        private String addtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getViewed() {
            return viewed;
        }

        public void setViewed(String viewed) {
            this.viewed = viewed;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
