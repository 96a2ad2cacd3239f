/*
 * Formats typed phone digits into 3-4-4 groups as the text changes and reports the bare digits to
 * a listener. On each change, afterTextChanged strips non-digits, cuts the result to 11 digits and
 * rebuilds the spaced string. If that differs from the text, it replaces the whole text and puts
 * the cursor back after the same count of digits it followed before. The formatting flag keeps
 * that replacement from re-entering the watcher.
 */
package com.beltavex.wbhd.utils.user;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number input shown in groups of 3-4-4 digits ("138 0013 8000"). Only digits are kept;
 * the listener gets the number without spaces, and whether it has all 11 digits, after every
 * change (also after setText).
 */
public class PhoneEditText extends AppCompatEditText {

    private static final int PHONE_LENGTH = 11;

    public interface OnPhoneEditTextChangeListener {
        void onTextChange(String phone, boolean isComplete);
    }

    private OnPhoneEditTextChangeListener onPhoneEditTextChangeListener;
    /**
     * True only while the watcher's own replace runs.
     */
    private boolean formatting;

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 11 digits and the two spaces between the groups.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_LENGTH + 2)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = digitsOf(s);
                String formatted = format(digits);
                // Text that is already formatted is left untouched, and only the listener is
                // called.
                if (!formatted.contentEquals(s)) {
                    int selection = getSelectionEnd();
                    // Counts the digits left of the cursor, with the selection clamped to the text
                    // length and to 0. Example: typing 4 after "138" gives "1384" with the cursor
                    // at 4, so four digits; the formatted "138 4" then gets the cursor at 5.
                    int digitsBeforeCursor = digitsOf(s.subSequence(0, Math.max(0, Math.min(selection, s.length())))).length();
                    formatting = true;
                    // The replace fires this watcher again; the flag makes that nested call return
                    // at once, so the listener is not called twice.
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                    setSelection(cursorFor(formatted, digitsBeforeCursor));
                }
                if (onPhoneEditTextChangeListener != null) {
                    // The number counts as complete at exactly 11 digits.
                    onPhoneEditTextChangeListener.onTextChange(digits, digits.length() == PHONE_LENGTH);
                }
            }
        });
    }

    public void setOnPhoneEditTextChangeListener(OnPhoneEditTextChangeListener listener) {
        this.onPhoneEditTextChangeListener = listener;
    }

    private static String digitsOf(CharSequence text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        // Digits past the eleventh, for instance from pasted text, are dropped.
        return sb.length() > PHONE_LENGTH ? sb.substring(0, PHONE_LENGTH) : sb.toString();
    }

    private static String format(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before the digits at index 3 and 7: "13800138000" becomes "138 0013
            // 8000".
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * The position in formatted text just after its digitCount-th digit.
     */
    private static int cursorFor(String formatted, int digitCount) {
        // With no digits before the cursor, it goes to the very start.
        if (digitCount <= 0) {
            return 0;
        }
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (formatted.charAt(i) != ' ') {
                seen++;
                if (seen == digitCount) {
                    // Example: in "138 0013" with digitCount 4, the fourth digit is the '0' at
                    // index 4, so the cursor goes to 5.
                    return i + 1;
                }
            }
        }
        // Asking for more digits than the text holds puts the cursor at the end.
        return formatted.length();
    }
}
