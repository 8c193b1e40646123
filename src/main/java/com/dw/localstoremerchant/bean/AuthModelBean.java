/*
 * Describes one selectable service model card. id identifies the model, title and label are its
 * texts, and icon is an image resource id, all given to the constructor.
 */
package com.dw.localstoremerchant.bean;

/**
 * A service model offered on the certification step (delivery or in-store), built locally in
 * AuthModelFragment, not read from the server.
 */
public class AuthModelBean {
    /**
     * An int id, unlike the String ids of the server-read beans.
     */
    private int id;
    private String title;
    /**
     * A drawable or mipmap resource id.
     */
    private int icon;
    private String label;

    public AuthModelBean(int id, String title, int icon, String label) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
