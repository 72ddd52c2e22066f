/*
 * Binds the dy_fund_main_feed_list layout, a ConstraintLayout root, to a feed RecyclerView and a
 * title text view. inflate creates and optionally attaches the tree, then calls bind. bind finds
 * rv_feed and then tv_title and throws, naming the first one missing, if either is absent.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;

public final class DyFundMainFeedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFeed;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DyFundMainFeedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFeed, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rvFeed = rvFeed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundMainFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from its XML until a caller adds
    // it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundMainFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false keeps the root's layout_ attributes without attaching.
    // Attaching is done by addView and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dy_fund_main_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundMainFeedListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      // tv_title is also used by other layouts in this package. The lookup is scoped to this
      // rootView, so only this tree's view matches.
      id = R.id.rv_feed;
      RecyclerView rvFeed = rootView.findViewById(id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a
      // ConstraintLayout.
      return new DyFundMainFeedListBinding((ConstraintLayout) rootView, rvFeed, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
