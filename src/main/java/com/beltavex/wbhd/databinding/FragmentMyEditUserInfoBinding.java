/*
 * Binds a layout with a LinearLayout root and eight children: four SettingLinearItem rows, two
 * RadiusImageViews, a LinearLayout and a ConstraintLayout. inflate builds the tree from
 * fragment_my_edit_user_info and hands it to bind. bind looks up each child in a fixed order,
 * stops at the first id that is not found and throws with its resource name. Otherwise it passes
 * all eight views to the private constructor, which only stores them.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.ui.widget.dialog.common.SettingLinearItem;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class FragmentMyEditUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Four fields share the SettingLinearItem type, so the compiler cannot catch them being passed
   * to the constructor in the wrong order.
   */
  @NonNull
  public final SettingLinearItem changeBirthday;

  @NonNull
  public final SettingLinearItem editMySex;

  @NonNull
  public final RadiusImageView editUserBackground;

  @NonNull
  public final LinearLayout myGoEditBackground;

  @NonNull
  public final SettingLinearItem myGoEditName;

  @NonNull
  public final SettingLinearItem myGoEditSign;

  @NonNull
  public final ConstraintLayout selectImg;

  @NonNull
  public final RadiusImageView showSelectImg;

  /**
   * Parameters are positional. changeBirthday, editMySex, myGoEditName and myGoEditSign are all
   * SettingLinearItem, and editUserBackground and showSelectImg are both RadiusImageView, so bind
   * must pass them in this exact order. Swapping a pair still compiles but binds each field to the
   * other's view.
   */
  private FragmentMyEditUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull SettingLinearItem changeBirthday, @NonNull SettingLinearItem editMySex,
      @NonNull RadiusImageView editUserBackground, @NonNull LinearLayout myGoEditBackground,
      @NonNull SettingLinearItem myGoEditName, @NonNull SettingLinearItem myGoEditSign,
      @NonNull ConstraintLayout selectImg, @NonNull RadiusImageView showSelectImg) {
    this.rootView = rootView;
    this.changeBirthday = changeBirthday;
    this.editMySex = editMySex;
    this.editUserBackground = editUserBackground;
    this.myGoEditBackground = myGoEditBackground;
    this.myGoEditName = myGoEditName;
    this.myGoEditSign = myGoEditSign;
    this.selectImg = selectImg;
    this.showSelectImg = showSelectImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so the inflater returns the layout root, then adds it to parent only when
   * asked; parent must be non-null in that case.
   */
  @NonNull
  public static FragmentMyEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_edit_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEditUserInfoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id left in place for the error message.
    int id;
    // Lookups run in the order change_birthday, edit_my_sex, edit_user_background,
    // my_go_edit_background, my_go_edit_name, my_go_edit_sign, select_img, show_select_img. If
    // both select_img and show_select_img were absent, id is still R.id.select_img at the break,
    // so only select_img is named.
    missingId: {
      id = R.id.change_birthday;
      SettingLinearItem changeBirthday = (SettingLinearItem) rootView.findViewById(id);
      if (changeBirthday == null) {
        break missingId;
      }

      id = R.id.edit_my_sex;
      SettingLinearItem editMySex = (SettingLinearItem) rootView.findViewById(id);
      if (editMySex == null) {
        break missingId;
      }

      id = R.id.edit_user_background;
      RadiusImageView editUserBackground = (RadiusImageView) rootView.findViewById(id);
      if (editUserBackground == null) {
        break missingId;
      }

      id = R.id.my_go_edit_background;
      // Unlike the name and sign entries, this one is cast to LinearLayout, so its layout element
      // must be a LinearLayout or a subclass.
      LinearLayout myGoEditBackground = (LinearLayout) rootView.findViewById(id);
      if (myGoEditBackground == null) {
        break missingId;
      }

      id = R.id.my_go_edit_name;
      SettingLinearItem myGoEditName = (SettingLinearItem) rootView.findViewById(id);
      if (myGoEditName == null) {
        break missingId;
      }

      id = R.id.my_go_edit_sign;
      SettingLinearItem myGoEditSign = (SettingLinearItem) rootView.findViewById(id);
      if (myGoEditSign == null) {
        break missingId;
      }

      id = R.id.select_img;
      ConstraintLayout selectImg = (ConstraintLayout) rootView.findViewById(id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.show_select_img;
      RadiusImageView showSelectImg = (RadiusImageView) rootView.findViewById(id);
      if (showSelectImg == null) {
        break missingId;
      }

      // All eight children were found. The root is cast to LinearLayout only at this point.
      return new FragmentMyEditUserInfoBinding((LinearLayout) rootView, changeBirthday, editMySex,
          editUserBackground, myGoEditBackground, myGoEditName, myGoEditSign, selectImg,
          showSelectImg);
    }
    // Reached only via a break, so id holds the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
