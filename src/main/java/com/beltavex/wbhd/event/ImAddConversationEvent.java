/*
 * Declares an empty class with no fields or methods.
 */
package com.beltavex.wbhd.event;

public class ImAddConversationEvent {
}
