/*
 * Holds one page of material catalogue items plus the cart count. Items reuse
 * MaterialDetailsBean.IconBean for their picture, so the list, cart and details screens share one
 * icon shape.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * One page of the material catalogue with the number of items in the cart (shown as a badge).
 */
public class MaterialBean {
    private List<ListBean> list;
    /**
     * An int that stays 0 when never set. Nothing here updates it when the cart changes.
     */
    private int cart_number;//购物车数量

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getCart_number() {
        return cart_number;
    }

    public void setCart_number(int cart_number) {
        this.cart_number = cart_number;
    }

    /**
     * One catalogue item.
     */
    public static class ListBean {
        private String id;
        private String name;
        /**
         * Price is text, while the cart's quantity is an int, so any total needs price parsed
         * first.
         */
        private String price;
        private String sale_quantity;//销量，显示为热度
        /**
         * This icon class only has an xs field, so this item carries only that size.
         */
        private MaterialDetailsBean.IconBean icon;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSale_quantity() {
            return sale_quantity;
        }

        public void setSale_quantity(String sale_quantity) {
            this.sale_quantity = sale_quantity;
        }

        public MaterialDetailsBean.IconBean getIcon() {
            return icon;
        }

        public void setIcon(MaterialDetailsBean.IconBean icon) {
            this.icon = icon;
        }
    }
}
