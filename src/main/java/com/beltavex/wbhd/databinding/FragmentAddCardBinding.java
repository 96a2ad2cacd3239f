/*
 * Gives typed access to the views of the fragment_add_card layout. inflate builds the view tree
 * from that layout, optionally attaches it to a parent, and passes it to bind. bind looks up each
 * required child by ID and, only when every one is found, calls the private constructor that
 * stores them in final fields. If any lookup returns null, bind throws a NullPointerException
 * naming the first missing ID, so no partly filled binding is produced. The root must be a
 * ConstraintLayout because bind casts it to that type.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

public final class FragmentAddCardBinding implements ViewBinding {

  /**
   * Returned through getRoot; bind stores the same object it was given, after casting it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public final field from here on holds a child that bind found under the matching R.id;
   * all are checked non-null before construction, so the NonNull annotations hold.
   */
  @NonNull
  public final TextView addCardBar;

  @NonNull
  public final TextView addCardConfirm;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cardContent;

  @NonNull
  public final EditText cardContentEdit;

  @NonNull
  public final TextView cardContentNum;

  @NonNull
  public final TextView cardContentNum1;

  @NonNull
  public final RecyclerView cardInfoList;

  @NonNull
  public final TextView cardLookingFor;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardUploadImg;

  @NonNull
  public final LinearLayout cardUploadImgBox;

  @NonNull
  public final TextView cardUploadImgTip;

  @NonNull
  public final ConstraintLayout conCard;

  @NonNull
  public final TextView gameRequired;

  @NonNull
  public final LinearLayout homeHeadBanner;

  @NonNull
  public final RecyclerView imgsRecyclerView;

  @NonNull
  public final LinearLayout llCardGame;

  @NonNull
  public final LinearLayout llLookingFor;

  @NonNull
  public final EditText lookingForEdit;

  @NonNull
  public final TextView lookingForRequired;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final Toolbar tbNavBar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself just assigns fields.
   */
  private FragmentAddCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addCardBar,
      @NonNull TextView addCardConfirm, @NonNull ImageView back, @NonNull TextView cardContent,
      @NonNull EditText cardContentEdit, @NonNull TextView cardContentNum,
      @NonNull TextView cardContentNum1, @NonNull RecyclerView cardInfoList,
      @NonNull TextView cardLookingFor, @NonNull TextView cardTitle, @NonNull TextView cardUploadImg,
      @NonNull LinearLayout cardUploadImgBox, @NonNull TextView cardUploadImgTip,
      @NonNull ConstraintLayout conCard, @NonNull TextView gameRequired,
      @NonNull LinearLayout homeHeadBanner, @NonNull RecyclerView imgsRecyclerView,
      @NonNull LinearLayout llCardGame, @NonNull LinearLayout llLookingFor,
      @NonNull EditText lookingForEdit, @NonNull TextView lookingForRequired,
      @NonNull EditText nameEdit, @NonNull Toolbar tbNavBar) {
    this.rootView = rootView;
    this.addCardBar = addCardBar;
    this.addCardConfirm = addCardConfirm;
    this.back = back;
    this.cardContent = cardContent;
    this.cardContentEdit = cardContentEdit;
    this.cardContentNum = cardContentNum;
    this.cardContentNum1 = cardContentNum1;
    this.cardInfoList = cardInfoList;
    this.cardLookingFor = cardLookingFor;
    this.cardTitle = cardTitle;
    this.cardUploadImg = cardUploadImg;
    this.cardUploadImgBox = cardUploadImgBox;
    this.cardUploadImgTip = cardUploadImgTip;
    this.conCard = conCard;
    this.gameRequired = gameRequired;
    this.homeHeadBanner = homeHeadBanner;
    this.imgsRecyclerView = imgsRecyclerView;
    this.llCardGame = llCardGame;
    this.llLookingFor = llLookingFor;
    this.lookingForEdit = lookingForEdit;
    this.lookingForRequired = lookingForRequired;
    this.nameEdit = nameEdit;
    this.tbNavBar = tbNavBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // parent, which is what bind needs; attaching is done afterward with addView, so parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a layout lacking a required ID throws here even though its
    // root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step assigns id, searches rootView and its descendants with findViewById, and breaks
    // out at the first null; falling through to the end of the block means all 23 children were
    // found.
    missingId: {
      id = R.id.add_card_bar;
      // The cast is not checked at compile time; a view with this ID of a different class throws
      // ClassCastException instead of the missing-ID exception.
      TextView addCardBar = (TextView) rootView.findViewById(id);
      if (addCardBar == null) {
        break missingId;
      }

      id = R.id.add_card_confirm;
      TextView addCardConfirm = (TextView) rootView.findViewById(id);
      if (addCardConfirm == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.card_content;
      TextView cardContent = (TextView) rootView.findViewById(id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.card_content_edit;
      EditText cardContentEdit = (EditText) rootView.findViewById(id);
      if (cardContentEdit == null) {
        break missingId;
      }

      id = R.id.card_content_num;
      TextView cardContentNum = (TextView) rootView.findViewById(id);
      if (cardContentNum == null) {
        break missingId;
      }

      id = R.id.card_content_num1;
      TextView cardContentNum1 = (TextView) rootView.findViewById(id);
      if (cardContentNum1 == null) {
        break missingId;
      }

      id = R.id.card_info_list;
      RecyclerView cardInfoList = (RecyclerView) rootView.findViewById(id);
      if (cardInfoList == null) {
        break missingId;
      }

      id = R.id.card_looking_for;
      TextView cardLookingFor = (TextView) rootView.findViewById(id);
      if (cardLookingFor == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = (TextView) rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_upload_img;
      TextView cardUploadImg = (TextView) rootView.findViewById(id);
      if (cardUploadImg == null) {
        break missingId;
      }

      id = R.id.card_upload_img_box;
      LinearLayout cardUploadImgBox = (LinearLayout) rootView.findViewById(id);
      if (cardUploadImgBox == null) {
        break missingId;
      }

      id = R.id.card_upload_img_tip;
      TextView cardUploadImgTip = (TextView) rootView.findViewById(id);
      if (cardUploadImgTip == null) {
        break missingId;
      }

      id = R.id.con_card;
      ConstraintLayout conCard = (ConstraintLayout) rootView.findViewById(id);
      if (conCard == null) {
        break missingId;
      }

      id = R.id.game_required;
      TextView gameRequired = (TextView) rootView.findViewById(id);
      if (gameRequired == null) {
        break missingId;
      }

      id = R.id.home_head_banner;
      LinearLayout homeHeadBanner = (LinearLayout) rootView.findViewById(id);
      if (homeHeadBanner == null) {
        break missingId;
      }

      id = R.id.imgs_recyclerView;
      RecyclerView imgsRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (imgsRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_card_game;
      LinearLayout llCardGame = (LinearLayout) rootView.findViewById(id);
      if (llCardGame == null) {
        break missingId;
      }

      id = R.id.ll_looking_for;
      LinearLayout llLookingFor = (LinearLayout) rootView.findViewById(id);
      if (llLookingFor == null) {
        break missingId;
      }

      id = R.id.looking_for_edit;
      EditText lookingForEdit = (EditText) rootView.findViewById(id);
      if (lookingForEdit == null) {
        break missingId;
      }

      id = R.id.looking_for_required;
      TextView lookingForRequired = (TextView) rootView.findViewById(id);
      if (lookingForRequired == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = (EditText) rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.tb_nav_bar;
      // Toolbar is the AndroidX class here, so a platform android.widget.Toolbar under this ID
      // would fail the cast.
      Toolbar tbNavBar = (Toolbar) rootView.findViewById(id);
      if (tbNavBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root itself must also be a ConstraintLayout
      // or this cast throws.
      return new FragmentAddCardBinding((ConstraintLayout) rootView, addCardBar, addCardConfirm,
          back, cardContent, cardContentEdit, cardContentNum, cardContentNum1, cardInfoList,
          cardLookingFor, cardTitle, cardUploadImg, cardUploadImgBox, cardUploadImgTip, conCard,
          gameRequired, homeHeadBanner, imgsRecyclerView, llCardGame, llLookingFor, lookingForEdit,
          lookingForRequired, nameEdit, tbNavBar);
    }
    // Turns the numeric id left by the failed step into its resource name for the message; for
    // example, if card_content_edit is absent but the four views before it exist, id equals
    // R.id.card_content_edit and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
