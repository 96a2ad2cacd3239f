/*
 * Holds typed references to the views of the card detail layout, so callers reach them as fields
 * instead of looking each one up. A caller gets an instance from inflate, which builds the view
 * tree from the layout resource and hands its root to bind, or calls bind directly on a tree it
 * already has. bind looks up all twenty-three child views by id and stops at the first one not
 * found, throwing with that id's resource name. Otherwise it passes every view to the private
 * constructor, which only stores them. All fields are final, so an instance stays tied to the one
 * view tree it was bound to.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class FragmentMyCardDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to ConstraintLayout, so a layout with
   * a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView cardAvatar;

  /**
   * Bound from the view with id card_content_content. The field name drops the repeated word, so
   * the id and field do not match letter for letter.
   */
  @NonNull
  public final TextView cardContent;

  @NonNull
  public final TextView cardContentTitle;

  @NonNull
  public final TextView cardEdit;

  @NonNull
  public final ConstraintLayout cardGoBack;

  @NonNull
  public final TextView cardGoChat;

  @NonNull
  public final TextView cardGoHome;

  @NonNull
  public final ImageView cardMoreMenu;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardShare;

  @NonNull
  public final LinearLayout conBtn;

  @NonNull
  public final ConstraintLayout conGameInfo;

  @NonNull
  public final ConstraintLayout conImg;

  @NonNull
  public final RecyclerView gameInfoRecyclerView;

  /**
   * Typed as plain View, so bind does no cast for it and accepts any view class under the id lins.
   */
  @NonNull
  public final View lins;

  @NonNull
  public final TextView lookForContent;

  @NonNull
  public final TextView lookForTitle;

  /**
   * Filled from the id my_card_avatarUrl. The constructor parameter keeps that name while the
   * field drops the Url suffix.
   */
  @NonNull
  public final RadiusImageView myCardAvatar;

  @NonNull
  public final TextView myCardName;

  @NonNull
  public final TextView myCardSign;

  /**
   * Bound from the id ry_photos, which reaches the constructor as the parameter ryPhotos.
   */
  @NonNull
  public final RecyclerView photosRecyclerView;

  @NonNull
  public final LinearLayout topBox;

  @NonNull
  public final LinearLayout topGameBox;

  /**
   * Only stores each view. Arguments are positional and many share the TextView type, so bind must
   * pass them in exactly this order. For example, swapping cardName and cardShare in the call
   * would still compile but wire each field to the other's view.
   */
  private FragmentMyCardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusImageView cardAvatar, @NonNull TextView cardContent,
      @NonNull TextView cardContentTitle, @NonNull TextView cardEdit,
      @NonNull ConstraintLayout cardGoBack, @NonNull TextView cardGoChat,
      @NonNull TextView cardGoHome, @NonNull ImageView cardMoreMenu, @NonNull TextView cardName,
      @NonNull TextView cardShare, @NonNull LinearLayout conBtn,
      @NonNull ConstraintLayout conGameInfo, @NonNull ConstraintLayout conImg,
      @NonNull RecyclerView gameInfoRecyclerView, @NonNull View lins,
      @NonNull TextView lookForContent, @NonNull TextView lookForTitle,
      @NonNull RadiusImageView myCardAvatarUrl, @NonNull TextView myCardName,
      @NonNull TextView myCardSign, @NonNull RecyclerView ryPhotos, @NonNull LinearLayout topBox,
      @NonNull LinearLayout topGameBox) {
    this.rootView = rootView;
    this.cardAvatar = cardAvatar;
    this.cardContent = cardContent;
    this.cardContentTitle = cardContentTitle;
    this.cardEdit = cardEdit;
    this.cardGoBack = cardGoBack;
    this.cardGoChat = cardGoChat;
    this.cardGoHome = cardGoHome;
    this.cardMoreMenu = cardMoreMenu;
    this.cardName = cardName;
    this.cardShare = cardShare;
    this.conBtn = conBtn;
    this.conGameInfo = conGameInfo;
    this.conImg = conImg;
    this.gameInfoRecyclerView = gameInfoRecyclerView;
    this.lins = lins;
    this.lookForContent = lookForContent;
    this.lookForTitle = lookForTitle;
    this.myCardAvatar = myCardAvatarUrl;
    this.myCardName = myCardName;
    this.myCardSign = myCardSign;
    this.photosRecyclerView = ryPhotos;
    this.topBox = topBox;
    this.topGameBox = topGameBox;
  }

  /**
   * Returns the ConstraintLayout that bind received, the top of the tree whose children the fields
   * point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachment forced off, so the inflater can still use parent to build layout
   * parameters but returns the layout's own root rather than parent. The root is then added by
   * hand only when asked. With attachToParent true, parent must be non-null, since addView is
   * called on it.
   */
  @NonNull
  public static FragmentMyCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by id in a fixed order; findViewById searches rootView and its
   * descendants. Every lookup reuses the single int id, so when one comes back null the break
   * leaves id holding that view's resource id, and only that first missing view is reported. A
   * view that is found but has the wrong class throws ClassCastException from its cast instead.
   */
  @NonNull
  public static FragmentMyCardDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id left in place for the error message.
    int id;
    // The block can only be left by a break, because its last statement returns. Reaching the
    // lines after it therefore always means a required view was missing.
    missingId: {
      id = R.id.card_avatar;
      RadiusImageView cardAvatar = (RadiusImageView) rootView.findViewById(id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.card_content_content;
      TextView cardContent = (TextView) rootView.findViewById(id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.card_content_title;
      TextView cardContentTitle = (TextView) rootView.findViewById(id);
      if (cardContentTitle == null) {
        break missingId;
      }

      id = R.id.card_edit;
      TextView cardEdit = (TextView) rootView.findViewById(id);
      if (cardEdit == null) {
        break missingId;
      }

      id = R.id.card_go_back;
      ConstraintLayout cardGoBack = (ConstraintLayout) rootView.findViewById(id);
      if (cardGoBack == null) {
        break missingId;
      }

      id = R.id.card_go_chat;
      TextView cardGoChat = (TextView) rootView.findViewById(id);
      if (cardGoChat == null) {
        break missingId;
      }

      id = R.id.card_go_home;
      TextView cardGoHome = (TextView) rootView.findViewById(id);
      if (cardGoHome == null) {
        break missingId;
      }

      id = R.id.card_more_menu;
      ImageView cardMoreMenu = (ImageView) rootView.findViewById(id);
      if (cardMoreMenu == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = (TextView) rootView.findViewById(id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_share;
      TextView cardShare = (TextView) rootView.findViewById(id);
      if (cardShare == null) {
        break missingId;
      }

      id = R.id.con_btn;
      LinearLayout conBtn = (LinearLayout) rootView.findViewById(id);
      if (conBtn == null) {
        break missingId;
      }

      id = R.id.con_game_info;
      ConstraintLayout conGameInfo = (ConstraintLayout) rootView.findViewById(id);
      if (conGameInfo == null) {
        break missingId;
      }

      id = R.id.con_img;
      ConstraintLayout conImg = (ConstraintLayout) rootView.findViewById(id);
      if (conImg == null) {
        break missingId;
      }

      id = R.id.game_info_recyclerView;
      RecyclerView gameInfoRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (gameInfoRecyclerView == null) {
        break missingId;
      }

      // No cast is needed here, since the field is a plain View.
      id = R.id.lins;
      View lins = rootView.findViewById(id);
      if (lins == null) {
        break missingId;
      }

      id = R.id.look_for_content;
      TextView lookForContent = (TextView) rootView.findViewById(id);
      if (lookForContent == null) {
        break missingId;
      }

      id = R.id.look_for_title;
      TextView lookForTitle = (TextView) rootView.findViewById(id);
      if (lookForTitle == null) {
        break missingId;
      }

      id = R.id.my_card_avatarUrl;
      RadiusImageView myCardAvatarUrl = (RadiusImageView) rootView.findViewById(id);
      if (myCardAvatarUrl == null) {
        break missingId;
      }

      id = R.id.my_card_name;
      TextView myCardName = (TextView) rootView.findViewById(id);
      if (myCardName == null) {
        break missingId;
      }

      id = R.id.my_card_sign;
      TextView myCardSign = (TextView) rootView.findViewById(id);
      if (myCardSign == null) {
        break missingId;
      }

      id = R.id.ry_photos;
      RecyclerView ryPhotos = (RecyclerView) rootView.findViewById(id);
      if (ryPhotos == null) {
        break missingId;
      }

      id = R.id.top_box;
      LinearLayout topBox = (LinearLayout) rootView.findViewById(id);
      if (topBox == null) {
        break missingId;
      }

      id = R.id.top_game_box;
      LinearLayout topGameBox = (LinearLayout) rootView.findViewById(id);
      if (topGameBox == null) {
        break missingId;
      }

      // All twenty-three lookups succeeded. rootView is cast only here, after the children, so a
      // missing child is reported before a wrong root type would be.
      return new FragmentMyCardDetailBinding((ConstraintLayout) rootView, cardAvatar, cardContent,
          cardContentTitle, cardEdit, cardGoBack, cardGoChat, cardGoHome, cardMoreMenu, cardName,
          cardShare, conBtn, conGameInfo, conImg, gameInfoRecyclerView, lins, lookForContent,
          lookForTitle, myCardAvatarUrl, myCardName, myCardSign, ryPhotos, topBox, topGameBox);
    }
    // getResourceName turns the int id into its full name, of the form package:id/card_avatar when
    // the avatar is missing, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time rather than later at first use of a null field, which is
    // what lets every field carry @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
