/*
 * Wraps a single day name as shown to the user, set in the constructor and changeable later
 * through setName.
 */
package com.dw.localstoremerchant.bean;

/**
 * One business week day, named as shown to the user (for example "周一"). WeekListActivity builds
 * one for each day already chosen.
 */
public class WeekBean {
    private String name;

    public WeekBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
