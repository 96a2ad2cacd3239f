/*
 * Empty interface with no constants declared.
 */
package com.beltavex.wbhd.utils.chat;

public interface EventConstant {

}
