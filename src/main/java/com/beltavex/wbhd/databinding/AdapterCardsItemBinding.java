/*
 * Holds typed references to the views of one card list item whose root is a LinearLayout, so
 * callers read fields instead of searching the hierarchy by id. The static inflate builds the
 * layout from its resource and hands the root to bind. bind looks up every required child by id,
 * stops at the first one it cannot find, and otherwise passes them all to the private constructor.
 * The fields are final and keep whatever views bind found.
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
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class AdapterCardsItemBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; getRoot returns it, and it is the same object
   * as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardGoChat;

  @NonNull
  public final TextView cardItemNickname;

  @NonNull
  public final ImageView cardItemSex;

  @NonNull
  public final RadiusImageView cardItemUserAvar;

  @NonNull
  public final LinearLayout cardUserBox;

  @NonNull
  public final ConstraintLayout conBigImg;

  @NonNull
  public final ConstraintLayout conGameName;

  @NonNull
  public final ConstraintLayout conTag;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView lookFor;

  /**
   * Not looked up by id: bind casts the root itself to fill this, so this field and getRoot return
   * one object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView ryPhotos;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tag4;

  @NonNull
  public final FlowTagLayout tagLayout;

  @NonNull
  public final RadiusImageView userAvatar;

  @NonNull
  public final TextView userContent;

  /**
   * Private, so instances come only from bind after every view has been found; each argument is
   * stored as given.
   */
  private AdapterCardsItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardGoChat,
      @NonNull TextView cardItemNickname, @NonNull ImageView cardItemSex,
      @NonNull RadiusImageView cardItemUserAvar, @NonNull LinearLayout cardUserBox,
      @NonNull ConstraintLayout conBigImg, @NonNull ConstraintLayout conGameName,
      @NonNull ConstraintLayout conTag, @NonNull TextView gameName, @NonNull TextView lookFor,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView ryPhotos, @NonNull TextView tag1,
      @NonNull TextView tag2, @NonNull TextView tag3, @NonNull TextView tag4,
      @NonNull FlowTagLayout tagLayout, @NonNull RadiusImageView userAvatar,
      @NonNull TextView userContent) {
    this.rootView = rootView;
    this.cardGoChat = cardGoChat;
    this.cardItemNickname = cardItemNickname;
    this.cardItemSex = cardItemSex;
    this.cardItemUserAvar = cardItemUserAvar;
    this.cardUserBox = cardUserBox;
    this.conBigImg = conBigImg;
    this.conGameName = conGameName;
    this.conTag = conTag;
    this.gameName = gameName;
    this.lookFor = lookFor;
    this.rootLayout = rootLayout;
    this.ryPhotos = ryPhotos;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.tagLayout = tagLayout;
    this.userAvatar = userAvatar;
    this.userContent = userContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout params, and attaching
   * is then done by addView. When attachToParent is true the parent must be non-null, or addView
   * throws NullPointerException. The new root then goes through bind like any other view.
   */
  @NonNull
  public static AdapterCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_cards_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCardsItemBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, when a lookup returns null and the block is left, id
    // names the view that failed; with card_go_chat present but card_item_nickname absent, id
    // holds R.id.card_item_nickname at the break.
    int id;
    // Each lookup searches rootView and its descendants in a fixed order, and the first null exits
    // this labeled block, so only the first missing view is reported and later ids are not
    // checked.
    missingId: {
      id = R.id.card_go_chat;
      LinearLayout cardGoChat = rootView.findViewById(id);
      if (cardGoChat == null) {
        break missingId;
      }

      id = R.id.card_item_nickname;
      TextView cardItemNickname = rootView.findViewById(id);
      if (cardItemNickname == null) {
        break missingId;
      }

      id = R.id.card_item_sex;
      ImageView cardItemSex = rootView.findViewById(id);
      if (cardItemSex == null) {
        break missingId;
      }

      id = R.id.card_item_user_avar;
      RadiusImageView cardItemUserAvar = rootView.findViewById(id);
      if (cardItemUserAvar == null) {
        break missingId;
      }

      id = R.id.card_user_box;
      LinearLayout cardUserBox = rootView.findViewById(id);
      if (cardUserBox == null) {
        break missingId;
      }

      id = R.id.con_big_img;
      ConstraintLayout conBigImg = rootView.findViewById(id);
      if (conBigImg == null) {
        break missingId;
      }

      id = R.id.con_game_name;
      ConstraintLayout conGameName = rootView.findViewById(id);
      if (conGameName == null) {
        break missingId;
      }

      id = R.id.con_tag;
      ConstraintLayout conTag = rootView.findViewById(id);
      if (conTag == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.look_for;
      TextView lookFor = rootView.findViewById(id);
      if (lookFor == null) {
        break missingId;
      }

      // The root itself is cast here, in the middle of the lookups, so a root that is not a
      // LinearLayout throws ClassCastException before ry_photos and the later ids are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ry_photos;
      RecyclerView ryPhotos = rootView.findViewById(id);
      if (ryPhotos == null) {
        break missingId;
      }

      id = R.id.tag1;
      TextView tag1 = rootView.findViewById(id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      TextView tag2 = rootView.findViewById(id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      TextView tag3 = rootView.findViewById(id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tag4;
      TextView tag4 = rootView.findViewById(id);
      if (tag4 == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      FlowTagLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      RadiusImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_content;
      TextView userContent = rootView.findViewById(id);
      if (userContent == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view.
      return new AdapterCardsItemBinding((LinearLayout) rootView, cardGoChat, cardItemNickname,
          cardItemSex, cardItemUserAvar, cardUserBox, conBigImg, conGameName, conTag, gameName,
          lookFor, rootLayout, ryPhotos, tag1, tag2, tag3, tag4, tagLayout, userAvatar, userContent
          );
    }
    // Turns the numeric id into its resource name so the message shows which view is absent, e.g.
    // "Missing required view with ID: com.beltavex.wbhd:id/tag3".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, with the view named, stops a mismatched layout at bind instead of leaving a
    // null in a field declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
