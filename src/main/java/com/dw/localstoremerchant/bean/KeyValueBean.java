/*
 * Stores a key and a display value as two strings. It does not override equals or hashCode, so two
 * beans with the same key are still different entries in a set or map.
 */
package com.dw.localstoremerchant.bean;

/**
 * A key with its display text, for example one pay type: the key is the numeric type sent to the
 * server as text, the value is the label shown to the user.
 */
public class KeyValueBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
