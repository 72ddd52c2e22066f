/*
 * Binds the stock history item layout, a ShadowLayout root with one text view. inflate inflates
 * the layout unattached and calls bind, which finds that single view and throws if it is absent.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.stockmarket.R;

public final class StockmarketItemStockHistoryBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView stockmarketTvContent;

  private StockmarketItemStockHistoryBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatTextView stockmarketTvContent) {
    this.rootView = rootView;
    this.stockmarketTvContent = stockmarketTvContent;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketItemStockHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketItemStockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets a given parent supply layout params; addView attaches afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stockmarket_item_stock_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketItemStockHistoryBinding bind(@NonNull View rootView) {
    // With a single view no labelled block is needed: the missing case throws directly with the
    // id's resource name.
    int id = R.id.stockmarket_tv_content;
    AppCompatTextView stockmarketTvContent = rootView.findViewById(id);
    if (stockmarketTvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the lookup succeeds, so a non-ShadowLayout root throws
    // ClassCastException here.
    return new StockmarketItemStockHistoryBinding((ShadowLayout) rootView, stockmarketTvContent);
  }
}
