/*
 * Binds the stock_diagnose_funds_flow_fragment layout to typed fields whose root is a
 * ListenerScrollView. The root holds four custom card and bar views. The inflate overloads inflate
 * the layout and pass it to bind, and bind finds the four children by id before casting the root.
 * It returns an instance only when all four are present, and otherwise throws a
 * NullPointerException naming the missing id.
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
import com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.shorttt.funds.HistoryFundsCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.shorttt.funds.MainFundsFlowCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.shorttt.funds.RealTimeFundsCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.shorttt.funds.StockFundsTopBar;

public final class StockDiagnoseFundsFlowFragmentBinding implements ViewBinding {
  /**
   * The same object as stockLlContainer, because bind casts the one root view for both.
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

  @NonNull
  public final ListenerScrollView stockLlContainer;

  /**
   * Private, so bind is the only way to create an instance, and only after every lookup has
   * succeeded.
   */
  private StockDiagnoseFundsFlowFragmentBinding(@NonNull ListenerScrollView rootView,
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
  public static StockDiagnoseFundsFlowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDiagnoseFundsFlowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stock_diagnose_funds_flow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDiagnoseFundsFlowFragmentBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so a break leaves the id of the view that was not found in
    // place for the message.
    int id;
    missingId: {
      id = R.id.historyFundsCard;
      // The result is cast to the assigned type, so a view with this id but of another class
      // throws ClassCastException rather than the missing-id error.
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

      // The root is cast only after the four lookups, so a missing card is reported before a root
      // of the wrong type is found.
      ListenerScrollView stockLlContainer = (ListenerScrollView) rootView;

      return new StockDiagnoseFundsFlowFragmentBinding((ListenerScrollView) rootView,
          historyFundsCard, mainFlowCard, realTimeFundsCard, sftTopBar, stockLlContainer);
    }
    // Example: if sft_top_bar is absent, the three card lookups succeed and id is
    // R.id.sft_top_bar, whose package:id/sft_top_bar name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
