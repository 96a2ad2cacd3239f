/*
 * Binds the fragment_dynamic layout. inflate builds the tree detached, optionally adds it to the
 * parent, and calls bind on the root. bind looks up a BaseRecyclerView and then a
 * SmartRefreshLayout. It returns a binding that holds both with the root LinearLayout, or throws,
 * naming whichever id was not found first.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseRecyclerView ryDynamic;

  @NonNull
  public final SmartRefreshLayout swipeRefreshDynamic;

  private FragmentDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull BaseRecyclerView ryDynamic, @NonNull SmartRefreshLayout swipeRefreshDynamic) {
    this.rootView = rootView;
    this.ryDynamic = ryDynamic;
    this.swipeRefreshDynamic = swipeRefreshDynamic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching manually after a detached inflate keeps the result the layout root. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported: if both views are missing, id is ry_dynamic
    // when the break runs.
    missingId: {
      id = R.id.ry_dynamic;
      BaseRecyclerView ryDynamic = rootView.findViewById(R.id.ry_dynamic);
      if (ryDynamic == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_dynamic;
      SmartRefreshLayout swipeRefreshDynamic = rootView.findViewById(R.id.swipe_refresh_dynamic);
      if (swipeRefreshDynamic == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentDynamicBinding((LinearLayout) rootView, ryDynamic, swipeRefreshDynamic);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
