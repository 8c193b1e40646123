/*
 * Pairs an area's id with its display name. Both are set by the constructor and can be replaced
 * later through the setters.
 */
package com.dw.localstoremerchant.bean;

import java.io.Serializable;

/**
 * One area level (province, city or county). Serializable because the chosen levels are returned
 * as a list under the "areas" extra.
 */
public class AreaBean implements Serializable {
    private String id;
    private String name;

    public AreaBean(String id, String name) {
        this.id = id;
        this.name = name;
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
}
