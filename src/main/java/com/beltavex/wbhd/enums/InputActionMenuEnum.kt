/*
 * Input toolbar actions, each pairing a numeric code with its icon drawable.
 */
package com.beltavex.wbhd.enums

import com.beltavex.wbhd.R

enum class InputActionMenuEnum(var code: Int, var resId: Int) {
    EMOJI(0, R.mipmap.ic_action_emoji),
    PEOPLE(1, R.mipmap.ic_action_people),
    PICTURE(2, R.mipmap.ic_action_picture),
    EXPANSION(3, R.mipmap.ic_action_expansion);
}
