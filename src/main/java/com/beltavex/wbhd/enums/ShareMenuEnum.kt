/*
 * Share sheet entries, each holding a code, a label string and an icon. Codes 0 to 3 are sharing
 * targets, and codes 4 to 9 are the remaining actions such as chat, report and delete.
 */
package com.beltavex.wbhd.enums

import com.beltavex.wbhd.R

enum class ShareMenuEnum(var code: Int, var descRsId: Int, var resId: Int) {
    WECHAT(0, R.string.share_wechat, R.mipmap.ic_share_wechat),
    QQ(1, R.string.share_qq, R.mipmap.ic_share_qq),
    FRIEND_CIRCLE(2, R.string.share_friend_circle, R.mipmap.ic_share_circle_friend),
    COPY_URL(3, R.string.share_url, R.mipmap.ic_share_url),

    CHAT(4, R.string.action_chat, R.mipmap.ic_action_chat),
    ATTENTION(5, R.string.action_attention, R.mipmap.ic_action_attention),
    ATTENTION_CANCEL(6, R.string.action_attention_already, R.mipmap.ic_action_cancel_attention),
    DISLIKE(7, R.string.action_dislike, R.mipmap.ic_action_dislike),
    REPORT(8, R.string.action_report, R.mipmap.ic_action_report),
    DELETE(9, R.string.action_my_delete, R.mipmap.ic_action_delete),

}
