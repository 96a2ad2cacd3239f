/*
 * Connects the activity_replay_input layout to typed references. Among them are the rich text
 * input, an image layout, the bottom menu pieces, a send TextView, and a nested binding for the
 * included layout_select_card. inflate builds the tree, optionally attaches it, and passes the
 * root to bind. bind checks nine ids in a fixed order and wraps the include through its own
 * binding class. It either returns a complete binding or throws with the name of the first id it
 * could not find.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.imagelayout.ImageLayout;
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView;
import com.beltavex.wbhd.ui.widget.richEditText.RichEditText;

public final class ActivityReplayInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RichEditText editRichInput;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final ImageLayout layoutImg;

  @NonNull
  public final LinearLayout layoutMenuBottom;

  @NonNull
  public final FrameLayout layoutMenuContainer;

  @NonNull
  public final LinearLayout layoutPictureOrCard;

  /**
   * The nested binding for the included selection-card layout. Its children are reached through
   * this object rather than through fields here.
   */
  @NonNull
  public final LayoutSelectExpandCardBinding layoutSelectCard;

  @NonNull
  public final BaseRecyclerView ryMenuBottom;

  @NonNull
  public final TextView tvInputSend;

  /**
   * Private, so instances come only from bind, where each of the nine lookups returned a non-null
   * view before this call.
   */
  private ActivityReplayInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull RichEditText editRichInput, @NonNull ConstraintLayout layoutEdit,
      @NonNull ImageLayout layoutImg, @NonNull LinearLayout layoutMenuBottom,
      @NonNull FrameLayout layoutMenuContainer, @NonNull LinearLayout layoutPictureOrCard,
      @NonNull LayoutSelectExpandCardBinding layoutSelectCard,
      @NonNull BaseRecyclerView ryMenuBottom, @NonNull TextView tvInputSend) {
    this.rootView = rootView;
    this.editRichInput = editRichInput;
    this.layoutEdit = layoutEdit;
    this.layoutImg = layoutImg;
    this.layoutMenuBottom = layoutMenuBottom;
    this.layoutMenuContainer = layoutMenuContainer;
    this.layoutPictureOrCard = layoutPictureOrCard;
    this.layoutSelectCard = layoutSelectCard;
    this.ryMenuBottom = ryMenuBottom;
    this.tvInputSend = tvInputSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplayInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent-derived layout params until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplayInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the view passed to bind is the layout root and not the
    // parent. When attachToParent is true, addView does the attaching and the parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_replay_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplayInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // id is set before every lookup, so the first missing view in this order is the one reported.
    // For example, if edit_rich_input and tv_input_send are both absent, only edit_rich_input
    // appears in the message.
    missingId: {
      id = R.id.edit_rich_input;
      RichEditText editRichInput = rootView.findViewById(id);
      if (editRichInput == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = rootView.findViewById(id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_img;
      ImageLayout layoutImg = rootView.findViewById(id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.layout_menu_bottom;
      LinearLayout layoutMenuBottom = rootView.findViewById(id);
      if (layoutMenuBottom == null) {
        break missingId;
      }

      id = R.id.layout_menu_container;
      FrameLayout layoutMenuContainer = rootView.findViewById(id);
      if (layoutMenuContainer == null) {
        break missingId;
      }

      id = R.id.layout_picture_or_card;
      LinearLayout layoutPictureOrCard = rootView.findViewById(id);
      if (layoutPictureOrCard == null) {
        break missingId;
      }

      id = R.id.layout_select_card;
      // Fetched as a plain View because it is only used as the root passed to the nested binding's
      // bind.
      View layoutSelectCard = rootView.findViewById(id);
      if (layoutSelectCard == null) {
        break missingId;
      }
      // Runs before ry_menu_bottom and tv_input_send are looked up, so an exception thrown by this
      // nested bind ends the method before those two are checked.
      LayoutSelectExpandCardBinding binding_layoutSelectCard = LayoutSelectExpandCardBinding.bind(layoutSelectCard);

      id = R.id.ry_menu_bottom;
      BaseRecyclerView ryMenuBottom = rootView.findViewById(id);
      if (ryMenuBottom == null) {
        break missingId;
      }

      id = R.id.tv_input_send;
      TextView tvInputSend = rootView.findViewById(id);
      if (tvInputSend == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws a ClassCastException after
      // all lookups have succeeded.
      return new ActivityReplayInputBinding((ConstraintLayout) rootView, editRichInput, layoutEdit,
          layoutImg, layoutMenuBottom, layoutMenuContainer, layoutPictureOrCard,
          binding_layoutSelectCard, ryMenuBottom, tvInputSend);
    }
    // Converts the failing id to its package:type/entry resource name, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
