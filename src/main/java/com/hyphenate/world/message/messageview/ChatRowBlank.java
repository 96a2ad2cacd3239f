/*
 * Chat row that inflates a fixed blank layout into itself and binds nothing; it keeps no view
 * references, so every message it shows looks the same.
 */
package com.hyphenate.world.message.messageview;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.beltavex.wbhd.R;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 空白行
 *
 */

@RequiresApi(api = Build.VERSION_CODES.O)
public class ChatRowBlank extends EaseChatRow {
	
	public ChatRowBlank(Context context, boolean isSender) {
		super(context, isSender);
	}

	@Override
	protected void onInflateView() {
		inflater.inflate(R.layout.ease_row_blank, this);
	}

	@Override
	protected void onFindViewById() {

		
	}

	@Override
	protected void onSetUpView() {

	}

}
