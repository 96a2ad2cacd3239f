/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.toast;

/**
 * XUI's toast; the app only sets its global configuration.
 */
public final class XToast {

    private XToast() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Global look and behaviour of XToast toasts.
     */
    public static final class Config {
        private static final Config INSTANCE = new Config();

        private int mAlpha = 255;
        private boolean mAllowQueue = true;

        private Config() {
        }

        /**
         * get.
         */
        public static Config get() {
            return INSTANCE;
        }

        /**
         * setAlpha: background opacity, 0-255.
         */
        public Config setAlpha(int alpha) {
            mAlpha = Math.max(0, Math.min(255, alpha));
            return this;
        }

        /**
         * allowQueue: whether a toast waits for the one showing instead of replacing it.
         */
        public Config allowQueue(boolean allowQueue) {
            mAllowQueue = allowQueue;
            return this;
        }
    }
}
