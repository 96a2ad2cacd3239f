/*
 * Empty public class that declares no fields, constructors or methods.
 */
package com.beltavex.wbhd.utils;

public class ViewFindUtils {
}
