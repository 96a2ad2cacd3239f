/*
 * Holds typed references to the views of the fragment_my layout, so callers reach them through
 * fields instead of repeated findViewById calls. Control enters through inflate, which builds the
 * layout and passes its root to bind, or goes straight to bind with a view already inflated from
 * that layout. bind looks up each required id in a fixed order under that root. Only if all forty
 * are found does it pass them to the private constructor, which stores them in final fields. After
 * that the object never changes, and getRoot returns the root ConstraintLayout that the caller
 * puts on screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.beltavex.wbhd.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * @className: FragmentMyBinding
 * @packageName: com.beltavex.wbhd.databinding
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. It is kept private and exposed only through
   * getRoot, as the ViewBinding interface expects; the other fields are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.cancel_avatarUrl. It is the first id bind checks, so a layout missing several
   * views reports this one first.
   */
  @NonNull
  public final RadiusImageView cancelAvatarUrl;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView goChat;

  @NonNull
  public final NestedScrollView layoutScroll;

  @NonNull
  public final ImageView marqueeView;

  @NonNull
  public final AppBarLayout myAppBarLayout;

  @NonNull
  public final ImageView myCancelHeaderBack;

  @NonNull
  public final LinearLayout myConChat;

  /**
   * Bound from R.id.my_dynamic_viewPager. The field drops the my prefix that the id and the
   * constructor parameter carry, so search by id, not by field name, when matching this to the
   * layout XML.
   */
  @NonNull
  public final ViewPager dynamicViewPager;

  /**
   * Bound from R.id.my_is_show_cancel through the constructor parameter myIsShowCancel. Like
   * isShowNormal below, the field name leaves out the my prefix.
   */
  @NonNull
  public final LinearLayout isShowCancel;

  @NonNull
  public final ConstraintLayout isShowNormal;

  @NonNull
  public final LinearLayout myShowHeader;

  /**
   * Bound from R.id.my_show_header_avar through the parameter myShowHeaderAvar. The field is
   * spelled differently from both, so renaming the id means editing bind, not this declaration.
   */
  @NonNull
  public final RadiusImageView showHeaderAvatar;

  @NonNull
  public final ImageView myShowHeaderBack;

  @NonNull
  public final ImageView myShowHeaderMenu;

  /**
   * Bound from R.id.my_show_header_name through the parameter myShowHeaderName, with the my prefix
   * dropped in the field name.
   */
  @NonNull
  public final TextView showHeaderName;

  @NonNull
  public final ImageView myShowHeaderSetting;

  @NonNull
  public final ImageView myShowIpPop;

  @NonNull
  public final LinearLayout myTabBox;

  /**
   * Bound from R.id.my_tabs through the parameter myTabs. The field name is the shortest in the
   * class and keeps no trace of the id's prefix.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout myUserinfoAttenItem;

  /**
   * Bound from R.id.my_userinfo_attensions. The field keeps the spelling of the id but drops its
   * my prefix, as do userinfoBackground and userinfoFans below.
   */
  @NonNull
  public final TextView userinfoAttensions;

  @NonNull
  public final ConstraintLayout myUserinfoAvarbox;

  @NonNull
  public final ImageView userinfoBackground;

  @NonNull
  public final LinearLayout myUserinfoFanbox;

  @NonNull
  public final TextView userinfoFans;

  @NonNull
  public final LinearLayout myUserinfoFansItem;

  @NonNull
  public final ImageView myUserinfoGoEdit;

  @NonNull
  public final TextView myUserinfoIsfans;

  @NonNull
  public final ConstraintLayout myUserinfoTopbox;

  /**
   * A SmartRefreshLayout from the third-party smart refresh library, bound from
   * R.id.refreshLayout. Its id is camel case, unlike most ids here, so it is written exactly as
   * the layout declares it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CoordinatorLayout scrollBox;

  @NonNull
  public final ImageView setUserSex;

  @NonNull
  public final LinearLayout showChatBtn;

  @NonNull
  public final LinearLayout showMyLocation;

  @NonNull
  public final RadiusImageView userInfoAvatarUrl;

  @NonNull
  public final TextView userInfoNickname;

  @NonNull
  public final TextView userInfoSignature;

  /**
   * Bound from R.id.user_info_userid through the parameter userInfoUserid. The field uses a
   * lower-case i in userinfo while the parameter uses userInfo, so the two names differ only in
   * case.
   */
  @NonNull
  public final TextView userinfoUserid;

  /**
   * Bound from R.id.user_my_location. It is the last id bind checks, so it is only looked up after
   * the other thirty-nine views have been found.
   */
  @NonNull
  public final TextView userMyLocation;

  /**
   * Private, so bind is the only way to build an instance, and every argument is a found, non-null
   * view. Many neighbouring parameters share a type (runs of ImageView, TextView and
   * LinearLayout). If two arguments are swapped in the bind call, the code still compiles, but
   * fields point at the wrong views, so keep the call's order matched to this list.
   */
  private FragmentMyBinding(@NonNull ConstraintLayout rootView,
                            @NonNull RadiusImageView cancelAvatarUrl,
                            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
                            @NonNull TextView goChat,
                            @NonNull NestedScrollView layoutScroll,
                            @NonNull ImageView marqueeView,
                            @NonNull AppBarLayout myAppBarLayout,
                            @NonNull ImageView myCancelHeaderBack,
                            @NonNull LinearLayout myConChat,
                            @NonNull ViewPager myDynamicViewPager,
                            @NonNull LinearLayout myIsShowCancel,
                            @NonNull ConstraintLayout myIsShowNormal,
                            @NonNull LinearLayout myShowHeader,
                            @NonNull RadiusImageView myShowHeaderAvar,
                            @NonNull ImageView myShowHeaderBack,
                            @NonNull ImageView myShowHeaderMenu,
                            @NonNull TextView myShowHeaderName,
                            @NonNull ImageView myShowHeaderSetting,
                            @NonNull ImageView myShowIpPop,
                            @NonNull LinearLayout myTabBox,
                            @NonNull TabLayout myTabs,
                            @NonNull LinearLayout myUserinfoAttenItem,
                            @NonNull TextView myUserinfoAttensions,
                            @NonNull ConstraintLayout myUserinfoAvarbox,
                            @NonNull ImageView myUserinfoBackground,
                            @NonNull LinearLayout myUserinfoFanbox,
                            @NonNull TextView myUserinfoFans,
                            @NonNull LinearLayout myUserinfoFansItem,
                            @NonNull ImageView myUserinfoGoEdit,
                            @NonNull TextView myUserinfoIsfans,
                            @NonNull ConstraintLayout myUserinfoTopbox,
                            @NonNull SmartRefreshLayout refreshLayout,
                            @NonNull CoordinatorLayout scrollBox,
                            @NonNull ImageView setUserSex,
                            @NonNull LinearLayout showChatBtn,
                            @NonNull LinearLayout showMyLocation,
                            @NonNull RadiusImageView userInfoAvatarUrl,
                            @NonNull TextView userInfoNickname,
                            @NonNull TextView userInfoSignature,
                            @NonNull TextView userInfoUserid,
                            @NonNull TextView userMyLocation) {
    // Each assignment copies one argument into its final field. The field names mostly follow the
    // parameters, except where the my prefix is dropped (for example myTabs becomes tabs).
    this.rootView = rootView;
    this.cancelAvatarUrl = cancelAvatarUrl;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.goChat = goChat;
    this.layoutScroll = layoutScroll;
    this.marqueeView = marqueeView;
    this.myAppBarLayout = myAppBarLayout;
    this.myCancelHeaderBack = myCancelHeaderBack;
    this.myConChat = myConChat;
    this.dynamicViewPager = myDynamicViewPager;
    this.isShowCancel = myIsShowCancel;
    this.isShowNormal = myIsShowNormal;
    this.myShowHeader = myShowHeader;
    this.showHeaderAvatar = myShowHeaderAvar;
    this.myShowHeaderBack = myShowHeaderBack;
    this.myShowHeaderMenu = myShowHeaderMenu;
    this.showHeaderName = myShowHeaderName;
    this.myShowHeaderSetting = myShowHeaderSetting;
    this.myShowIpPop = myShowIpPop;
    this.myTabBox = myTabBox;
    this.tabs = myTabs;
    this.myUserinfoAttenItem = myUserinfoAttenItem;
    this.userinfoAttensions = myUserinfoAttensions;
    this.myUserinfoAvarbox = myUserinfoAvarbox;
    this.userinfoBackground = myUserinfoBackground;
    this.myUserinfoFanbox = myUserinfoFanbox;
    this.userinfoFans = myUserinfoFans;
    this.myUserinfoFansItem = myUserinfoFansItem;
    this.myUserinfoGoEdit = myUserinfoGoEdit;
    this.myUserinfoIsfans = myUserinfoIsfans;
    this.myUserinfoTopbox = myUserinfoTopbox;
    this.refreshLayout = refreshLayout;
    this.scrollBox = scrollBox;
    this.setUserSex = setUserSex;
    this.showChatBtn = showChatBtn;
    this.showMyLocation = showMyLocation;
    this.userInfoAvatarUrl = userInfoAvatarUrl;
    this.userInfoNickname = userInfoNickname;
    this.userInfoSignature = userInfoSignature;
    this.userinfoUserid = userInfoUserid;
    this.userMyLocation = userMyLocation;
  }

  /**
   * Resolves every required view of fragment_my under the given root and returns a binding holding
   * them all, or throws. The root must be the inflated fragment_my root itself, because it is cast
   * to ConstraintLayout when the binding is built.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View view) {
    // i always holds the id currently being looked up. Whichever lookup first returns null leaves
    // its id in i for the error message after the nested blocks.
    int i = R.id.cancel_avatarUrl;
    // View.findViewById checks the view itself and then its descendants, returning null when no
    // view has that id. A view with the right id but a different class fails at this assignment
    // with a ClassCastException instead of reaching the null check.
    RadiusImageView cancelAvatarUrl = view.findViewById(R.id.cancel_avatarUrl);
    // Every later lookup sits inside the previous null check, so the search stops at the first
    // missing view instead of collecting all of them.
    if (cancelAvatarUrl != null) {
      i = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = view.findViewById(R.id.collapsingToolbarLayout);
      if (collapsingToolbarLayout != null) {
        i = R.id.go_chat;
        TextView goChat = view.findViewById(R.id.go_chat);
        if (goChat != null) {
          i = R.id.layout_scroll;
          NestedScrollView layoutScroll = view.findViewById(R.id.layout_scroll);
          if (layoutScroll != null) {
            i = R.id.marqueeView;
            ImageView marqueeView = view.findViewById(R.id.marqueeView);
            if (marqueeView != null) {
              i = R.id.my_app_bar_layout;
              AppBarLayout myAppBarLayout = view.findViewById(R.id.my_app_bar_layout);
              if (myAppBarLayout != null) {
                i = R.id.my_cancel_header_back;
                ImageView myCancelHeaderBack = view.findViewById(R.id.my_cancel_header_back);
                if (myCancelHeaderBack != null) {
                  i = R.id.my_con_chat;
                  LinearLayout myConChat = view.findViewById(R.id.my_con_chat);
                  if (myConChat != null) {
                    i = R.id.my_dynamic_viewPager;
                    ViewPager myDynamicViewPager = view.findViewById(R.id.my_dynamic_viewPager);
                    if (myDynamicViewPager != null) {
                      i = R.id.my_is_show_cancel;
                      LinearLayout myIsShowCancel = view.findViewById(R.id.my_is_show_cancel);
                      if (myIsShowCancel != null) {
                        i = R.id.my_is_show_normal;
                        ConstraintLayout myIsShowNormal = view.findViewById(R.id.my_is_show_normal);
                        if (myIsShowNormal != null) {
                          i = R.id.my_show_header;
                          LinearLayout myShowHeader = view.findViewById(R.id.my_show_header);
                          if (myShowHeader != null) {
                            i = R.id.my_show_header_avar;
                            RadiusImageView myShowHeaderAvar = view.findViewById(R.id.my_show_header_avar);
                            if (myShowHeaderAvar != null) {
                              i = R.id.my_show_header_back;
                              ImageView myShowHeaderBack = view.findViewById(R.id.my_show_header_back);
                              if (myShowHeaderBack != null) {
                                i = R.id.my_show_header_menu;
                                ImageView myShowHeaderMenu = view.findViewById(R.id.my_show_header_menu);
                                if (myShowHeaderMenu != null) {
                                  i = R.id.my_show_header_name;
                                  TextView myShowHeaderName = view.findViewById(R.id.my_show_header_name);
                                  if (myShowHeaderName != null) {
                                    i = R.id.my_show_header_setting;
                                    ImageView myShowHeaderSetting = view.findViewById(R.id.my_show_header_setting);
                                    if (myShowHeaderSetting != null) {
                                      i = R.id.my_show_ip_pop;
                                      ImageView myShowIpPop = view.findViewById(R.id.my_show_ip_pop);
                                      if (myShowIpPop != null) {
                                        i = R.id.my_tab_box;
                                        LinearLayout myTabBox = view.findViewById(R.id.my_tab_box);
                                        if (myTabBox != null) {
                                          i = R.id.my_tabs;
                                          // Example: if the layout has every view up to my_tab_box
                                          // but no my_tabs, i is set to R.id.my_tabs here and
                                          // findViewById returns null. Every enclosing block then
                                          // falls through, and the exception names my_tabs.
                                          TabLayout myTabs = view.findViewById(R.id.my_tabs);
                                          if (myTabs != null) {
                                            i = R.id.my_userinfo_attenItem;
                                            LinearLayout myUserinfoAttenItem = view.findViewById(R.id.my_userinfo_attenItem);
                                            if (myUserinfoAttenItem != null) {
                                              i = R.id.my_userinfo_attensions;
                                              TextView myUserinfoAttensions = view.findViewById(R.id.my_userinfo_attensions);
                                              if (myUserinfoAttensions != null) {
                                                i = R.id.my_userinfo_avarbox;
                                                ConstraintLayout myUserinfoAvarbox = view.findViewById(R.id.my_userinfo_avarbox);
                                                if (myUserinfoAvarbox != null) {
                                                  i = R.id.my_userinfo_background;
                                                  ImageView myUserinfoBackground = view.findViewById(R.id.my_userinfo_background);
                                                  if (myUserinfoBackground != null) {
                                                    i = R.id.my_userinfo_fanbox;
                                                    LinearLayout myUserinfoFanbox = view.findViewById(R.id.my_userinfo_fanbox);
                                                    if (myUserinfoFanbox != null) {
                                                      i = R.id.my_userinfo_fans;
                                                      TextView myUserinfoFans = view.findViewById(R.id.my_userinfo_fans);
                                                      if (myUserinfoFans != null) {
                                                        i = R.id.my_userinfo_fansItem;
                                                        LinearLayout myUserinfoFansItem = view.findViewById(R.id.my_userinfo_fansItem);
                                                        if (myUserinfoFansItem != null) {
                                                          i = R.id.my_userinfo_goEdit;
                                                          ImageView myUserinfoGoEdit = view.findViewById(R.id.my_userinfo_goEdit);
                                                          if (myUserinfoGoEdit != null) {
                                                            i = R.id.my_userinfo_isfans;
                                                            TextView myUserinfoIsfans = view.findViewById(R.id.my_userinfo_isfans);
                                                            if (myUserinfoIsfans != null) {
                                                              i = R.id.my_userinfo_topbox;
                                                              ConstraintLayout myUserinfoTopbox = view.findViewById(R.id.my_userinfo_topbox);
                                                              if (myUserinfoTopbox != null) {
                                                                i = R.id.refreshLayout;
                                                                SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
                                                                if (refreshLayout != null) {
                                                                  i = R.id.scroll_box;
                                                                  CoordinatorLayout scrollBox = view.findViewById(R.id.scroll_box);
                                                                  if (scrollBox != null) {
                                                                    i = R.id.set_user_sex;
                                                                    ImageView setUserSex = view.findViewById(R.id.set_user_sex);
                                                                    if (setUserSex != null) {
                                                                      i = R.id.show_chat_btn;
                                                                      LinearLayout showChatBtn = view.findViewById(R.id.show_chat_btn);
                                                                      if (showChatBtn != null) {
                                                                        i = R.id.show_my_location;
                                                                        LinearLayout showMyLocation = view.findViewById(R.id.show_my_location);
                                                                        if (showMyLocation != null) {
                                                                          i = R.id.user_info_avatarUrl;
                                                                          RadiusImageView userInfoAvatarUrl = view.findViewById(R.id.user_info_avatarUrl);
                                                                          if (userInfoAvatarUrl != null) {
                                                                            i = R.id.user_info_nickname;
                                                                            TextView userInfoNickname = view.findViewById(R.id.user_info_nickname);
                                                                            if (userInfoNickname != null) {
                                                                              i = R.id.user_info_signature;
                                                                              TextView userInfoSignature = view.findViewById(R.id.user_info_signature);
                                                                              if (userInfoSignature != null) {
                                                                                i = R.id.user_info_userid;
                                                                                TextView userInfoUserid = view.findViewById(R.id.user_info_userid);
                                                                                if (userInfoUserid != null) {
                                                                                  i = R.id.user_my_location;
                                                                                  TextView userMyLocation = view.findViewById(R.id.user_my_location);
                                                                                  // The fortieth check. The constructor is reached
                                                                                  // only when all forty lookups succeeded; any null
                                                                                  // leaves control to fall out of the nesting to the
                                                                                  // throw below.
                                                                                  if (userMyLocation != null)
                                                                                    return new FragmentMyBinding((ConstraintLayout) view, cancelAvatarUrl, collapsingToolbarLayout, goChat, layoutScroll, marqueeView, myAppBarLayout, myCancelHeaderBack, myConChat, myDynamicViewPager, myIsShowCancel, myIsShowNormal, myShowHeader, myShowHeaderAvar, myShowHeaderBack, myShowHeaderMenu, myShowHeaderName, myShowHeaderSetting, myShowIpPop, myTabBox, myTabs, myUserinfoAttenItem, myUserinfoAttensions, myUserinfoAvarbox, myUserinfoBackground, myUserinfoFanbox, myUserinfoFans, myUserinfoFansItem, myUserinfoGoEdit, myUserinfoIsfans, myUserinfoTopbox, refreshLayout, scrollBox, setUserSex, showChatBtn, showMyLocation, userInfoAvatarUrl, userInfoNickname, userInfoSignature, userInfoUserid, userMyLocation);
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null. Resources.getResourceName turns the int id left
    // in i into its readable resource name, so the message names the view rather than a bare
    // number.
    String resourceName = view.getResources().getResourceName(i);
    // A missing view fails here with an exception instead of returning null or a partly filled
    // binding, so callers never hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Convenience entry: inflates fragment_my and binds it in one call. The caller decides whether
   * the new root is added to parent right away.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params suited to that container, but
    // attachToRoot is false. With true, inflate would return parent instead of the new root, and
    // bind's cast and lookups would run against the wrong view.
    View view = inflater.inflate(R.layout.fragment_my, parent, false);
    // The view is added to parent by hand only when asked. A true attachToParent therefore needs a
    // non-null parent, since addView is called on it.
    if (attachToParent)
      parent.addView(view);
    // bind runs after any addView, so the view is already attached by the time lookups happen.
    // Lookups search the new view's subtree either way.
    return bind(view);
  }

  /**
   * Returns the root ConstraintLayout passed to bind, typed narrower than View so callers get
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
