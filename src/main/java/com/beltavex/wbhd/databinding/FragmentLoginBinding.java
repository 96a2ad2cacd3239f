/*
 * Gives typed access to the views of R.layout.fragment_login, the login screen. Callers either use
 * inflate, which builds the view tree and delegates to bind, or call bind directly on an existing
 * root. bind looks up eleven child views by ID, in order, and gives them to the private
 * constructor. The first ID with no match ends the search and becomes the resource name in a
 * thrown NullPointerException, so a returned binding never holds a null view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The root is typed as ConstraintLayout because bind casts the passed view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLoginByPhone;

  @NonNull
  public final ImageView cbProtocol;

  @NonNull
  public final LinearLayout llArgee;

  @NonNull
  public final TextView loginAppName;

  @NonNull
  public final ImageView loginByQq;

  @NonNull
  public final ImageView loginByWx;

  @NonNull
  public final LinearLayout loginbyWxQq;

  @NonNull
  public final AppCompatImageView topBg;

  @NonNull
  public final ImageView topFuqi;

  @NonNull
  public final XUIAlphaTextView tvPrivacyProtocol;

  @NonNull
  public final XUIAlphaTextView tvUserProtocol;

  /**
   * Only bind calls this constructor, and it does so after all eleven lookups return non-null
   * views.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLoginByPhone, @NonNull ImageView cbProtocol,
      @NonNull LinearLayout llArgee, @NonNull TextView loginAppName,
      @NonNull ImageView loginByQq, @NonNull ImageView loginByWx,
      @NonNull LinearLayout loginbyWxQq, @NonNull AppCompatImageView topBg,
      @NonNull ImageView topFuqi, @NonNull XUIAlphaTextView tvPrivacyProtocol,
      @NonNull XUIAlphaTextView tvUserProtocol) {
    this.rootView = rootView;
    this.btnLoginByPhone = btnLoginByPhone;
    this.cbProtocol = cbProtocol;
    this.llArgee = llArgee;
    this.loginAppName = loginAppName;
    this.loginByQq = loginByQq;
    this.loginByWx = loginByWx;
    this.loginbyWxQq = loginbyWxQq;
    this.topBg = topBg;
    this.topFuqi = topFuqi;
    this.tvPrivacyProtocol = tvPrivacyProtocol;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards gives the same result as
    // attaching during inflation. Here the returned root is always the inflated layout, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can also be called on a view tree that was inflated elsewhere, as long as it holds every
   * ID listed below.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in id.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it,
    // carrying the last ID it tried.
    missingId: {
      id = R.id.btn_login_by_phone;
      TextView btnLoginByPhone = rootView.findViewById(id);
      if (btnLoginByPhone == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      ImageView cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.ll_argee;
      LinearLayout llArgee = rootView.findViewById(id);
      if (llArgee == null) {
        break missingId;
      }

      id = R.id.login_app_name;
      TextView loginAppName = rootView.findViewById(id);
      if (loginAppName == null) {
        break missingId;
      }

      id = R.id.login_by_qq;
      ImageView loginByQq = rootView.findViewById(id);
      if (loginByQq == null) {
        break missingId;
      }

      id = R.id.login_by_wx;
      ImageView loginByWx = rootView.findViewById(id);
      if (loginByWx == null) {
        break missingId;
      }

      id = R.id.loginby_wx_qq;
      LinearLayout loginbyWxQq = rootView.findViewById(id);
      if (loginbyWxQq == null) {
        break missingId;
      }

      // This lookup is typed to AppCompatImageView, so a plain ImageView with this ID would fail
      // the implicit cast.
      id = R.id.top_bg;
      AppCompatImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_fuqi;
      ImageView topFuqi = rootView.findViewById(id);
      if (topFuqi == null) {
        break missingId;
      }

      id = R.id.tv_privacy_protocol;
      // Both protocol texts are XUIAlphaTextView, and the lookup's implicit cast rejects any other
      // class with these IDs.
      XUIAlphaTextView tvPrivacyProtocol = rootView.findViewById(id);
      if (tvPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      XUIAlphaTextView tvUserProtocol = rootView.findViewById(id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // Every local is known to be non-null here, which matches the @NonNull fields. The root cast
      // can still throw if the layout's top element is not a ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnLoginByPhone, cbProtocol,
          llArgee, loginAppName, loginByQq, loginByWx, loginbyWxQq, topBg, topFuqi,
          tvPrivacyProtocol, tvUserProtocol);
    }
    // The search stops at the first absent view, so the message names only that one, even if later
    // IDs are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
