/*
 * Event holding a dynamic id and its like state; by default the id is empty and the state is not
 * liked.
 */
package com.beltavex.wbhd.event

class DynamicLikeSetEvent {
    var dynamicId: String = ""
    var isLiked = false
}
