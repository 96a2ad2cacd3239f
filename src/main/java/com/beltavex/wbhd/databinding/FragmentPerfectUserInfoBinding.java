/*
 * Binds the fragment_perfect_user_info layout to fifteen child views under a LinearLayout root:
 * seven TextViews, five LinearLayouts, one EditText, one ConstraintLayout and one RadiusImageView.
 * inflate produces the tree and hands it to bind, which checks the ids in a fixed order and stops
 * at the first one not found, reporting it by resource name. Only after every lookup succeeds does
 * the private constructor store the views in final fields, so callers read them directly without
 * further null checks.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class FragmentPerfectUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeMyName;

  @NonNull
  public final ConstraintLayout perfectAvar;

  @NonNull
  public final TextView perfectBirthdayPick;

  @NonNull
  public final TextView perfectBrithdayTitle;

  /**
   * Typed as EditText, so the view found under perfect_name must be an EditText or a subclass; any
   * other widget makes its lookup line throw ClassCastException.
   */
  @NonNull
  public final EditText perfectName;

  @NonNull
  public final TextView perfectNext;

  @NonNull
  public final TextView perfectSecTitle;

  @NonNull
  public final TextView perfectSecTitle2;

  @NonNull
  public final LinearLayout perfectSelectMan;

  @NonNull
  public final LinearLayout perfectSelectWoman;

  @NonNull
  public final LinearLayout perfectSexBox;

  @NonNull
  public final LinearLayout perfectSexTitle;

  /**
   * RadiusImageView comes from the XUI library, and the lookup succeeds only if the view with
   * perfect_show_img is that class or a subclass.
   */
  @NonNull
  public final RadiusImageView perfectShowImg;

  @NonNull
  public final TextView perfectTitle;

  @NonNull
  public final TextView perfextTitles;

  private FragmentPerfectUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeMyName, @NonNull ConstraintLayout perfectAvar,
      @NonNull TextView perfectBirthdayPick, @NonNull TextView perfectBrithdayTitle,
      @NonNull EditText perfectName, @NonNull TextView perfectNext,
      @NonNull TextView perfectSecTitle, @NonNull TextView perfectSecTitle2,
      @NonNull LinearLayout perfectSelectMan, @NonNull LinearLayout perfectSelectWoman,
      @NonNull LinearLayout perfectSexBox, @NonNull LinearLayout perfectSexTitle,
      @NonNull RadiusImageView perfectShowImg, @NonNull TextView perfectTitle,
      @NonNull TextView perfextTitles) {
    this.rootView = rootView;
    this.changeMyName = changeMyName;
    this.perfectAvar = perfectAvar;
    this.perfectBirthdayPick = perfectBirthdayPick;
    this.perfectBrithdayTitle = perfectBrithdayTitle;
    this.perfectName = perfectName;
    this.perfectNext = perfectNext;
    this.perfectSecTitle = perfectSecTitle;
    this.perfectSecTitle2 = perfectSecTitle2;
    this.perfectSelectMan = perfectSelectMan;
    this.perfectSelectWoman = perfectSelectWoman;
    this.perfectSexBox = perfectSexBox;
    this.perfectSexTitle = perfectSexTitle;
    this.perfectShowImg = perfectShowImg;
    this.perfectTitle = perfectTitle;
    this.perfextTitles = perfextTitles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerfectUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's own root, which is what bind
    // inspects. The parent only lends layout params unless attachToParent asks for addView, and in
    // that case it must be non-null.
    View root = inflater.inflate(R.layout.fragment_perfect_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerfectUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches every level below rootView, so these views may be nested at any
      // depth within the layout.
      id = R.id.change_my_name;
      LinearLayout changeMyName = rootView.findViewById(id);
      if (changeMyName == null) {
        break missingId;
      }

      id = R.id.perfect_avar;
      ConstraintLayout perfectAvar = rootView.findViewById(id);
      if (perfectAvar == null) {
        break missingId;
      }

      id = R.id.perfect_birthday_pick;
      TextView perfectBirthdayPick = rootView.findViewById(id);
      if (perfectBirthdayPick == null) {
        break missingId;
      }

      id = R.id.perfect_brithday_title;
      TextView perfectBrithdayTitle = rootView.findViewById(id);
      if (perfectBrithdayTitle == null) {
        break missingId;
      }

      id = R.id.perfect_name;
      EditText perfectName = rootView.findViewById(id);
      if (perfectName == null) {
        break missingId;
      }

      id = R.id.perfect_next;
      TextView perfectNext = rootView.findViewById(id);
      if (perfectNext == null) {
        break missingId;
      }

      id = R.id.perfect_sec_title;
      TextView perfectSecTitle = rootView.findViewById(id);
      if (perfectSecTitle == null) {
        break missingId;
      }

      // This id is checked separately from perfect_sec_title and both must be present. A missing
      // perfect_sec_title2 is reported only when perfect_sec_title was found first.
      id = R.id.perfect_sec_title2;
      TextView perfectSecTitle2 = rootView.findViewById(id);
      if (perfectSecTitle2 == null) {
        break missingId;
      }

      id = R.id.perfect_select_man;
      LinearLayout perfectSelectMan = rootView.findViewById(id);
      if (perfectSelectMan == null) {
        break missingId;
      }

      id = R.id.perfect_select_woman;
      LinearLayout perfectSelectWoman = rootView.findViewById(id);
      if (perfectSelectWoman == null) {
        break missingId;
      }

      id = R.id.perfect_sex_box;
      LinearLayout perfectSexBox = rootView.findViewById(id);
      if (perfectSexBox == null) {
        break missingId;
      }

      id = R.id.perfect_sex_title;
      LinearLayout perfectSexTitle = rootView.findViewById(id);
      if (perfectSexTitle == null) {
        break missingId;
      }

      id = R.id.perfect_show_img;
      RadiusImageView perfectShowImg = rootView.findViewById(id);
      if (perfectShowImg == null) {
        break missingId;
      }

      id = R.id.perfect_title;
      TextView perfectTitle = rootView.findViewById(id);
      if (perfectTitle == null) {
        break missingId;
      }

      // This is the last lookup in the sequence; its failure is reported only when all fourteen
      // earlier ids resolved.
      id = R.id.perfext_titles;
      TextView perfextTitles = rootView.findViewById(id);
      if (perfextTitles == null) {
        break missingId;
      }

      // The arguments follow field order, and the cast to LinearLayout requires the layout root to
      // be one.
      return new FragmentPerfectUserInfoBinding((LinearLayout) rootView, changeMyName,
          perfectAvar, perfectBirthdayPick, perfectBrithdayTitle, perfectName, perfectNext,
          perfectSecTitle, perfectSecTitle2, perfectSelectMan, perfectSelectWoman, perfectSexBox,
          perfectSexTitle, perfectShowImg, perfectTitle, perfextTitles);
    }
    // With perfect_avar missing, for example, the block exits after the second lookup and id still
    // holds perfect_avar. The message names it, and none of the remaining thirteen ids are
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
