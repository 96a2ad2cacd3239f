/*
 * Event whose only payload is a type string given at construction.
 */
package com.beltavex.wbhd.event

class DynamicTabRemoveEvent(val type: String)
