/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseCommonUtils {

    /** One line describing the message: the text of a text message, "[自定义消息]" for a custom one. */
    public static String getMessageDigest(EMMessage message, Context context) {
        EMMessageBody body = message.getBody();
        if (message.getType() == EMMessage.Type.TXT && body instanceof EMTextMessageBody) {
            String text = ((EMTextMessageBody) body).getMessage();
            return text == null ? "" : text;
        }
        return "[自定义消息]";
    }
}
