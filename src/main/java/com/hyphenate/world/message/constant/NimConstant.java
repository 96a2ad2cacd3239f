/*
 * Event names carried by custom message bodies. Each message delegate compares a body's event with
 * one of these to claim the message.
 */
package com.hyphenate.world.message.constant;

public interface NimConstant {

    String EVENT_DYNAMIC_CITY = "dynamic_city";
    String EVENT_DYNAMIC = "dynamic";
    String EVENT_CHAT_BLANK = "blankChat";
    String EVENT_TOPIC = "dynamic_topic";
    String EVENT_CIRCLE ="dynamic_circle";
    String EVENT_GAME_CARD ="userCard";
}
