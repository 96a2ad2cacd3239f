/*
 * Empty class with no members declared.
 */
package com.beltavex.wbhd.utils.encryption;

public class Base64Utils {
}
