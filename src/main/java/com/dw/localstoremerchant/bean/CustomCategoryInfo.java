/*
 * Holds a custom category with the two system categories above it as id and name pairs. parent_id
 * pairs with parent for the main level, and category_id pairs with category for the sub level.
 */
package com.dw.localstoremerchant.bean;

import java.io.Serializable;

/**
 * A custom goods category with the system main (parent) and sub category it hangs under.
 * Serializable because it is passed to EditCategroyActivity under the "info" extra.
 */
public class CustomCategoryInfo implements Serializable {
    /**
     * id and cat_name belong to the custom category itself, separate from the two system levels it
     * hangs under.
     */
    private String id;
    private String cat_name;
    private String parent_id;//主分类id
    private String parent;//主分类名称
    private String category_id;//次分类id
    private String category;//次分类名称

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

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
