/*
 * Models one cart line: its ids, name, spec text, price string, int quantity and the shared icon
 * type, plus an app-side check flag. Multiplying price by quantity needs price parsed first; for
 * example, "12.50" with quantity 3 gives 37.50.
 */
package com.dw.localstoremerchant.bean;

import java.io.Serializable;

/**
 * One line of the material cart. Price is a decimal string; quantity is a number the cart screen
 * changes in place. choose is app-side (the row's check box) and starts unchecked. Serializable
 * because the chosen lines are passed to MaterialDoneOrderActivity.
 */
public class MaterialCarBean implements Serializable {
    /**
     * Three ids are kept: the cart record, the material and its spec. Two lines can share
     * material_id yet differ by variant_id.
     */
    private String id;//购物车记录id
    private String material_id;//物料id
    private String variant_id;//规格
    private String name;
    private String property;//规格描述
    private String price;
    /**
     * Nothing here prevents 0 or a negative value; setQuantity stores whatever it is given.
     */
    private int quantity;
    private MaterialDetailsBean.IconBean icon;
    private boolean choose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getVariant_id() {
        return variant_id;
    }

    public void setVariant_id(String variant_id) {
        this.variant_id = variant_id;
    }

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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public MaterialDetailsBean.IconBean getIcon() {
        return icon;
    }

    public void setIcon(MaterialDetailsBean.IconBean icon) {
        this.icon = icon;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * Only flips this line's flag; nothing here recomputes anything for the checked lines.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
