/*
 * Inflates news_normal_list_fargment, whose root is a PullToRefreshFrameLayout, and exposes the
 * list, status view and two text views inside it as typed fields. inflate and bind follow one
 * path: create or receive the root, find each required child by id in a fixed order, then
 * construct the binding or throw with the resource name of the first id not found.
 * commonPullToRefresh and getRoot return the same root object.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.UpdateCountTextView;
import com.calnetor.iia.module_common.view.pulltorefresh.PullToLoadMoreRecyclerView;
import com.calnetor.iia.module_common.view.pulltorefresh.PullToRefreshFrameLayout;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.news.R;

public final class NewsNormalListFargmentBinding implements ViewBinding {
  @NonNull
  private final PullToRefreshFrameLayout rootView;

  /**
   * Taken from the root itself in bind, so it is identical to rootView.
   */
  @NonNull
  public final PullToRefreshFrameLayout commonPullToRefresh;

  @NonNull
  public final PullToLoadMoreRecyclerView commonRecyclerview;

  @NonNull
  public final StatusView commonStatusView;

  @NonNull
  public final AppCompatCheckedTextView tvFilter;

  @NonNull
  public final UpdateCountTextView tvUpdateTips;

  private NewsNormalListFargmentBinding(@NonNull PullToRefreshFrameLayout rootView,
      @NonNull PullToRefreshFrameLayout commonPullToRefresh,
      @NonNull PullToLoadMoreRecyclerView commonRecyclerview, @NonNull StatusView commonStatusView,
      @NonNull AppCompatCheckedTextView tvFilter, @NonNull UpdateCountTextView tvUpdateTips) {
    this.rootView = rootView;
    this.commonPullToRefresh = commonPullToRefresh;
    this.commonRecyclerview = commonRecyclerview;
    this.commonStatusView = commonStatusView;
    this.tvFilter = tvFilter;
    this.tvUpdateTips = tvUpdateTips;
  }

  @Override
  @NonNull
  public PullToRefreshFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsNormalListFargmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsNormalListFargmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; a non-null parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.news_normal_list_fargment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsNormalListFargmentBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    missingId: {
      // Cast up front, before any lookup, so a root of another type throws ClassCastException even
      // when all children exist.
      PullToRefreshFrameLayout commonPullToRefresh = (PullToRefreshFrameLayout) rootView;

      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth below the root.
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

      id = R.id.tv_filter;
      AppCompatCheckedTextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_update_tips;
      UpdateCountTextView tvUpdateTips = rootView.findViewById(id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      return new NewsNormalListFargmentBinding((PullToRefreshFrameLayout) rootView,
          commonPullToRefresh, commonRecyclerview, commonStatusView, tvFilter, tvUpdateTips);
    }
    // For a missing tv_filter, the message reads Missing required view with ID: followed by the
    // package-qualified name ending in id/tv_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
