/*
 * Binds the balance_qa_center_activity layout: a LinearLayout root with an image view, a
 * CommonTabLayout, a DYTitleBar, a status text view and a ViewPager. inflate creates the tree and
 * bind resolves the five children in field order. The binding exposes each as a final field of its
 * concrete type.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.irr.balance.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * View binding for the balance_qa_center_activity layout.
 */
public final class BalanceQaCenterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivQuestions;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final DYTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvQaState;

  /**
   * Typed as ViewPager, so the vp_container view must be an instance of that class, or bind throws
   * ClassCastException at its lookup.
   */
  @NonNull
  public final ViewPager vpContainer;

  private BalanceQaCenterActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivQuestions, @NonNull CommonTabLayout tabLayout, @NonNull DYTitleBar titleBar, @NonNull AppCompatTextView tvQaState, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.ivQuestions = ivQuestions;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvQaState = tvQaState;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceQaCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceQaCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the activity root. A parent is only used for
    // layout params unless attachToParent asks for adding, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_qa_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceQaCenterActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_questions, tab_layout, title_bar, tv_qa_state, vp_container. The
    // first one that finds nothing ends the block and fixes id.
    missingId: {
      id = R.id.iv_questions;
      AppCompatImageView ivQuestions = rootView.findViewById(id);
      if (ivQuestions == null) {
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

      id = R.id.tv_qa_state;
      AppCompatTextView tvQaState = rootView.findViewById(id);
      if (tvQaState == null) {
        break missingId;
      }

      // This is the last child checked, so reaching the constructor means all five ids resolved
      // under rootView.
      id = R.id.vp_container;
      ViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only here, after every child lookup.
      return new BalanceQaCenterActivityBinding((LinearLayout) rootView, ivQuestions, tabLayout, titleBar, tvQaState, vpContainer);
    }
    // id still equals the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
