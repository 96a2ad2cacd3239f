/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.utils;

/** Tells a chat screen that a message for its conversation has arrived; it carries no data. */
public class EventMessage {
}
