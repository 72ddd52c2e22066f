/*
 * Exposes the app bar and the update-count text of the QA fragment's layout, whose root is a
 * CoordinatorLayout. inflate builds the tree and passes it to bind, which finds both views by id
 * in that order. bind throws on the first one missing, naming the view by its resource name.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.UpdateCountTextView;
import com.calnetor.irr.balance.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding for the balance_award_winning_qa_fragment layout.
 */
public final class BalanceAwardWinningQaFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final UpdateCountTextView tvUpdateTips;

  private BalanceAwardWinningQaFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull UpdateCountTextView tvUpdateTips) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tvUpdateTips = tvUpdateTips;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceAwardWinningQaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new view tree is returned without being attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceAwardWinningQaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the parent still supplies layout params; the addView
    // below then does the attaching, and a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_award_winning_qa_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceAwardWinningQaFragmentBinding bind(@NonNull View rootView) {
    int id;
    // If app_bar is missing, the search stops there and tv_update_tips is never looked up.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.tv_update_tips;
      UpdateCountTextView tvUpdateTips = rootView.findViewById(id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout, and any other root fails here
      // with a ClassCastException.
      return new BalanceAwardWinningQaFragmentBinding((CoordinatorLayout) rootView, appBar, tvUpdateTips);
    }
    // id still holds the lookup that broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
