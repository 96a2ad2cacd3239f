/*
 * Connects the back, send and receive views of DriftBottleFragment's layout to its onViewCliked
 * method, and later disconnects them. The constructor finds each required view by id and keeps it
 * in a field. It sets a debouncing listener on each one that forwards clicks to the target. unbind
 * may be called once: it nulls the target and removes each listener.
 */
package com.beltavex.wbhd.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltavex.wbhd.R;

public class DriftBottleFragment_ViewBinding implements Unbinder {
  private DriftBottleFragment target;

  private View backView;

  private View bottleSendView;

  private View bottleReceiveView;

  @UiThread
  public DriftBottleFragment_ViewBinding(DriftBottleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewCliked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This listener captures the constructor's target parameter rather than the field, so only
        // removing the listeners in unbind releases the fragment.
        target.onViewCliked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottle_send, "method 'onViewCliked'");
    bottleSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCliked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottle_receive, "method 'onViewCliked'");
    bottleReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCliked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here before it reaches the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    bottleSendView.setOnClickListener(null);
    bottleSendView = null;
    bottleReceiveView.setOnClickListener(null);
    bottleReceiveView = null;
  }
}
