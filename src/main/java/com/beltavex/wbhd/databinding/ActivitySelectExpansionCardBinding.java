/*
 * Holds typed references to the views of the activity_select_expansion_card layout, so callers can
 * reach them without repeated lookups. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind looks up each required child by id in a fixed order and
 * passes them all to the private constructor. The binding cannot change after it is built, because
 * every field is final and is set only in that constructor. If any required child is absent, bind
 * throws instead of returning a partial binding.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

public final class ActivitySelectExpansionCardBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final TextView addCardButton;

  @NonNull
  public final TextView cardEdit;

  @NonNull
  public final RecyclerView cardRecyclerView;

  @NonNull
  public final TextView cardSend;

  @NonNull
  public final ConstraintLayout conCard;

  @NonNull
  public final ConstraintLayout conNotCard;

  @NonNull
  public final ConstraintLayout goCardPage;

  @NonNull
  public final ImageView noCardAdd;

  @NonNull
  public final ImageView noCardAddIcon;

  /**
   * Alias of the root view itself rather than a looked-up child, so bind needs no id check for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivitySelectExpansionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImage, @NonNull TextView addCardButton, @NonNull TextView cardEdit,
      @NonNull RecyclerView cardRecyclerView, @NonNull TextView cardSend,
      @NonNull ConstraintLayout conCard, @NonNull ConstraintLayout conNotCard,
      @NonNull ConstraintLayout goCardPage, @NonNull ImageView noCardAdd,
      @NonNull ImageView noCardAddIcon, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.addCardButton = addCardButton;
    this.cardEdit = cardEdit;
    this.cardRecyclerView = cardRecyclerView;
    this.cardSend = cardSend;
    this.conCard = conCard;
    this.conNotCard = conNotCard;
    this.goCardPage = goCardPage;
    this.noCardAdd = noCardAdd;
    this.noCardAddIcon = noCardAddIcon;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySelectExpansionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectExpansionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params suited to
    // that parent, and attaching is then done by hand below. When attachToParent is true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_select_expansion_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectExpansionCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so on a break id still names the view that was not
    // found. For example, if card_edit is absent, add and btn_add_card are found first, id holds
    // R.id.card_edit, and the throw below names it.
    missingId: {
      id = R.id.add;
      ImageView addImage = (ImageView) rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.btn_add_card;
      TextView addCardButton = (TextView) rootView.findViewById(id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.card_edit;
      TextView cardEdit = (TextView) rootView.findViewById(id);
      if (cardEdit == null) {
        break missingId;
      }

      id = R.id.card_recyclerView;
      RecyclerView cardRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = R.id.card_send;
      TextView cardSend = (TextView) rootView.findViewById(id);
      if (cardSend == null) {
        break missingId;
      }

      id = R.id.con_card;
      ConstraintLayout conCard = (ConstraintLayout) rootView.findViewById(id);
      if (conCard == null) {
        break missingId;
      }

      id = R.id.con_not_card;
      ConstraintLayout conNotCard = (ConstraintLayout) rootView.findViewById(id);
      if (conNotCard == null) {
        break missingId;
      }

      id = R.id.go_card_page;
      ConstraintLayout goCardPage = (ConstraintLayout) rootView.findViewById(id);
      if (goCardPage == null) {
        break missingId;
      }

      id = R.id.no_card_add;
      ImageView noCardAdd = (ImageView) rootView.findViewById(id);
      if (noCardAdd == null) {
        break missingId;
      }

      id = R.id.no_card_add_icon;
      ImageView noCardAddIcon = (ImageView) rootView.findViewById(id);
      if (noCardAddIcon == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a layout whose root is another type fails
      // here with ClassCastException rather than with the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivitySelectExpansionCardBinding((ConstraintLayout) rootView, addImage,
          addCardButton, cardEdit, cardRecyclerView, cardSend, conCard, conNotCard, goCardPage,
          noCardAdd, noCardAddIcon, rootLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
