/*
 * Centered confirm popup with a message, an optional title and up to two buttons. The type string
 * picks the layout in getImplLayoutId, decides whether onCreate fills the title, and is what the
 * confirm listener receives. Callers set listeners through setResult and setCalResult before
 * showing; onCreate wires both buttons.
 */
package com.beltavex.wbhd.utils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltavex.wbhd.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xaop.util.ClickUtils;

import java.util.Objects;

public class ConfirmPop extends CenterPopupView {
    /**
     * The button texts default to 取消 and 确认. An empty string hides that button, and a cancel text
     * other than 取消 turns on the cancel callback.
     */
    private String title,content, cancelText="取消", confirmText="确认",type;
    private onclickResultListener resultListener;
    private onClickCancanlListener cancelListener;
    /**
     * Static, so it is shared by every ConfirmPop. It becomes false once any instance runs onShow() and
     * true again after any dismiss().
     */
    public static Boolean closed=true;

    //有两个接口,取消和确认按钮的回调
    public interface onclickResultListener {
        void Listener(String result);
    }
    public interface onClickCancanlListener {
        void onCancelClick(int result);
    }
    public ConfirmPop(@NonNull Context context, @NonNull String content,String type) {
        super(context);
        this.content = content;
        this.type = type;
    }
    public ConfirmPop(@NonNull Context context, @NonNull String content,  @NonNull String cancelText, @NonNull String confirmText, String type) {
        super(context);
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.type = type;
    }
    //有标题的弹窗
    public ConfirmPop(@NonNull Context context, @NonNull String title, @NonNull String content,  @NonNull String cancelText, @NonNull String confirmText, String type) {
        super(context);
        this.title = title;
        this.content = content;
        this.type = type;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.pop_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The cancel listener runs only for a custom cancel text, with the fixed value 2.
                // setCalResult must have been called by then, because the listener is used without
                // a null check.
                if(!Objects.equals(cancelText, "取消")){
                    cancelListener.onCancelClick(2);
                }

            }
        });
        // Only type hasTitle loads the titled layout, so the title view is looked up only in that
        // case.
        if(Objects.equals(type, "hasTitle")){
            ((TextView)findViewById(R.id.pop_title)).setText(title);
        }
        ((TextView)findViewById(R.id.pop_content)).setText(content);
        TextView cancel= ((TextView)findViewById(R.id.pop_cancel));
        cancel.setText(cancelText);
        // A null text is not equal to the empty string, so the button stays visible.
        cancel.setVisibility(Objects.equals(cancelText, "") ?  View.GONE :  View.VISIBLE);

        TextView confirm= ((TextView)findViewById(R.id.pop_confirm));
        confirm.setText(confirmText);
        confirm.setVisibility(Objects.equals(confirmText, "") ?  View.GONE :  View.VISIBLE);
        findViewById(R.id.pop_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 1500 ms of the previous one are dropped, so the listener fires once
                // per burst of taps.
                if (ClickUtils.isFastDoubleClick(view,1500L)) {
                    return;
                }
                dismiss();
                // The listener gets the popup's type string, not a button code. setResult must
                // have been called first, since there is no null check.
                resultListener.Listener(type);
            }
        });

    }

    @Override
    protected void onShow() {
        super.onShow();
        closed=false;
        XLogger.debug("打开");

    }

    @Override
    protected int getImplLayoutId() {
        // Example: type hasTitle loads pop_content_layout; any other value, null included, loads
        // pop_confirm_layout.
        if(Objects.equals(type, "hasTitle")){
            return R.layout.pop_content_layout;
        }
        else {

            return R.layout.pop_confirm_layout;
        }

    }
    public void setResult(onclickResultListener listener) {
        this.resultListener = listener;

    }
    public void setCalResult(onClickCancanlListener listener) {
        this.cancelListener = listener;

    }
    /**
     * Reads the static flag, so the answer describes whichever ConfirmPop was shown or dismissed
     * last, not necessarily this one.
     */
    public Boolean getIsClose() {
        return closed;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        closed=true;
        XLogger.debug("关闭");


    }


}
