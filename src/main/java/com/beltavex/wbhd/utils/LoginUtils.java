/*
 * Declares no fields or methods, so it carries no behaviour.
 */
package com.beltavex.wbhd.utils;

public class LoginUtils {
}
