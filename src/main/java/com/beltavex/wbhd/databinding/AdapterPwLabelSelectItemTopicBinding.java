/*
 * Creates the holder for the topic label row, which has one image and one text. inflate produces
 * the tree from R.layout.adapter_pw_label_select_item_topic and always ends in bind. bind requires
 * both children to be present and throws NullPointerException naming the first ID it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

public final class AdapterPwLabelSelectItemTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLabelSingTopic;

  @NonNull
  public final TextView tvTopicContent;

  private AdapterPwLabelSelectItemTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLabelSingTopic, @NonNull TextView tvTopicContent) {
    this.rootView = rootView;
    this.imgLabelSingTopic = imgLabelSingTopic;
    this.tvTopicContent = tvTopicContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPwLabelSelectItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the explicit addView below does that instead. A
    // non-null parent still decides the root's layout params.
    View root = inflater.inflate(R.layout.adapter_pw_label_select_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPwLabelSelectItemTopicBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported below.
    int id;
    missingId: {
      // findViewById also checks the root itself, so a root that carries this ID would be returned
      // here.
      id = R.id.img_label_sing_topic;
      ImageView imgLabelSingTopic = rootView.findViewById(id);
      if (imgLabelSingTopic == null) {
        break missingId;
      }

      id = R.id.tv_topic_content;
      TextView tvTopicContent = rootView.findViewById(id);
      if (tvTopicContent == null) {
        break missingId;
      }

      return new AdapterPwLabelSelectItemTopicBinding((ConstraintLayout) rootView,
          imgLabelSingTopic, tvTopicContent);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the exception
    // message reads as a resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
