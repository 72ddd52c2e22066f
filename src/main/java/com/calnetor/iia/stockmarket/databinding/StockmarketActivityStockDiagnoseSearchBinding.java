/*
 * Holds typed references to the views of the stockmarket_activity_stock_diagnose_search layout,
 * whose root is a LinearLayout. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up four child ids in order and treats the root itself as llContainer. At the
 * first view it cannot find, it throws with that id's resource name.
 */
package com.calnetor.iia.stockmarket.databinding;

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
import com.calnetor.iia.stockmarket.R;

public final class StockmarketActivityStockDiagnoseSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final DYSearchBar searchBar;

  @NonNull
  public final StatusView statusView;

  private StockmarketActivityStockDiagnoseSearchBinding(@NonNull LinearLayout rootView,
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
  public static StockmarketActivityStockDiagnoseSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketActivityStockDiagnoseSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stockmarket_activity_stock_diagnose_search, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // attachToRoot false above keeps inflate returning the layout's root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketActivityStockDiagnoseSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl_container is checked before the root is cast, so a missing fl_container is reported
      // first; a root that is not a LinearLayout fails with ClassCastException only once that
      // lookup succeeds.
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      // llContainer is the root itself, so it and getRoot() return the same LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.search_bar;
      DYSearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      return new StockmarketActivityStockDiagnoseSearchBinding((LinearLayout) rootView, flContainer,
          llContainer, rvContent, searchBar, statusView);
    }
    // id still holds the failed lookup, e.g. a missing status_view gives a message ending in
    // ":id/status_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
