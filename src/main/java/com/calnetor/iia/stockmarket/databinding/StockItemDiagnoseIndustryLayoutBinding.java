/*
 * Binds the stock_item_diagnose_industry_layout layout by keeping final references to its title,
 * label and content text views under a ConstraintLayout root. Callers obtain an instance through
 * inflate, which delegates to bind, or by calling bind on an existing root. bind finds each child
 * once, in field order, and throws on the first one it cannot find, so a binding never holds a
 * null view.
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

public final class StockItemDiagnoseIndustryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView stockTvContent;

  @NonNull
  public final AppCompatTextView stockTvLabel;

  @NonNull
  public final AppCompatTextView stockTvTitle;

  private StockItemDiagnoseIndustryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView stockTvContent, @NonNull AppCompatTextView stockTvLabel,
      @NonNull AppCompatTextView stockTvTitle) {
    this.rootView = rootView;
    this.stockTvContent = stockTvContent;
    this.stockTvLabel = stockTvLabel;
    this.stockTvTitle = stockTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockItemDiagnoseIndustryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockItemDiagnoseIndustryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so the inflater returns the layout root
    // for bind; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.stock_item_diagnose_industry_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockItemDiagnoseIndustryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, label, title; the first missing one ends the block with id set to it,
    // so only that ID is reported even if others are also absent.
    missingId: {
      id = R.id.stock_tv_content;
      AppCompatTextView stockTvContent = rootView.findViewById(id);
      if (stockTvContent == null) {
        break missingId;
      }

      id = R.id.stock_tv_label;
      AppCompatTextView stockTvLabel = rootView.findViewById(id);
      if (stockTvLabel == null) {
        break missingId;
      }

      id = R.id.stock_tv_title;
      AppCompatTextView stockTvTitle = rootView.findViewById(id);
      if (stockTvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded.
      return new StockItemDiagnoseIndustryLayoutBinding((ConstraintLayout) rootView, stockTvContent,
          stockTvLabel, stockTvTitle);
    }
    // getResourceName turns the failing ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
