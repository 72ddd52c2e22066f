/*
 * Binds the five required child views of news_item_self_invest_signal_layout to final fields. Both
 * inflate overloads inflate the layout and hand the root to bind. bind looks up each id in order,
 * stops at the first one not found and throws with its resource name. An instance is built only
 * after all five are found, so none of its fields is null.
 */
package com.calnetor.iia.news.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calnetor.iia.news.R;

/**
 * Holds typed references to the views of news_item_self_invest_signal_layout: a watched stock's quote line over its signal groups.
 */
public final class NewsItemSelfInvestSignalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSignals;

  @NonNull
  public final TextView tvPriceAndChg;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvTicker;

  /**
   * Typed as plain View, so the lookup accepts whatever kind of view carries view_click in the
   * layout.
   */
  @NonNull
  public final View viewClick;

  private NewsItemSelfInvestSignalLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSignals, @NonNull TextView tvPriceAndChg, @NonNull TextView tvStockName, @NonNull TextView tvTicker, @NonNull View viewClick) {
    this.rootView = rootView;
    this.llSignals = llSignals;
    this.tvPriceAndChg = tvPriceAndChg;
    this.tvStockName = tvStockName;
    this.tvTicker = tvTicker;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemSelfInvestSignalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemSelfInvestSignalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root for bind; parent only
    // contributes layout params here.
    View root = inflater.inflate(R.layout.news_item_self_invest_signal_layout, parent, false);
    // Attaches by hand, which requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemSelfInvestSignalLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the throw. id still holds the constant assigned
    // just before that lookup, so the message names the right view.
    missingId: {
      id = R.id.ll_signals;
      LinearLayout llSignals = rootView.findViewById(id);
      if (llSignals == null) {
        break missingId;
      }

      id = R.id.tv_price_and_chg;
      TextView tvPriceAndChg = rootView.findViewById(id);
      if (tvPriceAndChg == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_ticker;
      TextView tvTicker = rootView.findViewById(id);
      if (tvTicker == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = rootView.findViewById(id);
      if (viewClick == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new NewsItemSelfInvestSignalLayoutBinding((LinearLayout) rootView, llSignals, tvPriceAndChg, tvStockName, tvTicker, viewClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
