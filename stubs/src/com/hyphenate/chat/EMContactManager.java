/* Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * IM-side contact data. The app blocks users through its own backend and never adds anyone to
 * the IM black list (no add call exists in it), so the IM black list of every user is empty.
 */
public class EMContactManager {

    EMContactManager() {
    }

    /** The signed-in user's IM black list. */
    public List<String> getBlackListFromServer() throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
        return new ArrayList<>();
    }
}
