/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.modules.chat.interfaces.EaseEmojiconMenuListener;
import com.hyphenate.easeui.utils.EaseSmileUtils;

/** The chat's input area: the input bar and, under it, the emoji panel its emoji key toggles. */
public class EaseChatInputMenu extends LinearLayout {
    private EaseChatPrimaryMenu primaryMenu;
    private EaseEmojiconMenu emojiconMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        init(context);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds only the input bar and the emoji panel; the kit's input menu also holds an extend
     * menu (the panel of extra items such as pictures), which this stub lacks, so nothing here
     * ever triggers an extend menu item click.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenu(context);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emojiconMenu = new EaseEmojiconMenu(context);
        emojiconMenu.init();
        emojiconMenu.setVisibility(GONE);
        addView(emojiconMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        primaryMenu.setListener(new EaseChatPrimaryMenu.Listener() {
            @Override
            public void onSendBtnClicked(String content) {
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }

            @Override
            public void onToggleEmojiconClicked() {
                emojiconMenu.setVisibility(emojiconMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }
        });
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(Object emojicon) {
                if (emojicon instanceof EaseEmojicon && ((EaseEmojicon) emojicon).getEmojiText() != null) {
                    primaryMenu.onTextInsert(EaseSmileUtils.getSmiledText(getContext(), ((EaseEmojicon) emojicon).getEmojiText()));
                }
            }

            @Override
            public void onDeleteImageClicked() {
                primaryMenu.onEmojiconDeleteEvent();
            }
        });
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onTyping(CharSequence s, int start, int before, int count);
    }
}
