/*
 * Binds the stock_item_diagnose_is_message layout, whose root is itself the only text view, so one
 * AppCompatTextView is exposed both as the root and as stockTvText. No child lookup happens; bind
 * simply casts the given root.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

public final class StockItemDiagnoseIsMessageBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView stockTvText;

  private StockItemDiagnoseIsMessageBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView stockTvText) {
    this.rootView = rootView;
    this.stockTvText = stockTvText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StockItemDiagnoseIsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockItemDiagnoseIsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater returns the text view itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.stock_item_diagnose_is_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockItemDiagnoseIsMessageBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a binding holding null
    // views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not an AppCompatTextView fails here with ClassCastException.
    return new StockItemDiagnoseIsMessageBinding((AppCompatTextView) rootView,
        (AppCompatTextView) rootView);
  }
}
