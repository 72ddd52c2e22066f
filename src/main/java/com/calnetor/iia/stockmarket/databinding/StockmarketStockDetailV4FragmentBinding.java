/*
 * Binds the stock detail page layout: a ConstraintLayout root with a bottom view, a frame
 * container, an image view, an included layout and a ViewStub. bind resolves them in that order.
 * The included layout's view goes to StockmarketStockdetailOrgHoldLayoutBinding.bind, so its
 * children are reached through the nested orgHoldLayout binding. If a lookup fails, bind throws
 * naming the first id it could not find, and inflate builds the tree before it calls bind.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

import skin.support.widget.SkinCompatFrameLayout;

public final class StockmarketStockDetailV4FragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget with id bottom satisfies the lookup.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final SkinCompatFrameLayout flKlineHistoryTimeSharingContainer;

  @NonNull
  public final AppCompatImageView ivQaEnter;

  /**
   * Holds the nested binding, not the included View; the view found by id org_hold_layout is what
   * gets passed to that binding's bind.
   */
  @NonNull
  public final StockmarketStockdetailOrgHoldLayoutBinding orgHoldLayout;

  /**
   * A ViewStub takes itself out of the hierarchy once it is inflated, so bind must run before that
   * or this lookup returns null and bind throws; afterward the field still refers to the stub, not
   * to the content it inflated.
   */
  @NonNull
  public final ViewStub vsStockTradeWebView;

  private StockmarketStockDetailV4FragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottom, @NonNull SkinCompatFrameLayout flKlineHistoryTimeSharingContainer,
      @NonNull AppCompatImageView ivQaEnter,
      @NonNull StockmarketStockdetailOrgHoldLayoutBinding orgHoldLayout,
      @NonNull ViewStub vsStockTradeWebView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.flKlineHistoryTimeSharingContainer = flKlineHistoryTimeSharingContainer;
    this.ivQaEnter = ivQaEnter;
    this.orgHoldLayout = orgHoldLayout;
    this.vsStockTradeWebView = vsStockTradeWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketStockDetailV4FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketStockDetailV4FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.stockmarket_stock_detail_v4_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketStockDetailV4FragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.fl_kline_history_time_sharing_container;
      SkinCompatFrameLayout flKlineHistoryTimeSharingContainer = rootView.findViewById(id);
      if (flKlineHistoryTimeSharingContainer == null) {
        break missingId;
      }

      id = R.id.iv_qa_enter;
      AppCompatImageView ivQaEnter = rootView.findViewById(id);
      if (ivQaEnter == null) {
        break missingId;
      }

      id = R.id.org_hold_layout;
      // Looked up as a plain View first, so a missing include is reported under org_hold_layout's
      // own id before delegation.
      View orgHoldLayout = rootView.findViewById(id);
      if (orgHoldLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method unchanged, and the ViewStub lookup
      // after it does not run.
      StockmarketStockdetailOrgHoldLayoutBinding binding_orgHoldLayout = StockmarketStockdetailOrgHoldLayoutBinding.bind(orgHoldLayout);

      id = R.id.vs_stock_trade_web_view;
      ViewStub vsStockTradeWebView = rootView.findViewById(id);
      if (vsStockTradeWebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and only after
      // all five lookups succeed.
      return new StockmarketStockDetailV4FragmentBinding((ConstraintLayout) rootView, bottom,
          flKlineHistoryTimeSharingContainer, ivQaEnter, binding_orgHoldLayout, vsStockTradeWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
