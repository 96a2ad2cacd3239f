/*
 * Declares a public utility class that has no members.
 */
package com.beltavex.wbhd.utils;

public class AesUtils {
}
