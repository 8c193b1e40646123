/*
 * Carries one page of comments. Each ListBean holds the commenter, score, text, goods name and
 * spec, the shop and platform replies, and image strings. reply is the only field with a non-null
 * default, which getReply backs up.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * One page of customer comments on the shop.
 */
public class CommentListBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One comment. reply is "" (not null) while the shop has not replied; the adapter calls
     * equals on it.
     */
    public static class ListBean {
        private String id;
        private String name;//评论人昵称
        private String score;//评分，如 "4.5"
        private String content;
        private String addtime;
        private String goods_name;
        private String desc;//规格
        /**
         * The "" default covers beans whose reply is never set, and getReply maps a null set later
         * to "", so both paths stay non-null.
         */
        private String reply = "";//店铺回复
        /**
         * admin_reply has no default, so getAdmin_reply can return null.
         */
        private String admin_reply;//平台回复
        /**
         * Null until set; each entry is one image as a String.
         */
        private List<String> imgs;

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getReply() {
            // A missing reply reads as "", so callers can call equals on it.
            return reply == null ? "" : reply;
        }

        public void setReply(String reply) {
            // Storing null is allowed here; getReply hides it.
            this.reply = reply;
        }

        public String getAdmin_reply() {
            return admin_reply;
        }

        public void setAdmin_reply(String admin_reply) {
            this.admin_reply = admin_reply;
        }
    }
}
