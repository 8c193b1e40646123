/*
 * Holds a material category's id and name. There is no parent field, so an instance alone does not
 * show which level it belongs to.
 */
package com.dw.localstoremerchant.bean;

import java.io.Serializable;

/**
 * A material category; parent_id "0" asks for the top level. Serializable because the chosen
 * categories are returned to MaterialActivity as a list extra.
 */
public class MaterialCategoryBean implements Serializable {
    private String id;
    private String cat_name;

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
}
