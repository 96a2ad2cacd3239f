/*
 * Binds the fragment_dynamic_emoji layout, whose root is itself an EaseEmojiconMenu. inflate
 * builds the tree detached, optionally attaches it, and calls bind. bind does no id lookups: it
 * casts the root and stores it both as the root and as emojiMenu.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.hyphenate.easeui.modules.chat.EaseEmojiconMenu;

public final class FragmentDynamicEmojiBinding implements ViewBinding {
  @NonNull
  private final EaseEmojiconMenu rootView;

  @NonNull
  public final EaseEmojiconMenu emojiMenu;

  private FragmentDynamicEmojiBinding(@NonNull EaseEmojiconMenu rootView,
      @NonNull EaseEmojiconMenu emojiMenu) {
    this.rootView = rootView;
    this.emojiMenu = emojiMenu;
  }

  @Override
  @NonNull
  public EaseEmojiconMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A caller that passes attachToParent true must also supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_dynamic_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicEmojiBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail at once with the message "rootView", instead
    // of failing later when the view is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The menu is the root view itself, so no child lookup runs and no missing-id path exists. A
    // root of any other type throws ClassCastException here.
    EaseEmojiconMenu emojiMenu = (EaseEmojiconMenu) rootView;

    // The same object is passed twice, so getRoot() and emojiMenu refer to one view.
    return new FragmentDynamicEmojiBinding((EaseEmojiconMenu) rootView, emojiMenu);
  }
}
