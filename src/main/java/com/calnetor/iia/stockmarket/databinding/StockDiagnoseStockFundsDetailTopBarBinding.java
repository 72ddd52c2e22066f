/*
 * Gives typed access to a top bar layout whose root doubles as its container: bind casts the root
 * first, then finds the four text views by ID in order, throwing with the resource name of the
 * first one absent. inflate builds the tree from the layout resource and passes its root to the
 * same bind, so both paths check the same views.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

import skin.support.widget.SkinCompatTextView;

public final class StockDiagnoseStockFundsDetailTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root; bind assigns it by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout clStockInfoContainer;

  @NonNull
  public final SkinCompatTextView tvBarStockChange;

  @NonNull
  public final SkinCompatTextView tvBarStockName;

  @NonNull
  public final SkinCompatTextView tvBarStockPrice;

  @NonNull
  public final SkinCompatTextView tvBarStockTicker;

  private StockDiagnoseStockFundsDetailTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStockInfoContainer, @NonNull SkinCompatTextView tvBarStockChange,
      @NonNull SkinCompatTextView tvBarStockName, @NonNull SkinCompatTextView tvBarStockPrice,
      @NonNull SkinCompatTextView tvBarStockTicker) {
    this.rootView = rootView;
    this.clStockInfoContainer = clStockInfoContainer;
    this.tvBarStockChange = tvBarStockChange;
    this.tvBarStockName = tvBarStockName;
    this.tvBarStockPrice = tvBarStockPrice;
    this.tvBarStockTicker = tvBarStockTicker;
  }

  /**
   * The narrower return type lets callers use the root as a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDiagnoseStockFundsDetailTopBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static StockDiagnoseStockFundsDetailTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately just below, so
    // the view is added at most once.
    View root = inflater.inflate(R.layout.stock_diagnose_stock_funds_detail_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDiagnoseStockFundsDetailTopBarBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block, so a root of the wrong type fails with
    // ClassCastException before any ID is checked.
    ConstraintLayout clStockInfoContainer = (ConstraintLayout) rootView;

    int id;
    // A break from any null check jumps to the throw below, with id holding the ID of the view
    // that was not found.
    missingId: {
      id = R.id.tv_bar_stock_change;
      SkinCompatTextView tvBarStockChange = rootView.findViewById(id);
      if (tvBarStockChange == null) {
        break missingId;
      }

      id = R.id.tv_bar_stock_name;
      SkinCompatTextView tvBarStockName = rootView.findViewById(id);
      if (tvBarStockName == null) {
        break missingId;
      }

      id = R.id.tv_bar_stock_price;
      SkinCompatTextView tvBarStockPrice = rootView.findViewById(id);
      if (tvBarStockPrice == null) {
        break missingId;
      }

      id = R.id.tv_bar_stock_ticker;
      SkinCompatTextView tvBarStockTicker = rootView.findViewById(id);
      if (tvBarStockTicker == null) {
        break missingId;
      }

      // Only reached when all four lookups found their views; the root is passed twice, as
      // rootView and as clStockInfoContainer.
      return new StockDiagnoseStockFundsDetailTopBarBinding((ConstraintLayout) rootView,
          clStockInfoContainer, tvBarStockChange, tvBarStockName, tvBarStockPrice, tvBarStockTicker);
    }
    // Turns the integer ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
