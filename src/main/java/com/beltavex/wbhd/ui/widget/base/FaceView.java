package com.beltavex.wbhd.ui.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

/**
 * Rich text view for dynamics, comments and messages: draws text with the app's emoji faces (the
 * QQ-face compiler set up by EmojiUtils) and clickable spans. Text beyond the maximum number of
 * lines is cut and ends with a "全文" link; tapping it tells the listener to expand.
 */
public class FaceView extends QMUIQQFaceView {

    /**
     * Told when the "全文" link of cut text is tapped (onExpand). This view does not report face
     * selections (onFaceSelected).
     */
    public interface QQFaceViewListener {
        void onExpand();

        void onFaceSelected(int index);
    }

    public FaceView(Context context) {
        this(context, null);
    }

    public FaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMoreActionText("全文");
        setMoreActionColor(Color.parseColor("#3FCECB"));
    }

    public void setListener(final QQFaceViewListener listener) {
        if (listener == null) {
            super.setListener(null);
            return;
        }
        super.setListener(new QMUIQQFaceView.QQFaceViewListener() {
            @Override
            public void onCalculateLinesChange(int lines) {
            }

            @Override
            public void onMoreTextClick() {
                listener.onExpand();
            }
        });
    }
}
