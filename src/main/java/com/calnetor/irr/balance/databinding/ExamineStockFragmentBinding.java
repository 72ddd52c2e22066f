/*
 * Binds the two stock table cards and their two title texts, under a NestedScrollView root. Every
 * path runs the same way: inflate the layout, then bind looks up each id and fails on the first
 * missing view. Otherwise bind stores all four views in final fields.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.blindbox.main.discover.examine.stocktable.StockTableTopCard;

/**
 * View binding for the examine_stock_fragment layout.
 */
public final class ExamineStockFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * positiveStockCard and top10Card share the type StockTableTopCard, so only their ids tell them
   * apart. Swapping the ids in the layout would not make bind fail.
   */
  @NonNull
  public final StockTableTopCard positiveStockCard;

  @NonNull
  public final StockTableTopCard top10Card;

  @NonNull
  public final AppCompatTextView tvHighChgTitle;

  @NonNull
  public final AppCompatTextView tvPositiveTitle;

  private ExamineStockFragmentBinding(@NonNull NestedScrollView rootView, @NonNull StockTableTopCard positiveStockCard, @NonNull StockTableTopCard top10Card, @NonNull AppCompatTextView tvHighChgTitle, @NonNull AppCompatTextView tvPositiveTitle) {
    this.rootView = rootView;
    this.positiveStockCard = positiveStockCard;
    this.top10Card = top10Card;
    this.tvHighChgTitle = tvHighChgTitle;
    this.tvPositiveTitle = tvPositiveTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamineStockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamineStockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.examine_stock_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamineStockFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.positive_stock_card;
      StockTableTopCard positiveStockCard = rootView.findViewById(id);
      if (positiveStockCard == null) {
        break missingId;
      }

      id = R.id.top10_card;
      StockTableTopCard top10Card = rootView.findViewById(id);
      if (top10Card == null) {
        break missingId;
      }

      id = R.id.tv_high_chg_title;
      AppCompatTextView tvHighChgTitle = rootView.findViewById(id);
      if (tvHighChgTitle == null) {
        break missingId;
      }

      id = R.id.tv_positive_title;
      AppCompatTextView tvPositiveTitle = rootView.findViewById(id);
      if (tvPositiveTitle == null) {
        break missingId;
      }

      // The cast ties the binding to a layout whose top element is a NestedScrollView; any other
      // root type throws ClassCastException.
      return new ExamineStockFragmentBinding((NestedScrollView) rootView, positiveStockCard, top10Card, tvHighChgTitle, tvPositiveTitle);
    }
    // For example, a layout without tv_positive_title passes the first three lookups. It then
    // throws "Missing required view with ID: " followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
