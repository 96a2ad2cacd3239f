/*
 * Connects five views in the AddCardFragment layout to the fragment's onViewCliked method, and
 * later disconnects them. The constructor finds each view by id in the source root and keeps it in
 * a field. It then sets a debouncing click listener on that view, which hands the clicked view to
 * the target. unbind must be called once afterwards: it clears the target and every listener, so
 * the views no longer hold the fragment.
 */
package com.beltavex.wbhd.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltavex.wbhd.R;

public class AddCardFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the clicks. It becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private AddCardFragment target;

  private View backView;

  private View cardContentEdit;

  private View nameEdit;

  private View addCardConfirm;

  private View lookingForEdit;

  @UiThread
  public AddCardFragment_ViewBinding(AddCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // method that needed the view. The four lookups below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.card_content_edit, "method 'onViewCliked'");
    cardContentEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener uses the constructor's target parameter, not the field, so nulling the
        // field alone would not release the fragment.
        target.onViewCliked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_edit, "method 'onViewCliked'");
    nameEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCliked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_card_confirm, "method 'onViewCliked'");
    addCardConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCliked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.looking_for_edit, "method 'onViewCliked'");
    lookingForEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewCliked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewCliked'");
    backView = view;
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
    // This check must come before target is cleared, so that only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener objects, which is what releases their
    // captured reference to the fragment.
    cardContentEdit.setOnClickListener(null);
    cardContentEdit = null;
    nameEdit.setOnClickListener(null);
    nameEdit = null;
    addCardConfirm.setOnClickListener(null);
    addCardConfirm = null;
    lookingForEdit.setOnClickListener(null);
    lookingForEdit = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
