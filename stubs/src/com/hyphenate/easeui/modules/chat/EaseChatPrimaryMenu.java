/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The input bar of the chat: text field, emoji toggle and send key. An app that provides its own
 * layout named ease_widget_chat_primary_menu gets it inflated instead (as the kit's layout would
 * be overridden); the kit then uses its views named et_sendmessage (the text field, else the
 * first EditText), btn_send and rl_face. Without it the bar is built in code.
 */
public class EaseChatPrimaryMenu extends LinearLayout {
    private EditText editText;
    private View sendButton;
    private View faceButton;
    private Listener listener;

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        int layout = getResources().getIdentifier("ease_widget_chat_primary_menu", "layout", context.getPackageName());
        if (layout != 0) {
            setOrientation(VERTICAL);
            inflate(context, layout, this);
            View input = findViewByName("et_sendmessage");
            editText = input instanceof EditText ? (EditText) input : findEditText(this);
            sendButton = findViewByName("btn_send");
            faceButton = findViewByName("rl_face");
        } else {
            buildInCode(context);
        }
        wire();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View findViewByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The bar built here has only the text field, the emoji key and the send key. EaseIMKit's bar
     * also has a voice-record key and a more key.
     */
    private void buildInCode(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(dp(8), dp(6), dp(8), dp(6));

        EaseInputEditText input = new EaseInputEditText(context);
        input.setMaxLines(4);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        input.setPadding(dp(10), dp(6), dp(10), dp(6));
        GradientDrawable inputBackground = new GradientDrawable();
        inputBackground.setCornerRadius(dp(6));
        inputBackground.setColor(Color.parseColor("#F2F2F2"));
        input.setBackground(inputBackground);
        setIdByName(input, "et_sendmessage");
        editText = input;
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        TextView face = new TextView(context);
        face.setText("\uD83D\uDE0A");
        face.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        face.setGravity(Gravity.CENTER);
        setIdByName(face, "rl_face");
        faceButton = face;
        addView(face, new LayoutParams(dp(44), dp(40)));

        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextColor(Color.WHITE);
        send.setGravity(Gravity.CENTER);
        GradientDrawable sendBackground = new GradientDrawable();
        sendBackground.setCornerRadius(dp(6));
        sendBackground.setColor(Color.parseColor("#3FCECB"));
        send.setBackground(sendBackground);
        setIdByName(send, "btn_send");
        sendButton = send;
        addView(send, new LayoutParams(dp(56), dp(34)));
    }

    private void setIdByName(View view, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        if (id != 0) {
            view.setId(id);
        }
    }

    private void wire() {
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This only reports the typing. EaseIMKit's bar also swaps the send key and
                    // the more key here, so that send shows only while the field has text.
                    if (listener != null) {
                        listener.onTyping(s, start, before, count);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            if (editText instanceof EaseInputEditText) {
                ((EaseInputEditText) editText).setOnEditTextChangeListener(new EaseInputEditText.OnEditTextChangeListener() {
                    @Override
                    public void onClickKeyboardSendBtn(String content) {
                        if (listener != null) {
                            listener.onSendBtnClicked(content);
                        }
                    }

                    @Override
                    public void onEditTextHasFocus(boolean hasFocus) {
                    }
                });
            }
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editText == null) {
                        return;
                    }
                    String content = editText.getText().toString();
                    editText.setText("");
                    if (listener != null) {
                        listener.onSendBtnClicked(content);
                    }
                }
            });
        }
        if (faceButton != null) {
            // This only tells the listener. EaseIMKit's bar also swaps this key's icon between
            // emoji and keyboard.
            faceButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onToggleEmojiconClicked();
                    }
                }
            });
        }
    }

    /** The bar's view, for looking up the app's own views in it. */
    public View getPrimaryMenuView() {
        return this;
    }

    /** Inserts the text at the cursor of the text field. */
    public void onTextInsert(CharSequence text) {
        if (editText == null || text == null) {
            return;
        }
        Editable editable = editText.getEditableText();
        int start = editText.getSelectionStart();
        if (start < 0 || start > editable.length()) {
            editable.append(text);
        } else {
            editable.insert(start, text);
        }
    }

    /** Deletes the character (or emoji) before the cursor, as the keyboard's delete key does. */
    public void onEmojiconDeleteEvent() {
        if (editText != null && editText.getText().length() > 0) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    interface Listener {
        void onSendBtnClicked(String content);

        void onToggleEmojiconClicked();

        void onTyping(CharSequence s, int start, int before, int count);
    }
}
