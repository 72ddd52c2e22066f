/*
 * Binds the strong self-selected item layout: a ConstraintLayout root with three text views. Both
 * inflate overloads end in bind, which finds tv_ref_index, tv_stock_code and tv_stock_name in that
 * order and either constructs the binding or throws naming the first missing id.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

public final class StockmarketItemStrongSelfSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvRefIndex;

  @NonNull
  public final AppCompatTextView tvStockCode;

  @NonNull
  public final AppCompatTextView tvStockName;

  private StockmarketItemStrongSelfSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvRefIndex, @NonNull AppCompatTextView tvStockCode,
      @NonNull AppCompatTextView tvStockName) {
    this.rootView = rootView;
    this.tvRefIndex = tvRefIndex;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketItemStrongSelfSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketItemStrongSelfSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a parent only supplies layout params; addView attaches afterwards
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stockmarket_item_strong_self_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketItemStrongSelfSelectedBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the missing-view error below.
    int id;
    missingId: {
      // Assigned before the lookup so the break leaves id on the failed view; if tv_ref_index is
      // absent, neither later view is looked up.
      id = R.id.tv_ref_index;
      AppCompatTextView tvRefIndex = rootView.findViewById(id);
      if (tvRefIndex == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      AppCompatTextView tvStockCode = rootView.findViewById(id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      AppCompatTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      // The root is cast only after the three lookups pass, so a wrong root type throws
      // ClassCastException here.
      return new StockmarketItemStrongSelfSelectedBinding((ConstraintLayout) rootView, tvRefIndex,
          tvStockCode, tvStockName);
    }
    // getResourceName gives the full resource name of the stored id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
