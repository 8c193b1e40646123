/*
 * Maps one shop category from the server into an id and a display name through Gson.
 */
package com.dw.localstoremerchant.bean;

/**
 * A shop category the merchant picks when applying for certification.
 */
public class ShopCateGoryBean {
    /**
     * id is kept as text, so compare it with equals rather than ==.
     */
    private String id;
    private String name;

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
}
