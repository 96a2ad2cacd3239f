/*
 * Binds the adapter_black_list_item layout to four required children: a QMUIRadiusImageView
 * portrait and three text views. inflate builds the tree and calls bind, which looks each child up
 * in order. bind then either passes them all to the private constructor or throws, naming the
 * first missing id.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class AdapterBlackListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView portraitImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView lineText;

  @NonNull
  public final TextView removeText;

  private AdapterBlackListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView portraitImage, @NonNull TextView nameText,
      @NonNull TextView lineText, @NonNull TextView removeText) {
    this.rootView = rootView;
    this.portraitImage = portraitImage;
    this.nameText = nameText;
    this.lineText = lineText;
    this.removeText = removeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBlackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching is done with addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_black_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBlackListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Since id is set before each lookup, a break leaves it on the missing view. For example, if
    // tv_line is absent, the portrait and name are found and the error names tv_line.
    missingId: {
      id = R.id.img_black_potrait;
      // A view of any class other than QMUIRadiusImageView under this id fails the cast with
      // ClassCastException.
      QMUIRadiusImageView portraitImage = (QMUIRadiusImageView) rootView.findViewById(id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R.id.tv_black_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView lineText = (TextView) rootView.findViewById(id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView removeText = (TextView) rootView.findViewById(id);
      if (removeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast happens only after all four lookups succeed.
      return new AdapterBlackListItemBinding((ConstraintLayout) rootView, portraitImage, nameText,
          lineText, removeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
