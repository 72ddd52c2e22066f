/*
 * Holds direct references to the guideline and two text views of the inflated
 * stock_item_diagnose_friends_help layout, so callers can use them without further lookups. Both
 * inflate overloads end in bind, and bind can also be called on a root that is already inflated. A
 * binding is returned only when every child is found; otherwise bind throws and names the missing
 * ID.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

public final class StockItemDiagnoseFriendsHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline stockGlV025;

  @NonNull
  public final AppCompatTextView stockTvStatus;

  @NonNull
  public final AppCompatTextView stockTvText;

  private StockItemDiagnoseFriendsHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline stockGlV025, @NonNull AppCompatTextView stockTvStatus,
      @NonNull AppCompatTextView stockTvText) {
    this.rootView = rootView;
    this.stockGlV025 = stockGlV025;
    this.stockTvStatus = stockTvStatus;
    this.stockTvText = stockTvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockItemDiagnoseFriendsHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockItemDiagnoseFriendsHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps the
    // returned view as the layout's own root, which bind needs; attaching is done by hand below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.stock_item_diagnose_friends_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockItemDiagnoseFriendsHelpBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that ID, so a missing stock_tv_status
    // leaves id at R.id.stock_tv_status and skips the later checks.
    missingId: {
      id = R.id.stock_gl_v_025;
      Guideline stockGlV025 = rootView.findViewById(id);
      if (stockGlV025 == null) {
        break missingId;
      }

      id = R.id.stock_tv_status;
      AppCompatTextView stockTvStatus = rootView.findViewById(id);
      if (stockTvStatus == null) {
        break missingId;
      }

      id = R.id.stock_tv_text;
      AppCompatTextView stockTvText = rootView.findViewById(id);
      if (stockTvText == null) {
        break missingId;
      }

      return new StockItemDiagnoseFriendsHelpBinding((ConstraintLayout) rootView, stockGlV025,
          stockTvStatus, stockTvText);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
