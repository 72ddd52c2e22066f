/*
 * Wraps one inflated layout in typed references to its views: inflate builds the tree and hands
 * the root to bind, which finds each child by id and fails at the first absent one. llContainer
 * and the private root field are the same LinearLayout.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

public final class StockmarketViewShortMarketV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llShortMarketBg;

  @NonNull
  public final AppCompatTextView tvChangePct;

  @NonNull
  public final TextView tvShortElvesTitle;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private StockmarketViewShortMarketV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llShortMarketBg,
      @NonNull AppCompatTextView tvChangePct, @NonNull TextView tvShortElvesTitle,
      @NonNull TextView tvStockName, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.llShortMarketBg = llShortMarketBg;
    this.tvChangePct = tvChangePct;
    this.tvShortElvesTitle = tvShortElvesTitle;
    this.tvStockName = tvStockName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketViewShortMarketV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached, so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketViewShortMarketV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, and true with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.stockmarket_view_short_market_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketViewShortMarketV2Binding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // llContainer comes from casting the root before any id is set; it cannot hit the missing-view
    // error, and a root of another type throws ClassCastException first.
    missingId: {
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_short_market_bg;
      LinearLayout llShortMarketBg = rootView.findViewById(id);
      if (llShortMarketBg == null) {
        break missingId;
      }

      id = R.id.tv_change_pct;
      // This field requires AppCompatTextView, while the other text fields accept any TextView, so
      // a plain TextView under this id throws ClassCastException.
      AppCompatTextView tvChangePct = rootView.findViewById(id);
      if (tvChangePct == null) {
        break missingId;
      }

      id = R.id.tv_short_elves_title;
      TextView tvShortElvesTitle = rootView.findViewById(id);
      if (tvShortElvesTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // rootView and llContainer are passed as the same object, so both fields refer to the root.
      return new StockmarketViewShortMarketV2Binding((LinearLayout) rootView, llContainer,
          llShortMarketBg, tvChangePct, tvShortElvesTitle, tvStockName, tvTime, tvType);
    }
    // id holds the last lookup tried, which is the failed one, so the error names the first
    // missing view in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
