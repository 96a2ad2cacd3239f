/*
 * Holds typed references to the views of R.layout.fragment_home so callers reach them without
 * repeated lookups. inflate builds the layout and hands the root to bind. bind finds each of the
 * eighteen child views by ID and passes them, with the root, to the private constructor. Lookups
 * run in a fixed order and stop at the first absent ID, which is reported in a
 * NullPointerException, so any binding that is returned has every field set. The root must be a
 * ConstraintLayout, since bind casts it to one.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView;
import com.beltavex.wbhd.widget.MyTextSwitcher;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * This is the inflated top-level view itself, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatImg;

  @NonNull
  public final LinearLayout cityBox;

  @NonNull
  public final ConstraintLayout conAddCard;

  @NonNull
  public final ConstraintLayout conChat;

  @NonNull
  public final TextView headFixAllCity;

  @NonNull
  public final RecyclerView headFixGame;

  @NonNull
  public final TextView headFixSelectCity;

  @NonNull
  public final LinearLayout headFixSex;

  @NonNull
  public final TextView headFixSexValue;

  @NonNull
  public final ImageView homeFloater;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final MyTextSwitcher myTextSwitcher;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout showFixBox;

  @NonNull
  public final TextView topName;

  @NonNull
  public final TextView tv;

  @NonNull
  public final ImageView userListAllIcon;

  @NonNull
  public final BaseRecyclerView userRecyclerView;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded;
   * it stores the references and checks nothing itself.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatImg,
      @NonNull LinearLayout cityBox, @NonNull ConstraintLayout conAddCard,
      @NonNull ConstraintLayout conChat, @NonNull TextView headFixAllCity,
      @NonNull RecyclerView headFixGame, @NonNull TextView headFixSelectCity,
      @NonNull LinearLayout headFixSex, @NonNull TextView headFixSexValue,
      @NonNull ImageView homeFloater, @NonNull ConstraintLayout layoutTitleBar,
      @NonNull MyTextSwitcher myTextSwitcher, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout showFixBox, @NonNull TextView topName, @NonNull TextView tv,
      @NonNull ImageView userListAllIcon, @NonNull BaseRecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.chatImg = chatImg;
    this.cityBox = cityBox;
    this.conAddCard = conAddCard;
    this.conChat = conChat;
    this.headFixAllCity = headFixAllCity;
    this.headFixGame = headFixGame;
    this.headFixSelectCity = headFixSelectCity;
    this.headFixSex = headFixSex;
    this.headFixSexValue = headFixSexValue;
    this.homeFloater = homeFloater;
    this.layoutTitleBar = layoutTitleBar;
    this.myTextSwitcher = myTextSwitcher;
    this.refreshLayout = refreshLayout;
    this.showFixBox = showFixBox;
    this.topName = topName;
    this.tv = tv;
    this.userListAllIcon = userListAllIcon;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. The add happens below only when asked, so a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether the root was attached or not, the child views are located by bind, so a layout that
    // lacks one fails here.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants, so each view may sit at any depth.
   * If two views share an ID, the first one found in the tree is used.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in id.
    int id;
    missingId: {
      // The generic result of findViewById is cast to the local's type, so a view that has the
      // right ID but another class throws ClassCastException before the null check is reached.
      id = R.id.chat_img;
      ImageView chatImg = rootView.findViewById(id);
      if (chatImg == null) {
        break missingId;
      }

      id = R.id.city_box;
      LinearLayout cityBox = rootView.findViewById(id);
      if (cityBox == null) {
        // Example: if chat_img is found but city_box is not, id still holds R.id.city_box when the
        // block is left, and no later ID is searched.
        break missingId;
      }

      id = R.id.con_add_card;
      ConstraintLayout conAddCard = rootView.findViewById(id);
      if (conAddCard == null) {
        break missingId;
      }

      id = R.id.con_chat;
      ConstraintLayout conChat = rootView.findViewById(id);
      if (conChat == null) {
        break missingId;
      }

      id = R.id.head_fix_all_city;
      TextView headFixAllCity = rootView.findViewById(id);
      if (headFixAllCity == null) {
        break missingId;
      }

      id = R.id.head_fix_game;
      RecyclerView headFixGame = rootView.findViewById(id);
      if (headFixGame == null) {
        break missingId;
      }

      id = R.id.head_fix_select_city;
      TextView headFixSelectCity = rootView.findViewById(id);
      if (headFixSelectCity == null) {
        break missingId;
      }

      id = R.id.head_fix_sex;
      LinearLayout headFixSex = rootView.findViewById(id);
      if (headFixSex == null) {
        break missingId;
      }

      id = R.id.head_fix_sex_value;
      TextView headFixSexValue = rootView.findViewById(id);
      if (headFixSexValue == null) {
        break missingId;
      }

      id = R.id.home_floater;
      ImageView homeFloater = rootView.findViewById(id);
      if (homeFloater == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      ConstraintLayout layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.my_text_switcher;
      MyTextSwitcher myTextSwitcher = rootView.findViewById(id);
      if (myTextSwitcher == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.show_fix_box;
      LinearLayout showFixBox = rootView.findViewById(id);
      if (showFixBox == null) {
        break missingId;
      }

      id = R.id.top_name;
      TextView topName = rootView.findViewById(id);
      if (topName == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.user_list_all_icon;
      ImageView userListAllIcon = rootView.findViewById(id);
      if (userListAllIcon == null) {
        break missingId;
      }

      id = R.id.user_recyclerView;
      BaseRecyclerView userRecyclerView = rootView.findViewById(id);
      if (userRecyclerView == null) {
        break missingId;
      }

      // This line is reached only when all eighteen lookups found views. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, chatImg, cityBox, conAddCard,
          conChat, headFixAllCity, headFixGame, headFixSelectCity, headFixSex, headFixSexValue,
          homeFloater, layoutTitleBar, myTextSwitcher, refreshLayout, showFixBox, topName, tv,
          userListAllIcon, userRecyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message can
    // name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with empty
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
