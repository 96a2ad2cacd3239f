/*
 * Empty class that declares nothing.
 */
package com.beltavex.wbhd.utils.encryption;

public class MD5Utils {
}
