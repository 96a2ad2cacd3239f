/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.modules.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.constants.EaseConstant;
import com.hyphenate.easeui.modules.chat.interfaces.OnAddMsgAttrsBeforeSend;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.easeui.utils.EventMessage;

/**
 * A one-to-one chat screen around an EaseChatLayout. The peer comes from the "conversationId"
 * argument. After the view is created it runs initView, initListener and initData (which opens
 * the conversation and shows its messages); subclasses extend these and the callbacks.
 */
public class EaseChatFragment extends Fragment implements OnChatLayoutListener, OnAddMsgAttrsBeforeSend {
    protected EaseChatLayout chatLayout;
    private String conversationId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        chatLayout = new EaseChatLayout(inflater.getContext());
        return chatLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            conversationId = getArguments().getString(EaseConstant.EXTRA_CONVERSATION_ID);
        }
        initView();
        initListener();
        initData();
    }

    public void initView() {
    }

    public void initListener() {
        chatLayout.setOnChatLayoutListener(this);
        chatLayout.setOnAddMsgAttrsBeforeSend(this);
    }

    public void initData() {
        chatLayout.init(conversationId);
        chatLayout.loadDefaultData();
    }

    /** An item of the chat's extend menu was clicked; this chat shows no extend menu items. */
    public void onChatExtendMenuItemClick(View view, int itemId) {
    }

    @Override
    public void onUserAvatarClick(String username) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onChatSuccess(EMMessage message) {
    }

    @Override
    public void onChatError(int code, String errorMsg) {
    }

    @Override
    public void onReceiveMsg(EventMessage message) {
    }

    @Override
    public void addMsgAttrsBeforeSend(EMMessage message) {
    }
}
