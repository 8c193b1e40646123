/*
 * Static holders for the exact screen height and width, both starting at zero.
 */
package com.loper7.base.widget.prcturebrows;

public class Config {
    public static int EXACT_SCREEN_HEIGHT = 0;
    public static int EXACT_SCREEN_WIDTH = 0;
}
