/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.beltavex.wbhd.base.interfaces

interface PhotoInterface {

}
