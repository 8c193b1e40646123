// Stand-in for com.github.LuckSiege.PictureSelector:picture_library 2.x (not served here): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Selection modes: one item, or several. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** Key of the selected list in the result intent. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
