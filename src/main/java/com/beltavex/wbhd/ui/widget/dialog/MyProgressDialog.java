/*
 * Keeps a single app-wide loading dialog in a static field. showLoadingMessage first tries to
 * close any current dialog, then builds, shows and labels a new one and returns its message
 * TextView. dismiss and dismissUsing close the dialog directly on the main thread, or post the
 * work to the main thread from other threads.
 */
package com.beltavex.wbhd.ui.widget.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.wbhd.R;

/**
 * @description 展示加载进度的对话框。
 * 		注意：调用完成后记得在主线程（UI线程）中手动关闭。
 */
public class MyProgressDialog {
	/**
	 * This field is shared by every caller. Null means no dialog is open or the last one was
	 * closed.
	 */
	private static ProgressDialog progressDialog;

	static void dismissOnMainThread() {
		dismissCurrent();
	}

	private static void dismissCurrent() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				MyLogUtils.logException(e);
			}
		}
		progressDialog = null;
	}

	/***
	 * 调用时要注意什么线程
	 */
	public static void dismiss() {
		if (Looper.myLooper() == Looper.getMainLooper()) // current thread is the
		// main thread
		{
			dismissCurrent();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					dismissOnMainThread();
				}
			});
		}
	}

	public static void dismissUsing(Handler handler) {
		if (Looper.myLooper() == Looper.getMainLooper()) // current thread is the
		// main thread
		{
			dismissCurrent();
		} else {
			Handler hand = handler;
			// Off the main thread, a null handler means nothing is dismissed and the field is left
			// as it is.
			if (hand == null) {
				return;
			}
			hand.post(new Runnable() {
				@Override
				public void run() {
					dismissOnMainThread();
				}
			});
		}
	}

	public static TextView showLoading(Context context, boolean isCancel) {
		return showLoadingMessage(context, isCancel, context.getString(R.string.global_request));
	}

	public static TextView showLoadingMessage(Context context,
			boolean isCancel, String message) {
		if (context != null){
			if (context instanceof Activity){
				if(((Activity)context).isFinishing()) {
					return null;
				}
			}
		}

		try {
			// On the main thread this clears the field, so a new dialog is always built. From
			// another thread nothing is dismissed, so an existing dialog makes this method return
			// null.
			dismissUsing(null);

			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context, R.style.dialog_progress_loading);
				// show comes before setContentView because showing runs ProgressDialog's own
				// onCreate, which installs its default layout over any layout set earlier.
				progressDialog.show();
				progressDialog.setContentView(R.layout.dg_layout_myprogress);
				progressDialog.setCancelable(isCancel);

				TextView textView = (TextView) progressDialog.findViewById(R.id.tv_progress_loading_hit);
				textView.setText(message);
				return textView;
			}
		} catch (Exception e) {
			MyLogUtils.logException(e);
			if(progressDialog != null) {
				progressDialog.dismiss();
			}

			progressDialog = null;
		}
		return null;
	}
}
