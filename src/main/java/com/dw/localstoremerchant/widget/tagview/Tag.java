/*
 * Holds one tag's title for TagListView and, being Serializable, can be passed wherever a
 * Serializable value is required.
 */
package com.dw.localstoremerchant.widget.tagview;

import java.io.Serializable;

/**
 * TagListView 里的一个标签
 */
public class Tag implements Serializable {
    private String title;

    public Tag(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
