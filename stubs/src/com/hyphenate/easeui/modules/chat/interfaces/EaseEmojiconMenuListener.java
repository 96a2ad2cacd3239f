/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.modules.chat.interfaces;

/** Clicks in the emoji panel. */
public interface EaseEmojiconMenuListener {

    /** An emoji was clicked; the argument is its EaseEmojicon. */
    void onExpressionClicked(Object emojicon);

    default void onDeleteImageClicked() {
    }
}
