/*
 * Represents a goods category: its id, name, parent id and goods count, all as text. The class
 * itself does not tell main, sub and custom categories apart; only the field values do.
 */
package com.dw.localstoremerchant.bean;

import java.io.Serializable;

/**
 * A goods category: a system main or sub category, or one of the merchant's custom categories.
 * Serializable because screens pass it under the "category" extra.
 */
public class GoodsCategoryBean implements Serializable {
    private String id;
    private String cat_name;
    private String parent_id;
    /**
     * A count held as text. For example, "5" plus one gives 6 only after Integer.parseInt;
     * concatenating the strings would give "51".
     */
    private String number;//分类下商品数量

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
