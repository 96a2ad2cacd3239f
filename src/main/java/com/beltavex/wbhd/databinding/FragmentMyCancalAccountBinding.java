/*
 * Binds the fragment_my_cancal_account layout: a LinearLayout root holding seven required views,
 * four TextViews, two LinearLayouts and an ImageView, exposed as final fields. inflate creates the
 * layout and hands the root to bind, which finds each view in a fixed order. bind builds the
 * binding only when all are present and otherwise throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

/**
 * @className: FragmentMyCancalAccountBinding
 * @packageName: com.beltavex.wbhd.databinding
 */
public final class FragmentMyCancalAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelUrl;

  @NonNull
  public final ImageView cbProtocol;

  @NonNull
  public final TextView suerCancal;

  @NonNull
  public final LinearLayout titleFourth;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final LinearLayout titleSec;

  @NonNull
  public final TextView titleThird;

  /**
   * Arguments of the same type sit side by side (for example titleFourth and titleSec are both
   * LinearLayout), so a swapped argument in bind still compiles but binds the wrong view.
   */
  private FragmentMyCancalAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelUrl, @NonNull ImageView cbProtocol, @NonNull TextView suerCancal, @NonNull LinearLayout titleFourth, @NonNull TextView titleOne, @NonNull LinearLayout titleSec, @NonNull TextView titleThird) {
    this.rootView = rootView;
    this.cancelUrl = cancelUrl;
    this.cbProtocol = cbProtocol;
    this.suerCancal = suerCancal;
    this.titleFourth = titleFourth;
    this.titleOne = titleOne;
    this.titleSec = titleSec;
    this.titleThird = titleThird;
  }

  @NonNull
  public static FragmentMyCancalAccountBinding bind(@NonNull View view) {
    // i starts at the first id checked and is moved before each lookup. If title_one is absent,
    // for example, i equals R.id.title_one when the nesting falls through, and the message names
    // it.
    int i = R.id.cancel_url;
    TextView cancelUrl = view.findViewById(R.id.cancel_url);
    if (cancelUrl != null) {
      i = R.id.cb_protocol;
      ImageView cbProtocol = view.findViewById(R.id.cb_protocol);
      if (cbProtocol != null) {
        i = R.id.suer_cancal;
        TextView suerCancal = view.findViewById(R.id.suer_cancal);
        if (suerCancal != null) {
          i = R.id.title_fourth;
          LinearLayout titleFourth = view.findViewById(R.id.title_fourth);
          if (titleFourth != null) {
            i = R.id.title_one;
            TextView titleOne = view.findViewById(R.id.title_one);
            if (titleOne != null) {
              i = R.id.title_sec;
              LinearLayout titleSec = view.findViewById(R.id.title_sec);
              if (titleSec != null) {
                i = R.id.title_third;
                TextView titleThird = view.findViewById(R.id.title_third);
                // The seventh and last check; only when it passes is the root cast to LinearLayout
                // and the binding built.
                if (titleThird != null)
                  return new FragmentMyCancalAccountBinding((LinearLayout) view, cancelUrl, cbProtocol, suerCancal, titleFourth, titleOne, titleSec, titleThird);
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FragmentMyCancalAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is returned rather than parent because attachToRoot is false; it is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View view = inflater.inflate(R.layout.fragment_my_cancal_account, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
