/*
 * Wraps a layout made of a single text view, so the root and stockTvText are one object, and bind
 * does no ID lookups and has no missing-view error. inflate builds the view from the layout
 * resource and passes it to bind.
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

import java.util.Objects;

public final class StockItemDiagnoseBasePlaneBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final AppCompatTextView stockTvText;

  private StockItemDiagnoseBasePlaneBinding(@NonNull AppCompatTextView rootView,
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
  public static StockItemDiagnoseBasePlaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockItemDiagnoseBasePlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_item_diagnose_base_plane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks only that the root is non-null and an AppCompatTextView; a root of another class throws
   * ClassCastException at the cast.
   */
  @NonNull
  public static StockItemDiagnoseBasePlaneBinding bind(@NonNull View rootView) {
    // Fails at once on a null root with a NullPointerException whose message is "rootView", before
    // any cast.
    Objects.requireNonNull(rootView, "rootView");

    AppCompatTextView stockTvText = (AppCompatTextView) rootView;

    return new StockItemDiagnoseBasePlaneBinding((AppCompatTextView) rootView, stockTvText);
  }
}
