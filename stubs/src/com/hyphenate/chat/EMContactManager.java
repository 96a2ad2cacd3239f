/* Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * IM-side contact data. The app blocks users through its own backend and never adds anyone to
 * the IM black list itself (no add call exists in it): the IM service keeps the backend's blocks.
 */
public class EMContactManager {

    EMContactManager() {
    }

    /** The signed-in user's IM black list. */
    public List<String> getBlackListFromServer() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
        JSONObject reply = EMClient.getInstance().askServer("black-list", "username", user);
        JSONArray ids = reply.optJSONArray("data");
        if (reply.optInt("code", EMError.GENERAL_ERROR) != EMError.EM_NO_ERROR || ids == null) {
            throw new HyphenateException(reply.optInt("code", EMError.GENERAL_ERROR), reply.optString("msg", "No black list"));
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            list.add(ids.optString(i));
        }
        return list;
    }
}
