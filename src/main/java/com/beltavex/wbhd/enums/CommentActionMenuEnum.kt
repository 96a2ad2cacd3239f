/*
 * Comment action menu entries, each pairing a code with a label string and text colour; only
 * DELETE uses red.
 */
package com.beltavex.wbhd.enums

import com.beltavex.wbhd.R

enum class CommentActionMenuEnum(var code: Int, var descId: Int, var textColorId: Int) {
    REPLY(0, R.string.global_reply, R.color.black),
    COPY(1, R.string.global_copy, R.color.black),
    DELETE(2, R.string.global_delete, R.color.red),
    REPORT(3, R.string.action_report, R.color.black)
}
