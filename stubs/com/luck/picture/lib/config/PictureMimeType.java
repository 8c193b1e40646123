// Stand-in for com.github.LuckSiege.PictureSelector:picture_library 2.x (not served here): only the members this app calls.
package com.luck.picture.lib.config;

/** Kinds of media the gallery offers. */
public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
