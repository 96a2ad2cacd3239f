/*
 * Base class for bubble-style custom rows. onInflateView inflates a sent or received frame, finds
 * the body container and the bubble, and gives the body a side-specific background. It then has
 * the subclass fill the body through addContent and caps the body's width. Subclasses read views
 * from that content in onFindViewById and onSetUpView, so it must be in place before those run. A
 * message error shows the status view, and a success hides it.
 */
package com.hyphenate.world.message.messageview;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltavex.basictool.utils.MyScreenUtils;
import com.beltavex.wbhd.R;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 将需要的布局神明添加到身体布局中
 * 生命周期必须按照先调用父类，再调用子类的顺序
 *
 */

@RequiresApi(api = Build.VERSION_CODES.O)
abstract class ChatRowGeneral extends EaseChatRow {

    /**
     * Filled by each subclass in addContent; its children are the views that the subclasses later
     * look up.
     */
    ConstraintLayout bodyContainer;

    public ChatRowGeneral(Context context, boolean isSender) {
        super(context, isSender);
    }

    /**
     * Subclasses may override these two to change the receive and send backgrounds.
     */
    protected int leftBackground() {
        return R.drawable.ease_chat_bubble_receive_bg;
    }
    protected int rightBackground() {
        return R.drawable.ease_chat_bubble_send_bg;
    }


    /**
     * Every width cap in the subclasses is derived from this 245 dp value.
     */
    public int getMaxWidth(){
        return MyScreenUtils.Companion.dp2px(context, 245f);
    }


    @Override
    protected void onInflateView() {
        inflater.inflate(showSenderType ? R.layout.layout_general_message_send : R.layout.layout_general_message_receive, this);

        bodyContainer = findViewById(R.id.message_item_content);
        bubbleLayout =findViewById(R.id.bubble);
        // showSenderType picks both the layout above and the background here, so sent rows get the
        // send bubble.
        if (showSenderType) {
            bodyContainer.setBackgroundResource(rightBackground());
        } else {
            bodyContainer.setBackgroundResource(leftBackground());
        }

        // 每次重新设置视图时，要讲之前的移出
        if (bodyContainer.getChildCount()!=0){
            bodyContainer.removeAllViews();
        }else {
            addContent();
        }

        setMaxWidth();
    }


    /**
     * 对bodyContainer中的内容的添加
     */
    protected abstract void addContent();

    @Override
    protected void onMessageError() {
        super.onMessageError();
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onMessageSuccess() {
        super.onMessageSuccess();
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    public void setMaxWidth(){
        bodyContainer.setMaxWidth(getMaxWidth());
    }

    /**
     * Requires the view to already have layout params, as inflated children do; for example 245 −
     * 20 = 225 dp.
     */
    public void setWidth(View view){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width=getMaxWidth()-MyScreenUtils.Companion.dp2px(context,20f);
        view.setLayoutParams(layoutParams);
    }

}
