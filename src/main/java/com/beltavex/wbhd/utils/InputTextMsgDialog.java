/*
 * A bottom-anchored text entry dialog. It shows a title and an input field, counts characters
 * against a limit and hands non-blank text to a registered listener when confirm is tapped. The
 * constructor wires everything in a fixed order: the window animation first, then initView to
 * inflate the layout and attach the listeners, then initWindow to set the window attributes. The
 * dialog closes on confirm, on a tap on the con_input area, on the back key, or when a layout pass
 * finds that the keyboard has gone away. Every one of these paths goes through the overridden
 * dismiss, which also hides the keyboard.
 */
package com.beltavex.wbhd.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltavex.basictool.utils.EmojiStringUtils;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.xuexiang.xaop.logger.XLogger;

/**
 * 自定义弹出的文字输入框
 *
 */
public class InputTextMsgDialog extends AppCompatDialog {
    //布局
    private TextView numEditView, maxNumView;
    private EditText editText;
    private TextView confirmView;
    private OnTextSendListener sendListener;
    private InputMethodManager inputMethodManager;
    /**
     * Last measured keyboard height in pixels, used to detect the keyboard closing. It is zero
     * until a layout pass sees the keyboard open, and dismiss resets it to zero.
     */
    private int keyboardHeight = 0;
    private int defaultMaxLength = 200;
    private int inputType = 0;
    private String title, initialText;
    private int maxCount;
    private Context context;

    /**
     * type selects the field: 0 uses name_edit with a hint, and 1 uses name_edit2 with the counter
     * box shown. Any other value leaves editText unset, and initView then throws when it calls
     * setText. maxCount is the character limit enforced while typing.
     */
    public InputTextMsgDialog(@NonNull Context context, int type, String title, String initialText, int maxCount, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.inputType=type;
        this.title=title;
        this.maxCount=maxCount;
        this.initialText=initialText;
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        initView();
        initWindow();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        setContentView(R.layout.dialog_input_text_msg);
        numEditView = findViewById(R.id.edit_num);
        maxNumView = findViewById(R.id.max_edit_num);
        // The counter reads as "current/max". For example, maxCount 200 shows "/200" next to the
        // live count.
        maxNumView.setText("/" + maxCount);
        ((TextView) findViewById(R.id.input_title)).setText(title);
        if (inputType == 0) {
            editText = findViewById(R.id.name_edit);
            findViewById(R.id.name_edit).setVisibility(View.VISIBLE);
            findViewById(R.id.name_edit2).setVisibility(View.GONE);
            editText.setHint("请输入您的" + title);
        } else if (inputType == 1) {
            editText = findViewById(R.id.name_edit2);
            findViewById(R.id.name_edit).setVisibility(View.GONE);
            findViewById(R.id.name_edit2).setVisibility(View.VISIBLE);

        }
        LinearLayout textNum = findViewById(R.id.show_num_box);
        textNum.setVisibility(inputType == 1 ? View.VISIBLE : View.GONE);

        // The initial count is measured with EmojiStringUtils.getStringLength rather than
        // String.length(), matching the library-based counting used in the watcher below.
        editText.setText(initialText);
        numEditView.setText(EmojiStringUtils.getStringLength(initialText) + "");
        ViewGroup con_inputView = (ConstraintLayout) findViewById(R.id.con_input);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the length passes the limit, the field is cut back to maxCount and a toast
                // is shown. The counter is only written in the else branch. For example, with
                // maxCount 200, typing a 201st character truncates the text to 200 and skips the
                // counter update in that pass.
                int allCount = EmojiStringUtils.getInputLength(editText);
                if (allCount > maxCount) {
                    EmojiStringUtils.truncateToLength(editText, maxCount);
                    MyToastUtils.showToast("超过最大字数限制");
                } else {
                    numEditView.setText(allCount + "");
                }

            }
        });
        confirmView = findViewById(R.id.input_confirm);
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmView.setOnClickListener(new View.OnClickListener() {

            // Blank or whitespace-only text only shows a toast and keeps the dialog open.
            // Otherwise the untrimmed text goes to sendListener, so setOnTextSendListener must
            // have been called first. In both cases the field is cleared afterwards.
            @Override
            public void onClick(View v) {
                //文本内容
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    //callback回调
                    sendListener.onTextSend(editText.getText().toString());
                    //让软键盘显示出来就行
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                    //隐藏键盘
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    //dialog消失
                    dismiss();
                } else {
                    Toast.makeText(context, "请输入文字", Toast.LENGTH_LONG).show();
                }
                //清空数据
                editText.setText("");
            }
        });
        /**
         * 键盘弹出与消失的事件监听
         */
        con_inputView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            // Measures the keyboard as the root view height minus the bottom of the visible frame.
            // For example, a root of 2400 with a visible bottom of 1500 gives 900 while the
            // keyboard is up. A later pass with a bottom of 2400 gives 0, and because the stored
            // height is still 900 the dialog dismisses. The keyboardHeight > 0 check stops the
            // first pass, made before the keyboard has appeared, from closing the dialog.
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference <= 0 && keyboardHeight > 0) {
                    dismiss();
                }
                keyboardHeight = heightDifference;
            }
        });
        /**
         * 点击阴影部分的监听事件
         */
        con_inputView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //隐藏软键盘
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                //让dialog消失
                dismiss();
            }
        });
        /**
         * 点击返回键的监听事件
         */
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back event dismisses; repeats from a held key are ignored.
                // Returning false leaves the event unconsumed, so default dialog handling still
                // runs.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Pins the window to the bottom at full width and content height. The SOFT_INPUT_STATE_VISIBLE
     * mode asks for the keyboard to be shown when the window gets focus.
     */
    private void initWindow() {
        // 设置window属性
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度为屏幕宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置为内容的高度
        getWindow().setAttributes(lp);
        setCancelable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting the height means a reopened dialog has to see the keyboard open again before a
        // closed keyboard can dismiss it.
        keyboardHeight = 0;
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);

        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        XLogger.debug("ceshi");
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        sendListener = onTextSendListener;

    }

    @Override
    public void show() {
        // Focus is requested after super.show, once the window exists, so input lands in whichever
        // field initView chose.
        super.show();
        editText.requestFocus();
        XLogger.debug("ceshi2");
    }

    public interface OnTextSendListener {
        public void onTextSend(String msg);

    }
}
