/*
 * Binds R.layout.activity_stock_risk_search, a LinearLayout-rooted layout, into typed fields.
 * inflate inflates it detached, may attach it to a parent, and then calls bind. bind finds each
 * required child or throws with the missing resource name.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.DYSearchBar;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.irr.balance.R;

public final class ActivityStockRiskSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * The same object as the root, which getRoot also returns.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final DYSearchBar searchBar;

  @NonNull
  public final StatusView statusView;

  /**
   * Private, so every instance comes from bind with all fields non-null.
   */
  private ActivityStockRiskSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llContainer,
      @NonNull RecyclerView rvContent, @NonNull DYSearchBar searchBar,
      @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llContainer = llContainer;
    this.rvContent = rvContent;
    this.searchBar = searchBar;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockRiskSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityStockRiskSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stock_risk_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockRiskSearchBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the ID
    // that failed.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      // The root layout itself is the ll_container view.
      LinearLayout llContainer = (LinearLayout) rootView;

      // The llContainer step above performs no lookup and leaves id unchanged. If the root were
      // not a LinearLayout, its cast would throw ClassCastException before this search runs.
      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.search_bar;
      DYSearchBar searchBar = (DYSearchBar) rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusView statusView = (StatusView) rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      return new ActivityStockRiskSearchBinding((LinearLayout) rootView, flContainer, llContainer,
          rvContent, searchBar, statusView);
    }
    // Only the first missing ID is named, for example one ending in id/status_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
