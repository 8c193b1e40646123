/*
 * Pairs an icon resource id with a label for one cell of the home grid. Both are set in the
 * constructor and can be replaced later through the setters.
 */
package com.dw.localstoremerchant.bean;

/**
 * One entry of the home menu grid, built by HomeFragment: an icon resource and its label.
 */
public class HomeMenuBean {
    /**
     * An int resource id; 0 is not a valid Android resource id.
     */
    private int icon;
    private String name;

    public HomeMenuBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
