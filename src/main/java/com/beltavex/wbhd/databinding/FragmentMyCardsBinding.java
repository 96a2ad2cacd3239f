/*
 * Wraps a layout whose root is a NestedScrollView holding one BaseRecyclerView, and exposes that
 * list as a field. inflate builds the tree and calls bind. bind finds the list by id and either
 * constructs the binding or throws naming the missing id.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView;

public final class FragmentMyCardsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BaseRecyclerView myCardList;

  private FragmentMyCardsBinding(@NonNull NestedScrollView rootView,
      @NonNull BaseRecyclerView myCardList) {
    this.rootView = rootView;
    this.myCardList = myCardList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the layout's own root comes back. With attachToParent true,
   * parent must not be null.
   */
  @NonNull
  public static FragmentMyCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCardsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id left in place for the error message.
    int id;
    // With a single required view, id can only hold R.id.my_card_list when the break is taken.
    missingId: {
      id = R.id.my_card_list;
      BaseRecyclerView myCardList = (BaseRecyclerView) rootView.findViewById(id);
      if (myCardList == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root that is not a NestedScrollView fails with
      // ClassCastException only once the list was found.
      return new FragmentMyCardsBinding((NestedScrollView) rootView, myCardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
