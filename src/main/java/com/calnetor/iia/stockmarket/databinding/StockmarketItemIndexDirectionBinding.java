/*
 * Binds the two text views of the index direction item layout, tv_key and tv_value, under a
 * ConstraintLayout root. inflate inflates the layout unattached and calls bind, which looks up
 * both ids in order and throws naming the first missing one.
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

public final class StockmarketItemIndexDirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvKey;

  @NonNull
  public final AppCompatTextView tvValue;

  private StockmarketItemIndexDirectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvKey, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketItemIndexDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketItemIndexDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stockmarket_item_index_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketItemIndexDirectionBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the missing-view error below.
    int id;
    missingId: {
      // Set before the lookup so a break leaves id on the failed view; if tv_key is missing,
      // tv_value is never looked up.
      id = R.id.tv_key;
      AppCompatTextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a wrong root type throws
      // ClassCastException here, not earlier.
      return new StockmarketItemIndexDirectionBinding((ConstraintLayout) rootView, tvKey, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
