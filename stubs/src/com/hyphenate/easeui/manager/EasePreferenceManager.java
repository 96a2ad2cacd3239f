/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.easeui.EaseIM;

/** The kit's saved settings: the unsent input (draft) of each conversation. */
public class EasePreferenceManager {
    private static final String PREFERENCE_NAME = "easeui_preferences";
    private static final String KEY_UNSEND_MSG = "unsend_msg_";
    private static EasePreferenceManager instance;

    private final SharedPreferences preferences;

    private EasePreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized EasePreferenceManager getInstance() {
        if (instance == null) {
            instance = new EasePreferenceManager(EaseIM.getInstance().getContext());
        }
        return instance;
    }

    public void saveUnSendMsgInfo(String conversationId, String content) {
        preferences.edit().putString(KEY_UNSEND_MSG + conversationId, content).apply();
    }

    /** The draft of the conversation, "" when there is none. */
    public String getUnSendMsgInfo(String conversationId) {
        return preferences.getString(KEY_UNSEND_MSG + conversationId, "");
    }
}
