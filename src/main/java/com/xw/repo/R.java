package com.xw.repo;

public final class R {

    public static final class attr {
        public static final int x_clearDrawable = 0x7f0302e3;

        public static final int x_disableClear = 0x7f0302e4;

        public static final int x_disableEmoji = 0x7f0302e5;

        public static final int x_disableTogglePwdDrawable = 0x7f0302e6;

        public static final int x_hidePwdDrawable = 0x7f0302e7;

        public static final int x_separator = 0x7f0302e8;

        public static final int x_showPwdDrawable = 0x7f0302e9;

    }

    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp = 0x7f070118;

        public static final int x_et_svg_ic_hide_password_24dp = 0x7f070119;

        public static final int x_et_svg_ic_show_password_24dp = 0x7f07011a;

    }

    public static final class string {

        public static final int app_name = 0x7f0e002e;

    }

    public static final class styleable {

        /**
         * Attributes that can be used with a XEditText.
         */
        public static final int[] XEditText = {
            0x7f0302e3, 0x7f0302e4, 0x7f0302e5, 0x7f0302e6,
            0x7f0302e7, 0x7f0302e8, 0x7f0302e9
        };

        // Offsets of each attribute's value in the XEditText array
        public static final int XEditText_x_clearDrawable = 0;
        public static final int XEditText_x_disableClear = 1;
        public static final int XEditText_x_disableEmoji = 2;
        public static final int XEditText_x_disableTogglePwdDrawable = 3;
        public static final int XEditText_x_hidePwdDrawable = 4;
        public static final int XEditText_x_separator = 5;
        public static final int XEditText_x_showPwdDrawable = 6;

    }

}
