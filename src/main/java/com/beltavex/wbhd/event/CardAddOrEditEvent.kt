/*
 * Event holding a card type string plus an optional card item, which stays null unless set.
 */
package com.beltavex.wbhd.event

import com.beltavex.wbhd.core.http.entity.home.GameCarBean

class CardAddOrEditEvent(val type: String) {
    var item: GameCarBean.ItemsBean? = null

    companion object
}
