/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/** The chat input field: the keyboard's send key sends the text and clears the field. */
public class EaseInputEditText extends AppCompatEditText implements TextView.OnEditorActionListener {
    private OnEditTextChangeListener listener;

    public EaseInputEditText(Context context) {
        super(context);
        init();
    }

    public EaseInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EaseInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImeOptions(EditorInfo.IME_ACTION_SEND);
        setOnEditorActionListener(this);
    }

    public void setOnEditTextChangeListener(OnEditTextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String content = getText() == null ? "" : getText().toString();
            if (listener != null) {
                setText("");
                listener.onClickKeyboardSendBtn(content);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (listener != null) {
            listener.onEditTextHasFocus(focused);
        }
    }

    public interface OnEditTextChangeListener {

        void onClickKeyboardSendBtn(String content);

        void onEditTextHasFocus(boolean hasFocus);
    }
}
