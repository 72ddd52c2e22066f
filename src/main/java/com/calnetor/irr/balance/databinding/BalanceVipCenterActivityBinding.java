/*
 * Binds balance_vip_center_activity, rooted in a CoordinatorLayout, to eight required children,
 * including an app bar, a tab layout and a ViewPager. inflate builds the tree from the layout
 * resource and calls bind. bind searches the ids in declaration order and returns a binding only
 * when all eight are found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.vip.cards.UserMemberInfoCard;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding for the balance_vip_center_activity layout.
 */
public final class BalanceVipCenterActivityBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout to match the cast in bind; getRoot returns this view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Several of these fields use custom view classes. findViewById is generic, so if the layout
   * declares a different class at one of these ids, the assignment in bind throws
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final UserMemberInfoCard cardMemberInfo;

  @NonNull
  public final ConstraintLayout clActivityEntry;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final DYTitleBar titleBar;

  @NonNull
  public final FrameLayout toolBar;

  @NonNull
  public final AppCompatTextView tvActivityTime;

  @NonNull
  public final ViewPager vpContainer;

  private BalanceVipCenterActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull UserMemberInfoCard cardMemberInfo, @NonNull ConstraintLayout clActivityEntry, @NonNull CommonTabLayout tabLayout, @NonNull DYTitleBar titleBar, @NonNull FrameLayout toolBar, @NonNull AppCompatTextView tvActivityTime, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardMemberInfo = cardMemberInfo;
    this.clActivityEntry = clActivityEntry;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.toolBar = toolBar;
    this.tvActivityTime = tvActivityTime;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceVipCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root without a parent, so its XML layout params are dropped and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceVipCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params from parent without attaching. Attaching
    // happens only in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_vip_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceVipCenterActivityBinding bind(@NonNull View rootView) {
    // Reassigned before each of the eight lookups, so after a break it names the one that returned
    // null.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.card_member_info;
      UserMemberInfoCard cardMemberInfo = rootView.findViewById(id);
      if (cardMemberInfo == null) {
        break missingId;
      }

      id = R.id.cl_activity_entry;
      ConstraintLayout clActivityEntry = rootView.findViewById(id);
      if (clActivityEntry == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      DYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      FrameLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_activity_time;
      AppCompatTextView tvActivityTime = rootView.findViewById(id);
      if (tvActivityTime == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the layout root to be a
      // CoordinatorLayout.
      return new BalanceVipCenterActivityBinding((CoordinatorLayout) rootView, appBar, cardMemberInfo, clActivityEntry, tabLayout, titleBar, toolBar, tvActivityTime, vpContainer);
    }
    // Example: if app_bar, card_member_info and cl_activity_entry are found but tab_layout is not,
    // id is R.id.tab_layout here. The message names tab_layout, and the four lookups after it
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
