/*
 * Binds the balance_potential_stock_layout layout. Its LinearLayout root holds a StockInfoView, a
 * StockIndustryView and two text views. inflate creates the tree and bind resolves the four
 * children by id. The result exposes them as final fields typed to their concrete view classes.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.blindbox.main.cards.stock.StockIndustryView;
import com.calnetor.irr.balance.blindbox.main.cards.stock.StockInfoView;

/**
 * View binding for the balance_potential_stock_layout layout.
 */
public final class BalancePotentialStockLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as StockInfoView, so the view with id balance_stock_info in the layout must be of that
   * class, or bind fails with ClassCastException.
   */
  @NonNull
  public final StockInfoView balanceStockInfo;

  @NonNull
  public final StockIndustryView stockIndustry;

  @NonNull
  public final AppCompatTextView tvFutureValue;

  @NonNull
  public final AppCompatTextView tvTips;

  private BalancePotentialStockLayoutBinding(@NonNull LinearLayout rootView, @NonNull StockInfoView balanceStockInfo, @NonNull StockIndustryView stockIndustry, @NonNull AppCompatTextView tvFutureValue, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.balanceStockInfo = balanceStockInfo;
    this.stockIndustry = stockIndustry;
    this.tvFutureValue = tvFutureValue;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalancePotentialStockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalancePotentialStockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout root. Attaching to parent is done
    // below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.balance_potential_stock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalancePotentialStockLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById infers its return type from the assignment target. A view found under this id
      // but of another class throws ClassCastException, not the not-found error below.
      id = R.id.balance_stock_info;
      StockInfoView balanceStockInfo = rootView.findViewById(id);
      if (balanceStockInfo == null) {
        break missingId;
      }

      id = R.id.stock_industry;
      StockIndustryView stockIndustry = rootView.findViewById(id);
      if (stockIndustry == null) {
        break missingId;
      }

      id = R.id.tv_future_value;
      AppCompatTextView tvFutureValue = rootView.findViewById(id);
      if (tvFutureValue == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast happens last, so a non-LinearLayout root is reported only after all four
      // children are found.
      return new BalancePotentialStockLayoutBinding((LinearLayout) rootView, balanceStockInfo, stockIndustry, tvFutureValue, tvTips);
    }
    // Only a null lookup leads here. id then identifies which of the four views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
