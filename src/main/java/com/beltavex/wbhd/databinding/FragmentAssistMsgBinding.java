/*
 * Binds the fragment_assist_msg layout to typed view references. inflate builds the view tree
 * without attaching it, adds it to the parent only on request, and passes the root to bind. bind
 * looks up a BaseRecyclerView and a SmartRefreshLayout by id and either wraps them with the root
 * LinearLayout or throws, naming the first id it could not find.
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

public final class FragmentAssistMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseRecyclerView ryAssistMsg;

  @NonNull
  public final SmartRefreshLayout swipeRefreshAssistMsg;

  private FragmentAssistMsgBinding(@NonNull LinearLayout rootView,
      @NonNull BaseRecyclerView ryAssistMsg, @NonNull SmartRefreshLayout swipeRefreshAssistMsg) {
    this.rootView = rootView;
    this.ryAssistMsg = ryAssistMsg;
    this.swipeRefreshAssistMsg = swipeRefreshAssistMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the return value the
    // layout root instead of the parent, so bind always gets the root. A caller that passes
    // attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_assist_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor, so control reaches the exception
    // only after a lookup returns null, and id still holds that lookup's id.
    missingId: {
      id = R.id.ry_assist_msg;
      BaseRecyclerView ryAssistMsg = rootView.findViewById(R.id.ry_assist_msg);
      if (ryAssistMsg == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_assist_msg;
      SmartRefreshLayout swipeRefreshAssistMsg = rootView.findViewById(R.id.swipe_refresh_assist_msg);
      if (swipeRefreshAssistMsg == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAssistMsgBinding((LinearLayout) rootView, ryAssistMsg, swipeRefreshAssistMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
