/*
 * The static initializer sets XToast's global config once, when the class is first initialized.
 */
package com.beltavex.wbhd.utils;

import com.xuexiang.xui.widget.toast.XToast;

/**
 * XToast工具类
 */

public final class XToastUtils {

    static {
        XToast.Config.get().setAlpha(200).allowQueue(false);
    }

    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

}
