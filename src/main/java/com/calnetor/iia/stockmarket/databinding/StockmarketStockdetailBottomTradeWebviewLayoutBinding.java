/*
 * Wraps one inflated layout in typed references to its views: inflate builds the view tree and
 * passes its root to bind, which looks up each required child by id and fails on the first one it
 * cannot find. The flWebviewContainer field and the private root field hold the same object, the
 * root view cast to ConstraintLayout.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.stockmarket.R;

public final class StockmarketStockdetailBottomTradeWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusView commonStatusView;

  @NonNull
  public final BaseX5WebView commonWebview;

  @NonNull
  public final ConstraintLayout flWebviewContainer;

  private StockmarketStockdetailBottomTradeWebviewLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull StatusView commonStatusView,
      @NonNull BaseX5WebView commonWebview, @NonNull ConstraintLayout flWebviewContainer) {
    this.rootView = rootView;
    this.commonStatusView = commonStatusView;
    this.commonWebview = commonWebview;
    this.flWebviewContainer = flWebviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketStockdetailBottomTradeWebviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketStockdetailBottomTradeWebviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, and a true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.stockmarket_stockdetail_bottom_trade_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketStockdetailBottomTradeWebviewLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.common_status_view;
      StatusView commonStatusView = rootView.findViewById(id);
      if (commonStatusView == null) {
        break missingId;
      }

      id = R.id.common_webview;
      BaseX5WebView commonWebview = rootView.findViewById(id);
      if (commonWebview == null) {
        break missingId;
      }

      // No lookup is done here: the container field reuses the root view, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout flWebviewContainer = (ConstraintLayout) rootView;

      return new StockmarketStockdetailBottomTradeWebviewLayoutBinding((ConstraintLayout) rootView,
          commonStatusView, commonWebview, flWebviewContainer);
    }
    // id still holds the lookup that failed, so the message names the first missing view; if the
    // status view is found but the WebView is not, it names common_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
