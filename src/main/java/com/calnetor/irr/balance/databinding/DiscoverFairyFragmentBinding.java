/*
 * Binds seven views to final fields under a ConstraintLayout root: the app bar, two frame
 * containers, the two auth groups, the no-auth image and a tab layout. inflate builds the tree
 * from the layout resource and passes it to bind. bind searches for each id once, in a fixed
 * order, and either constructs the holder or throws naming the first absent id. Nothing changes
 * after construction.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding for the discover_fairy_fragment layout.
 */
public final class DiscoverFairyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTabContainer;

  /**
   * groupHasAuth and groupNoAuth are both required. The binding only holds them and sets no
   * visibility itself.
   */
  @NonNull
  public final Group groupHasAuth;

  @NonNull
  public final Group groupNoAuth;

  @NonNull
  public final AppCompatImageView ivNoAuth;

  @NonNull
  public final CommonTabLayout tabLayout;

  private DiscoverFairyFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull FrameLayout flContainer, @NonNull FrameLayout flTabContainer, @NonNull Group groupHasAuth, @NonNull Group groupNoAuth, @NonNull AppCompatImageView ivNoAuth, @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flContainer = flContainer;
    this.flTabContainer = flTabContainer;
    this.groupHasAuth = groupHasAuth;
    this.groupNoAuth = groupNoAuth;
    this.ivNoAuth = ivNoAuth;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverFairyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverFairyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_fairy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverFairyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. id is reassigned before each one, so the error path below
    // can name the view that broke the chain.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_tab_container;
      FrameLayout flTabContainer = rootView.findViewById(id);
      if (flTabContainer == null) {
        break missingId;
      }

      id = R.id.group_has_auth;
      Group groupHasAuth = rootView.findViewById(id);
      if (groupHasAuth == null) {
        break missingId;
      }

      id = R.id.group_no_auth;
      Group groupNoAuth = rootView.findViewById(id);
      if (groupNoAuth == null) {
        break missingId;
      }

      id = R.id.iv_no_auth;
      AppCompatImageView ivNoAuth = rootView.findViewById(id);
      if (ivNoAuth == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new DiscoverFairyFragmentBinding((ConstraintLayout) rootView, appBar, flContainer, flTabContainer, groupHasAuth, groupNoAuth, ivNoAuth, tabLayout);
    }
    // getResourceName turns the int id into a readable package:id/name string for the exception
    // message. Only the first missing view is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
