/*
 * Callback contract that hands back a result as any number of untyped arguments.
 */
package com.beltavex.wbhd.ui.widget.base;

public interface BaseObjectCallback {

    void onResult(Object... args);
}
