/*
 * Finds five views in the root (the chat entry, the floating button and three header filter
 * controls) and sends a click on any of them to HomeFragment.onViewCliked. The clicked view is
 * passed along, so the fragment can branch on its ID. Every listener is a
 * DebouncingOnClickListener, which ignores a second click until the first one has been handled.
 * unbind clears the target, then removes every listener and field reference, and it may be called
 * only once.
 */
package com.beltavex.wbhd.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltavex.wbhd.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the once-only flag for unbind: a null value means the bindings are already
   * cleared.
   */
  private HomeFragment target;

  private View conChat;

  private View homeFloater;

  private View headFixAllCity;

  private View headFixSelectCity;

  private View headFixSex;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local variable is reused for each lookup; each view is also kept in its own field so
    // unbind can remove its listener later.
    View view;
    // findRequiredView throws if the ID is missing from the root, and the description names the
    // target method in that error.
    view = Utils.findRequiredView(source, R.id.con_chat, "method 'onViewCliked'");
    conChat = view;
    // Every listener forwards the view that was clicked, so one handler serves all five views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_floater, "method 'onViewCliked'");
    homeFloater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_fix_all_city, "method 'onViewCliked'");
    headFixAllCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_fix_select_city, "method 'onViewCliked'");
    headFixSelectCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_fix_sex, "method 'onViewCliked'");
    headFixSex = view;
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
    // A second call throws IllegalStateException rather than touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener and nulling each field drops the views' references to the fragment
    // and the binding's references to the views.
    conChat.setOnClickListener(null);
    conChat = null;
    homeFloater.setOnClickListener(null);
    homeFloater = null;
    headFixAllCity.setOnClickListener(null);
    headFixAllCity = null;
    headFixSelectCity.setOnClickListener(null);
    headFixSelectCity = null;
    headFixSex.setOnClickListener(null);
    headFixSex = null;
  }
}
