/*
 * Binds the funds-flow fragment layout: a ListenerScrollView root holding a top bar and three
 * cards, for history, main flow and real-time funds. bind finds the four children by id, reuses
 * the root as stockLlContainer, and throws NullPointerException naming the first missing id. Each
 * inflate overload builds the view tree and then passes its root to bind.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.scrollview.ListenerScrollView;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.view.StockFundsTopBar;
import com.calnetor.iia.stockmarket.marketv3.stock.funds.cards.RealTimeFundsCard;
import com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.history.HistoryFundsCard;
import com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.mainflow.MainFundsFlowCard;

public final class StockmarketStockFundsFlowFragmentBinding implements ViewBinding {
  /**
   * Same object as stockLlContainer; both are set from the view passed to bind.
   */
  @NonNull
  private final ListenerScrollView rootView;

  @NonNull
  public final HistoryFundsCard historyFundsCard;

  @NonNull
  public final MainFundsFlowCard mainFlowCard;

  @NonNull
  public final RealTimeFundsCard realTimeFundsCard;

  @NonNull
  public final StockFundsTopBar sftTopBar;

  /**
   * Set by casting the root view, not by a lookup, so it always equals getRoot().
   */
  @NonNull
  public final ListenerScrollView stockLlContainer;

  private StockmarketStockFundsFlowFragmentBinding(@NonNull ListenerScrollView rootView,
      @NonNull HistoryFundsCard historyFundsCard, @NonNull MainFundsFlowCard mainFlowCard,
      @NonNull RealTimeFundsCard realTimeFundsCard, @NonNull StockFundsTopBar sftTopBar,
      @NonNull ListenerScrollView stockLlContainer) {
    this.rootView = rootView;
    this.historyFundsCard = historyFundsCard;
    this.mainFlowCard = mainFlowCard;
    this.realTimeFundsCard = realTimeFundsCard;
    this.sftTopBar = sftTopBar;
    this.stockLlContainer = stockLlContainer;
  }

  @Override
  @NonNull
  public ListenerScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketStockFundsFlowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketStockFundsFlowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the scroll view itself; if attachToParent is true, the
    // view is added afterward and parent must be non-null.
    View root = inflater.inflate(R.layout.stockmarket_stock_funds_flow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketStockFundsFlowFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order historyFundsCard, mainFlowCard, realTimeFundsCard, sft_top_bar.
      // If mainFlowCard and sft_top_bar are both missing, bind breaks with id equal to
      // R.id.mainFlowCard, so the message names that one.
      id = R.id.historyFundsCard;
      HistoryFundsCard historyFundsCard = rootView.findViewById(id);
      if (historyFundsCard == null) {
        break missingId;
      }

      id = R.id.mainFlowCard;
      MainFundsFlowCard mainFlowCard = rootView.findViewById(id);
      if (mainFlowCard == null) {
        break missingId;
      }

      id = R.id.realTimeFundsCard;
      RealTimeFundsCard realTimeFundsCard = rootView.findViewById(id);
      if (realTimeFundsCard == null) {
        break missingId;
      }

      id = R.id.sft_top_bar;
      StockFundsTopBar sftTopBar = rootView.findViewById(id);
      if (sftTopBar == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed: a root of the wrong type with a card
      // missing throws NullPointerException, while a wrong root with every card present throws
      // ClassCastException here.
      ListenerScrollView stockLlContainer = (ListenerScrollView) rootView;

      return new StockmarketStockFundsFlowFragmentBinding((ListenerScrollView) rootView,
          historyFundsCard, mainFlowCard, realTimeFundsCard, sftTopBar, stockLlContainer);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
