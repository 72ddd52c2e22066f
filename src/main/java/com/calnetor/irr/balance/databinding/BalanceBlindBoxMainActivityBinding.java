/*
 * Binds the blind-box main screen: a CoordinatorLayout root with an app bar, a tool bar frame, a
 * title bar, a tab layout, two tab containers, a scroll view and a QR layout. inflate builds the
 * tree without attaching it and hands it to bind. bind searches eight ids in field order, each
 * must be present, and the first missing one ends in a NullPointerException naming it. No field
 * holds the root here, so getRoot is the only way to reach the CoordinatorLayout.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.irr.balance.R;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding for the balance_blind_box_main_activity layout.
 */
public final class BalanceBlindBoxMainActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flTabContainer;

  @NonNull
  public final LinearLayout qrLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final DYTitleBar titleBar;

  @NonNull
  public final FrameLayout toolBar;

  private BalanceBlindBoxMainActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull FrameLayout flTabContainer, @NonNull LinearLayout qrLayout, @NonNull NestedScrollView scrollView, @NonNull LinearLayout tabContainer, @NonNull CommonTabLayout tabLayout, @NonNull DYTitleBar titleBar, @NonNull FrameLayout toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flTabContainer = flTabContainer;
    this.qrLayout = qrLayout;
    this.scrollView = scrollView;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceBlindBoxMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceBlindBoxMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so the parent still shapes the root's layout params.
    // Asking to attach with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.balance_blind_box_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceBlindBoxMainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id was set just before each search, so after the block
    // id names the view that was not found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fl_tab_container;
      FrameLayout flTabContainer = rootView.findViewById(id);
      if (flTabContainer == null) {
        break missingId;
      }

      id = R.id.qr_layout;
      LinearLayout qrLayout = rootView.findViewById(id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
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

      // All eight views were found by this point. The cast needs the layout root to be a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new BalanceBlindBoxMainActivityBinding((CoordinatorLayout) rootView, appBar, flTabContainer, qrLayout, scrollView, tabContainer, tabLayout, titleBar, toolBar);
    }
    // For a missing tab_layout, for example, the message carries its resource name rather than the
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
