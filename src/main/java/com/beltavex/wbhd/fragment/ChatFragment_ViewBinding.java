/*
 * Finds the notice view in the given root and forwards its clicks to ChatFragment.onViewCliked
 * through a debouncing listener. unbind removes that listener and drops both references. It may
 * run only once, because a second call throws.
 */
package com.beltavex.wbhd.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltavex.wbhd.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View notice;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the root has no R.id.notice; the description text names the target method in that
    // error.
    view = Utils.findRequiredView(source, R.id.notice, "method 'onViewCliked'");
    notice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks bindings that were already cleared, so a repeat unbind fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    notice.setOnClickListener(null);
    notice = null;
  }
}
