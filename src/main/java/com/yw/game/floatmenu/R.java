package com.yw.game.floatmenu;

/**
 * 固定资源值
 */
public final class R {

    private R() {
    }

    public static final class string {

        /**
         * The application human-readable name.
         */
        public static final int app_name = 0x7f0e0020;

        private string() {
        }

    }

}
