/*
 * Holds one goods row with every value as a server String. Price, sales and stock must be parsed
 * before arithmetic, and is_limited and status are codes compared as text.
 */
package com.dw.localstoremerchant.bean;

/**
 * One goods item as listed in a category on the goods manager screens.
 */
public class ComGoodsBean {
    private String id;
    private String name;
    private String icon;//商品图片
    private String goods_price;
    private String sales;//销量
    /**
     * Read together with is_limited: "2" marks stock as unlimited, so quantity matters for "1".
     */
    private String quantity;//库存
    private String is_limited;//库存 1有限 2无限
    /**
     * "1" off sale, "2" on sale: the list offers "上架" for "1" and "下架" otherwise.
     */
    private String status;
    /**
     * sort is an ordering value kept as a String.
     */
    private String sort;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getIs_limited() {
        return is_limited;
    }

    public void setIs_limited(String is_limited) {
        this.is_limited = is_limited;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
