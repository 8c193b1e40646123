/*
 * Keeps the captcha key and image together so they stay paired. A new captcha means a new object,
 * or calling both setters.
 */
package com.dw.localstoremerchant.bean;

/**
 * Image captcha: the picture to show and the key that has to be sent back with the typed code.
 */
public class ImgCodeModel {
    private String key;
    /**
     * Text as received; nothing here decodes or loads it.
     */
    private String image;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
