/*
 * Binds the fragment_contact layout. inflate builds the tree detached, optionally adds it to the
 * parent, and passes the root to bind. bind looks up five children by id: a SideIndexBar, a
 * LinearLayout, a RecyclerView and two TextViews. It builds the binding with the root
 * ConstraintLayout when all are present and throws, naming the first absent id, when any is
 * missing.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavex.basicui.widght.SideIndexBar;
import com.beltavex.wbhd.R;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SideIndexBar layoutSideBar;

  @NonNull
  public final LinearLayout noChat;

  @NonNull
  public final RecyclerView rlRecycleView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvOval;

  private FragmentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull SideIndexBar layoutSideBar, @NonNull LinearLayout noChat,
      @NonNull RecyclerView rlRecycleView, @NonNull TextView tvNoData, @NonNull TextView tvOval) {
    this.rootView = rootView;
    this.layoutSideBar = layoutSideBar;
    this.noChat = noChat;
    this.rlRecycleView = rlRecycleView;
    this.tvNoData = tvNoData;
    this.tvOval = tvOval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so the result is always the layout
    // root. A null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block is exited early by the first null lookup. Because id is assigned just
    // before each lookup, the exception names that view; e.g. if only tv_oval is missing, the
    // first four lookups pass and id ends as tv_oval.
    missingId: {
      id = R.id.layout_side_bar;
      SideIndexBar layoutSideBar = rootView.findViewById(R.id.layout_side_bar);
      if (layoutSideBar == null) {
        break missingId;
      }

      id = R.id.no_chat;
      LinearLayout noChat = rootView.findViewById(R.id.no_chat);
      if (noChat == null) {
        break missingId;
      }

      id = R.id.rl_recycle_view;
      RecyclerView rlRecycleView = rootView.findViewById(R.id.rl_recycle_view);
      if (rlRecycleView == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(R.id.tv_no_data);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_oval;
      TextView tvOval = rootView.findViewById(R.id.tv_oval);
      if (tvOval == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all five lookups succeed, so
      // a wrong root type surfaces here as ClassCastException.
      return new FragmentContactBinding((ConstraintLayout) rootView, layoutSideBar, noChat,
          rlRecycleView, tvNoData, tvOval);
    }
    // Converts the stored numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
