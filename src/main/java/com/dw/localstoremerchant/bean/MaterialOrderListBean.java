/*
 * Maps one page of material orders: an outer wrapper holds the list, and each order holds its
 * goods lines. Gson builds the whole tree from field names, and the detail reply reuses the nested
 * goods-line type.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * One page of material orders.
 */
public class MaterialOrderListBean {
    /**
     * This is null, not empty, when the reply has no list key, so test it before sizing or
     * iterating a page.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One material order. status: 1 awaiting payment, 2 paid, 5 and 7 finished or cancelled
     * (these can be deleted).
     */
    public static class ListBean {
        private String id;
        private String code;
        /**
         * This is kept as text, so matching the states listed above means string equality such as
         * "5".equals(status). That call stays false rather than throwing when the key is missing.
         */
        private String status;
        private String status_name;
        private List<ProductBean> product;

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

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        /**
         * One goods line of an order; price and quantity are numeric strings.
         */
        public static class ProductBean {
            private String name;
            private String property;
            /**
             * Price and quantity are both text as sent, so a line total needs parsing. For
             * example, price "12.50" and quantity "3" give 37.50; BigDecimal keeps that exact
             * where double may not.
             */
            private String price;
            private String quantity;
            /**
             * This is an object of another bean's type, unlike OrderDetailBean.ProductBean whose
             * icon is a String, so Gson expects a JSON object under this key rather than a plain
             * string.
             */
            private MaterialDetailsBean.IconBean icon;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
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

            public MaterialDetailsBean.IconBean getIcon() {
                return icon;
            }

            public void setIcon(MaterialDetailsBean.IconBean icon) {
                this.icon = icon;
            }
        }
    }
}
