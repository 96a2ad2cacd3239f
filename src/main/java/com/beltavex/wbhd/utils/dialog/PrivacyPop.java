/*
 * Bottom popup showing privacy text that PrivityClickableSpan builds into clickable spans. The
 * close button only dismisses. The agree button dismisses and then reports 1 to the listener given
 * through setResult.
 */
package com.beltavex.wbhd.utils.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.utils.login.PrivityClickableSpan;
import com.lxj.xpopup.core.BottomPopupView;

public class PrivacyPop extends BottomPopupView {
    private onclickResultListener resultListener;
    private String privacyText;

    //同意按钮的回调
    public interface onclickResultListener {

        void onAgree(int result);
    }


    public PrivacyPop(@NonNull Context context, String privacyText) {
        super(context);
        this.privacyText = privacyText;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.popup_privity_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.privity_agree).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // setResult must be called before this tap, because the listener is used without a
                // null check.
                dismiss();
                resultListener.onAgree(1);
            }
        });
        TextView privityTv = findViewById(R.id.privity_text);
        privityTv.setText(PrivityClickableSpan.buildPrivacyText(privacyText));
        // Without LinkMovementMethod the spans in the text would not respond to taps.
        privityTv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_login_privity;
    }
    public void setResult(onclickResultListener listener) {
        this.resultListener = listener;

    }
}
