/*
 * Gives typed access to the views of the publish-dynamic screen, resolved once from the inflated
 * tree, so callers use public fields instead of searching the hierarchy. The inflate methods build
 * the tree from R.layout.activitiy_publish_dynamic, optionally add it to a parent, and pass the
 * root to bind. bind looks up each required id in a fixed order and either fills the private
 * constructor or throws, naming the first id it could not find. The root must be a
 * SlidingUpPanelLayout, and the layout_select_card view is wrapped in its own
 * LayoutSelectExpandCardBinding instead of being kept as a bare view.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.beltavex.basicui.slidinguppanel.SlidingUpPanelLayout;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.imagelayout.ImageLayout;
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView;
import com.beltavex.wbhd.ui.widget.richEditText.RichEditText;
import com.hyphenate.easeui.modules.chat.EaseEmojiconMenu;

/**
 * All public fields are final and set only by the private constructor, so a binding keeps pointing
 * at the same views for its whole life; inflating the layout again needs a new binding.
 */
public final class ActivitiyPublishDynamicBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value getRoot returns; bind passes the same cast root for
   * slidingPanel, so both fields hold one object.
   */
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final RichEditText editRichInput;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageLayout imageLayoutPublishDynamic;

  @NonNull
  public final ImageView imgAddLabel;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgMyCircle;

  @NonNull
  public final ImageView imgPublishDynamicClose;

  @NonNull
  public final ImageView imgPwLabelClose;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final LinearLayout layoutAddLabel;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final EaseEmojiconMenu layoutEmoji;

  @NonNull
  public final ConstraintLayout layoutLabel;

  @NonNull
  public final LinearLayout layoutMenuBottom;

  @NonNull
  public final LinearLayout layoutPermission;

  @NonNull
  public final LinearLayout layoutPictureOrCard;

  @NonNull
  public final ConstraintLayout layoutPublishDynamicTitleBar;

  @NonNull
  public final ViewAnimator layoutPwLabelViewAnimator;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is identical to getRoot() and
   * has no null check of its own.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  /**
   * A nested binding, not a view: bind finds the view with id layout_select_card and passes it to
   * LayoutSelectExpandCardBinding.bind, so views inside that part are reached through this
   * object's fields.
   */
  @NonNull
  public final LayoutSelectExpandCardBinding layoutSelectCard;

  @NonNull
  public final LinearLayout layoutSelectLocation;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutTopicSelect;

  @NonNull
  public final NestedScrollView list;

  @NonNull
  public final LinearLayout pwLayoutAddLabel;

  @NonNull
  public final LinearLayout pwLayoutMyCircle;

  @NonNull
  public final BaseRecyclerView ryMenuBottom;

  @NonNull
  public final BaseRecyclerView ryPublishLabel;

  @NonNull
  public final TextView tvAddLabel;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMyCircle;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPublishDynamicSend;

  @NonNull
  public final TextView tvTitle;

  private ActivitiyPublishDynamicBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull RichEditText editRichInput, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageLayout imageLayoutPublishDynamic, @NonNull ImageView imgAddLabel,
      @NonNull ImageView imgArrow, @NonNull ImageView imgLocation, @NonNull ImageView imgMyCircle,
      @NonNull ImageView imgPublishDynamicClose, @NonNull ImageView imgPwLabelClose,
      @NonNull ImageView imgUp, @NonNull LinearLayout layoutAddLabel,
      @NonNull RelativeLayout layoutContent, @NonNull EaseEmojiconMenu layoutEmoji,
      @NonNull ConstraintLayout layoutLabel, @NonNull LinearLayout layoutMenuBottom,
      @NonNull LinearLayout layoutPermission, @NonNull LinearLayout layoutPictureOrCard,
      @NonNull ConstraintLayout layoutPublishDynamicTitleBar,
      @NonNull ViewAnimator layoutPwLabelViewAnimator, @NonNull SlidingUpPanelLayout slidingPanel,
      @NonNull LayoutSelectExpandCardBinding selectCardBinding,
      @NonNull LinearLayout layoutSelectLocation, @NonNull LinearLayout layoutTitle,
      @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout layoutTopicSelect,
      @NonNull NestedScrollView list, @NonNull LinearLayout pwLayoutAddLabel,
      @NonNull LinearLayout pwLayoutMyCircle, @NonNull BaseRecyclerView ryMenuBottom,
      @NonNull BaseRecyclerView ryPublishLabel, @NonNull TextView tvAddLabel,
      @NonNull TextView tvComplete, @NonNull TextView tvLine, @NonNull TextView tvLocation,
      @NonNull TextView tvMyCircle, @NonNull TextView tvOpen,
      @NonNull TextView tvPublishDynamicSend, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editRichInput = editRichInput;
    this.fragmentContainer = fragmentContainer;
    this.imageLayoutPublishDynamic = imageLayoutPublishDynamic;
    this.imgAddLabel = imgAddLabel;
    this.imgArrow = imgArrow;
    this.imgLocation = imgLocation;
    this.imgMyCircle = imgMyCircle;
    this.imgPublishDynamicClose = imgPublishDynamicClose;
    this.imgPwLabelClose = imgPwLabelClose;
    this.imgUp = imgUp;
    this.layoutAddLabel = layoutAddLabel;
    this.layoutContent = layoutContent;
    this.layoutEmoji = layoutEmoji;
    this.layoutLabel = layoutLabel;
    this.layoutMenuBottom = layoutMenuBottom;
    this.layoutPermission = layoutPermission;
    this.layoutPictureOrCard = layoutPictureOrCard;
    this.layoutPublishDynamicTitleBar = layoutPublishDynamicTitleBar;
    this.layoutPwLabelViewAnimator = layoutPwLabelViewAnimator;
    this.slidingPanel = slidingPanel;
    // The parameter name differs from the field: selectCardBinding is stored as layoutSelectCard.
    this.layoutSelectCard = selectCardBinding;
    this.layoutSelectLocation = layoutSelectLocation;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.layoutTopicSelect = layoutTopicSelect;
    this.list = list;
    this.pwLayoutAddLabel = pwLayoutAddLabel;
    this.pwLayoutMyCircle = pwLayoutMyCircle;
    this.ryMenuBottom = ryMenuBottom;
    this.ryPublishLabel = ryPublishLabel;
    this.tvAddLabel = tvAddLabel;
    this.tvComplete = tvComplete;
    this.tvLine = tvLine;
    this.tvLocation = tvLocation;
    this.tvMyCircle = tvMyCircle;
    this.tvOpen = tvOpen;
    this.tvPublishDynamicSend = tvPublishDynamicSend;
    this.tvTitle = tvTitle;
  }

  /**
   * Typed as SlidingUpPanelLayout rather than View, so callers can use the panel's own methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * the caller must place it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivitiyPublishDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiyPublishDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, not parent; parent is
    // still passed so the root's layout params are built for that parent's type. With true,
    // inflate would return parent and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.activitiy_publish_dynamic, parent, false);
    // Attachment is done by hand after inflating; because addView is called on parent directly, a
    // caller passing attachToParent true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind search only the root and its descendants, so whether the root was just
    // attached does not change what is found.
    return bind(root);
  }

  /**
   * Accepts any root already inflated from this layout, not only one produced by inflate. Lookups
   * run in a fixed order and stop at the first null, so when several views are absent the
   * exception names only the earliest one in this order.
   */
  @NonNull
  public static ActivitiyPublishDynamicBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before every lookup, so after a break it
    // still holds the id whose lookup returned null.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out, skipping the return and
    // falling through to the throw below; reaching the return means all lookups succeeded.
    missingId: {
      id = R.id.edit_rich_input;
      // findViewById is generic, so the result is cast to the local's type on assignment; a view
      // of some other class under this id throws ClassCastException here instead of the
      // missing-view exception.
      RichEditText editRichInput = rootView.findViewById(id);
      if (editRichInput == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.image_layout_publish_dynamic;
      ImageLayout imageLayoutPublishDynamic = rootView.findViewById(id);
      if (imageLayoutPublishDynamic == null) {
        break missingId;
      }

      id = R.id.img_add_label;
      ImageView imgAddLabel = rootView.findViewById(id);
      if (imgAddLabel == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = rootView.findViewById(id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.img_my_circle;
      ImageView imgMyCircle = rootView.findViewById(id);
      if (imgMyCircle == null) {
        break missingId;
      }

      id = R.id.img_publish_dynamic_close;
      ImageView imgPublishDynamicClose = rootView.findViewById(id);
      if (imgPublishDynamicClose == null) {
        break missingId;
      }

      id = R.id.img_pw_label_close;
      ImageView imgPwLabelClose = rootView.findViewById(id);
      if (imgPwLabelClose == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = rootView.findViewById(id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.layout_add_label;
      LinearLayout layoutAddLabel = rootView.findViewById(id);
      if (layoutAddLabel == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_emoji;
      // The same type rule holds for library widgets: the view under layout_emoji must be an
      // EaseEmojiconMenu or a subclass of it.
      EaseEmojiconMenu layoutEmoji = rootView.findViewById(id);
      if (layoutEmoji == null) {
        break missingId;
      }

      id = R.id.layout_label;
      ConstraintLayout layoutLabel = rootView.findViewById(id);
      if (layoutLabel == null) {
        break missingId;
      }

      id = R.id.layout_menu_bottom;
      LinearLayout layoutMenuBottom = rootView.findViewById(id);
      if (layoutMenuBottom == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      LinearLayout layoutPermission = rootView.findViewById(id);
      if (layoutPermission == null) {
        break missingId;
      }

      id = R.id.layout_picture_or_card;
      LinearLayout layoutPictureOrCard = rootView.findViewById(id);
      if (layoutPictureOrCard == null) {
        break missingId;
      }

      id = R.id.layout_publish_dynamic_title_bar;
      ConstraintLayout layoutPublishDynamicTitleBar = rootView.findViewById(id);
      if (layoutPublishDynamicTitleBar == null) {
        break missingId;
      }

      id = R.id.layout_pw_label_viewAnimator;
      // A view under this id that is not a ViewAnimator fails with ClassCastException on this
      // assignment.
      ViewAnimator layoutPwLabelViewAnimator = rootView.findViewById(id);
      if (layoutPwLabelViewAnimator == null) {
        break missingId;
      }

      // The root itself is cast, with no lookup, so a root of any other type throws
      // ClassCastException here, after the nineteen lookups above have passed and before any of
      // the ones below run.
      SlidingUpPanelLayout slidingPanel = (SlidingUpPanelLayout) rootView;

      id = R.id.layout_select_card;
      // Kept as a plain View so this step only checks presence; the view is handed to the nested
      // binding on the next line.
      View selectCard = rootView.findViewById(id);
      if (selectCard == null) {
        break missingId;
      }
      // The nested binding is built right away, so whatever it does with the views inside
      // layout_select_card happens before the remaining lookups below.
      LayoutSelectExpandCardBinding selectCardBinding = LayoutSelectExpandCardBinding.bind(selectCard);

      id = R.id.layout_select_location;
      LinearLayout layoutSelectLocation = rootView.findViewById(id);
      if (layoutSelectLocation == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_topic_select;
      ConstraintLayout layoutTopicSelect = rootView.findViewById(id);
      if (layoutTopicSelect == null) {
        break missingId;
      }

      // The field and the id are both named list, but the view is required to be a
      // NestedScrollView.
      id = R.id.list;
      NestedScrollView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pw_layout_add_label;
      LinearLayout pwLayoutAddLabel = rootView.findViewById(id);
      if (pwLayoutAddLabel == null) {
        break missingId;
      }

      id = R.id.pw_layout_my_circle;
      LinearLayout pwLayoutMyCircle = rootView.findViewById(id);
      if (pwLayoutMyCircle == null) {
        break missingId;
      }

      // Both recycler views use the project's BaseRecyclerView type, so a plain RecyclerView under
      // either id would fail the assignment cast.
      id = R.id.ry_menu_bottom;
      BaseRecyclerView ryMenuBottom = rootView.findViewById(id);
      if (ryMenuBottom == null) {
        break missingId;
      }

      id = R.id.ry_publish_label;
      BaseRecyclerView ryPublishLabel = rootView.findViewById(id);
      if (ryPublishLabel == null) {
        break missingId;
      }

      id = R.id.tv_add_label;
      TextView tvAddLabel = rootView.findViewById(id);
      if (tvAddLabel == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_my_circle;
      TextView tvMyCircle = rootView.findViewById(id);
      if (tvMyCircle == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_publish_dynamic_send;
      TextView tvPublishDynamicSend = rootView.findViewById(id);
      if (tvPublishDynamicSend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast once more for the first argument, matching the earlier slidingPanel cast,
      // so rootView and slidingPanel end up as the same object. The argument order must line up
      // with the constructor's parameters one by one.
      return new ActivitiyPublishDynamicBinding((SlidingUpPanelLayout) rootView, editRichInput,
          fragmentContainer, imageLayoutPublishDynamic, imgAddLabel, imgArrow, imgLocation,
          imgMyCircle, imgPublishDynamicClose, imgPwLabelClose, imgUp, layoutAddLabel,
          layoutContent, layoutEmoji, layoutLabel, layoutMenuBottom, layoutPermission,
          layoutPictureOrCard, layoutPublishDynamicTitleBar, layoutPwLabelViewAnimator, slidingPanel,
          selectCardBinding, layoutSelectLocation, layoutTitle, layoutTop, layoutTopicSelect, list,
          pwLayoutAddLabel, pwLayoutMyCircle, ryMenuBottom, ryPublishLabel, tvAddLabel, tvComplete,
          tvLine, tvLocation, tvMyCircle, tvOpen, tvPublishDynamicSend, tvTitle);
    }
    // Reached only through a break. Turns the numeric id into its full resource name through the
    // root's Resources; if tv_title were the first missing view, the message would end with the
    // package name followed by :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces while the screen is being set up, not later at the first use of a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
