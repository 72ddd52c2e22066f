/*
 * Gives typed, ready-made references to the views of the balance_sun_kong_stock_trade_activity
 * layout, so callers avoid repeated id lookups. Both inflate overloads end in bind, and bind can
 * also be called directly on an already inflated root. bind looks up each required child by id in
 * a fixed order and builds the holder only when every lookup succeeds. The first missing id aborts
 * with a NullPointerException that names it.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.thirdpaird.sunkong.stocktrade.SunKongStockStatusView;

public final class BalanceSunKongStockTradeActivityBinding implements ViewBinding {
  /**
   * The exact view given to bind, cast to ConstraintLayout; only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SunKongStockStatusView commonStatusView;

  @NonNull
  public final DYTitleBar commonTitleBar;

  @NonNull
  public final BaseX5WebView commonWebview;

  @NonNull
  public final FrameLayout flWebviewContainer;

  @NonNull
  public final RelativeLayout llSyncStockLoadingContainer;

  @NonNull
  public final LinearLayout llSyncStockToastContainer;

  @NonNull
  public final AppCompatTextView tvSyncSelfStock;

  @NonNull
  public final AppCompatTextView tvSyncTockCount;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field really is
   * non-null as annotated.
   */
  private BalanceSunKongStockTradeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SunKongStockStatusView commonStatusView, @NonNull DYTitleBar commonTitleBar,
      @NonNull BaseX5WebView commonWebview, @NonNull FrameLayout flWebviewContainer,
      @NonNull RelativeLayout llSyncStockLoadingContainer,
      @NonNull LinearLayout llSyncStockToastContainer,
      @NonNull AppCompatTextView tvSyncSelfStock, @NonNull AppCompatTextView tvSyncTockCount) {
    this.rootView = rootView;
    this.commonStatusView = commonStatusView;
    this.commonTitleBar = commonTitleBar;
    this.commonWebview = commonWebview;
    this.flWebviewContainer = flWebviewContainer;
    this.llSyncStockLoadingContainer = llSyncStockLoadingContainer;
    this.llSyncStockToastContainer = llSyncStockToastContainer;
    this.tvSyncSelfStock = tvSyncSelfStock;
    this.tvSyncTockCount = tvSyncTockCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceSunKongStockTradeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceSunKongStockTradeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always false here and is done separately below.
    View root = inflater.inflate(R.layout.balance_sun_kong_stock_trade_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceSunKongStockTradeActivityBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view not
    // found. For example, if common_webview is absent, the two earlier lookups succeed and the
    // message names common_webview.
    missingId: {
      id = R.id.common_status_view;
      // findViewById returns a generic type, so a view of another class at this id fails with a
      // ClassCastException rather than returning null.
      SunKongStockStatusView commonStatusView = rootView.findViewById(id);
      if (commonStatusView == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      DYTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.common_webview;
      BaseX5WebView commonWebview = rootView.findViewById(id);
      if (commonWebview == null) {
        break missingId;
      }

      id = R.id.fl_webview_container;
      FrameLayout flWebviewContainer = rootView.findViewById(id);
      if (flWebviewContainer == null) {
        break missingId;
      }

      id = R.id.ll_sync_stock_loading_container;
      RelativeLayout llSyncStockLoadingContainer = rootView.findViewById(id);
      if (llSyncStockLoadingContainer == null) {
        break missingId;
      }

      id = R.id.ll_sync_stock_toast_container;
      LinearLayout llSyncStockToastContainer = rootView.findViewById(id);
      if (llSyncStockToastContainer == null) {
        break missingId;
      }

      id = R.id.tv_sync_self_stock;
      AppCompatTextView tvSyncSelfStock = rootView.findViewById(id);
      if (tvSyncSelfStock == null) {
        break missingId;
      }

      id = R.id.tv_sync_tock_count;
      AppCompatTextView tvSyncTockCount = rootView.findViewById(id);
      if (tvSyncTockCount == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root class fails here with a
      // ClassCastException, even though all eight children were found.
      return new BalanceSunKongStockTradeActivityBinding((ConstraintLayout) rootView,
          commonStatusView, commonTitleBar, commonWebview, flWebviewContainer,
          llSyncStockLoadingContainer, llSyncStockToastContainer, tvSyncSelfStock,
          tvSyncTockCount);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
