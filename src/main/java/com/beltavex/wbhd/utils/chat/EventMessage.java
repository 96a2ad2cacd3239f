/*
 * Empty class with no fields or methods.
 */
package com.beltavex.wbhd.utils.chat;

public class EventMessage {

}
