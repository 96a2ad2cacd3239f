/*
 * Declares no constants, so implementing or importing it adds no members.
 */
package com.beltavex.wbhd.core.basic.constants;

public interface CommonConstants {


}
