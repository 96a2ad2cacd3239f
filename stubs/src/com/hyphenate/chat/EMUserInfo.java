/* Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): only the members this app calls. */
package com.hyphenate.chat;

/** Profile attributes of an IM user. */
public class EMUserInfo {
    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
