/*
 * Holds typed references to the views of the activity_org_history layout, whose root must be a
 * ConstraintLayout. Both inflate overloads inflate that layout and end in bind, and bind can also
 * be called directly on a root that was inflated elsewhere. bind looks up the pull-to-refresh
 * frame, the recycler view, the status view and the title bar by id. If any lookup comes back null
 * it throws a NullPointerException naming that id, so a returned binding always has all four
 * fields set.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.fund.R;
import com.calnetor.iia.module_common.view.pulltorefresh.PullToLoadMoreRecyclerView;
import com.calnetor.iia.module_common.view.pulltorefresh.PullToRefreshFrameLayout;
import com.calnetor.iia.module_common.view.statusview.StatusView;

public final class ActivityOrgHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PullToRefreshFrameLayout commonPullToRefresh;

  @NonNull
  public final PullToLoadMoreRecyclerView commonRecyclerview;

  @NonNull
  public final StatusView commonStatusView;

  @NonNull
  public final DYTitleBar commonTitleBar;

  private ActivityOrgHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullToRefreshFrameLayout commonPullToRefresh,
      @NonNull PullToLoadMoreRecyclerView commonRecyclerview,
      @NonNull StatusView commonStatusView, @NonNull DYTitleBar commonTitleBar) {
    this.rootView = rootView;
    this.commonPullToRefresh = commonPullToRefresh;
    this.commonRecyclerview = commonRecyclerview;
    this.commonStatusView = commonStatusView;
    this.commonTitleBar = commonTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters for the root.
    // attachToRoot stays false so the call returns the layout's own root, not the parent, and bind
    // always receives that root.
    View root = inflater.inflate(R.layout.activity_org_history, parent, false);
    // This branch needs a non-null parent. The one-argument overload passes null with false, so it
    // never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrgHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the id that
    // failed. Lookups run in a fixed order and stop at the first miss.
    missingId: {
      id = R.id.common_pull_to_refresh;
      PullToRefreshFrameLayout commonPullToRefresh = rootView.findViewById(id);
      if (commonPullToRefresh == null) {
        break missingId;
      }

      id = R.id.common_recyclerview;
      PullToLoadMoreRecyclerView commonRecyclerview = rootView.findViewById(id);
      if (commonRecyclerview == null) {
        break missingId;
      }

      id = R.id.common_status_view;
      StatusView commonStatusView = rootView.findViewById(id);
      if (commonStatusView == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      DYTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, not with the missing-id error.
      return new ActivityOrgHistoryBinding((ConstraintLayout) rootView, commonPullToRefresh,
          commonRecyclerview, commonStatusView, commonTitleBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // layout without common_status_view passes the first two lookups, breaks on the third, and the
    // message names common_status_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
