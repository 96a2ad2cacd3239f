/*
 * Binds the fragment_country_code layout. inflate creates the tree without attaching, adds it to
 * the parent on request, and calls bind on the root. bind finds a RecyclerView, a SideIndexBar and
 * a TextView by id, and returns a binding that holds them with the root LinearLayout. If any
 * lookup returns null, it throws instead.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavex.basicui.widght.SideIndexBar;
import com.beltavex.wbhd.R;

public final class FragmentCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView codeRecycleView;

  @NonNull
  public final SideIndexBar layoutSideBar;

  @NonNull
  public final TextView tvOval;

  private FragmentCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView codeRecycleView, @NonNull SideIndexBar layoutSideBar,
      @NonNull TextView tvOval) {
    this.rootView = rootView;
    this.codeRecycleView = codeRecycleView;
    this.layoutSideBar = layoutSideBar;
    this.tvOval = tvOval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each id is recorded before its lookup, so a break leaves id equal to the first view not
    // found, and the code after the block reports it.
    missingId: {
      id = R.id.code_recycle_view;
      RecyclerView codeRecycleView = rootView.findViewById(R.id.code_recycle_view);
      if (codeRecycleView == null) {
        break missingId;
      }

      id = R.id.layout_side_bar;
      SideIndexBar layoutSideBar = rootView.findViewById(R.id.layout_side_bar);
      if (layoutSideBar == null) {
        break missingId;
      }

      id = R.id.tv_oval;
      TextView tvOval = rootView.findViewById(R.id.tv_oval);
      if (tvOval == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose top element has another type throws
      // ClassCastException here.
      return new FragmentCountryCodeBinding((LinearLayout) rootView, codeRecycleView, layoutSideBar,
          tvOval);
    }
    // getResourceName maps the numeric id back to its name, so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
