/*
 * Binds the fragment_drift_bottle layout. inflate creates the tree detached, adds it to the parent
 * when asked, and passes the root to bind. bind looks up fourteen children by id: a
 * ConstraintLayout, two LinearLayouts and eleven TextViews. The lookups run in a fixed order, and
 * bind throws with the name of the first one that returns null. Otherwise it returns a binding
 * that exposes them as public final fields next to the root ConstraintLayout.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

public final class FragmentDriftBottleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout back;

  @NonNull
  public final LinearLayout bottleReceive;

  @NonNull
  public final LinearLayout bottleSend;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  /**
   * The parameters follow the order tv1, tv10, tv2 through tv9, not numeric order. Callers must
   * pass the arguments in this same order.
   */
  private FragmentDriftBottleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout back, @NonNull LinearLayout bottleReceive,
      @NonNull LinearLayout bottleSend, @NonNull TextView title, @NonNull TextView tv1,
      @NonNull TextView tv10, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tv9) {
    this.rootView = rootView;
    this.back = back;
    this.bottleReceive = bottleReceive;
    this.bottleSend = bottleSend;
    this.title = title;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriftBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_drift_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriftBottleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, so only one id is reported. Because tv10 is looked up right
    // after tv1, a layout missing both tv2 and tv10 reports tv10.
    missingId: {
      id = R.id.back;
      ConstraintLayout back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottle_receive;
      LinearLayout bottleReceive = rootView.findViewById(R.id.bottle_receive);
      if (bottleReceive == null) {
        break missingId;
      }

      id = R.id.bottle_send;
      LinearLayout bottleSend = rootView.findViewById(R.id.bottle_send);
      if (bottleSend == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // From here, eleven TextViews are looked up one per step. Each step sets id before its
      // lookup, so the exception always names the view whose lookup failed.
      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = rootView.findViewById(R.id.tv10);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(R.id.tv3);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(R.id.tv4);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(R.id.tv5);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = rootView.findViewById(R.id.tv6);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = rootView.findViewById(R.id.tv7);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = rootView.findViewById(R.id.tv8);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = rootView.findViewById(R.id.tv9);
      if (tv9 == null) {
        break missingId;
      }

      // All of tv1 to tv10 and title are TextViews, so swapping two of these arguments still
      // compiles but binds each field to the wrong view. The order here must match the constructor
      // exactly. The root must also be a ConstraintLayout, or the cast throws.
      return new FragmentDriftBottleBinding((ConstraintLayout) rootView, back, bottleReceive,
          bottleSend, title, tv1, tv10, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9);
    }
    // Reached only after a break; turns the recorded id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
