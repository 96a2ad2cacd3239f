/*
 * Binds the fragment_my_cancal_success layout, whose LinearLayout root must contain one TextView
 * with id suer_cancal. inflate creates the layout and calls bind, which returns the binding or
 * throws when that view is absent.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

/**
 * @className: FragmentMyCancalSuccessBinding
 * @packageName: com.beltavex.wbhd.databinding
 */
public final class FragmentMyCancalSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView suerCancal;

  private FragmentMyCancalSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView suerCancal) {
    this.rootView = rootView;
    this.suerCancal = suerCancal;
  }

  @NonNull
  public static FragmentMyCancalSuccessBinding bind(@NonNull View view) {
    // With only one required view there is no i variable; the single id is used directly in both
    // the lookup and the error message.
    TextView suerCancal = view.findViewById(R.id.suer_cancal);
    if (suerCancal != null)
      return new FragmentMyCancalSuccessBinding((LinearLayout) view, suerCancal);
    // Reached only when suer_cancal was not found under the root; the id is converted to its
    // resource name for the exception text.
    String resourceName = view.getResources().getResourceName(R.id.suer_cancal);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FragmentMyCancalSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_my_cancal_success, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
