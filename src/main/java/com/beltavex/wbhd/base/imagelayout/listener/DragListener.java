/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.beltavex.wbhd.base.imagelayout.listener;

public interface DragListener {
}
