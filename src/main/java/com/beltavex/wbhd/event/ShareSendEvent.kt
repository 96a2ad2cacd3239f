/*
 * Payload-free event; subscribers react to its type alone.
 */
package com.beltavex.wbhd.event

class ShareSendEvent
