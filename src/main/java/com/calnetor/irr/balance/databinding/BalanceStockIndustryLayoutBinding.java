/*
 * Binds the balance_stock_industry_layout layout. bind looks up two required text views,
 * tv_industry_name then tv_industry_update_rate, under a LinearLayout root and passes them to the
 * private constructor. inflate only creates the view tree and calls bind. If either lookup fails,
 * bind throws a NullPointerException naming that id.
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

/**
 * View binding for the balance_stock_industry_layout layout.
 */
public final class BalanceStockIndustryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvIndustryName;

  @NonNull
  public final AppCompatTextView tvIndustryUpdateRate;

  private BalanceStockIndustryLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvIndustryName, @NonNull AppCompatTextView tvIndustryUpdateRate) {
    this.rootView = rootView;
    this.tvIndustryName = tvIndustryName;
    this.tvIndustryUpdateRate = tvIndustryUpdateRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceStockIndustryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceStockIndustryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the root joins parent only through the addView below when
    // attachToParent is true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.balance_stock_industry_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceStockIndustryLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break out of the labeled block, it identifies the first
    // id that returned null.
    int id;
    missingId: {
      id = R.id.tv_industry_name;
      AppCompatTextView tvIndustryName = rootView.findViewById(id);
      if (tvIndustryName == null) {
        break missingId;
      }

      id = R.id.tv_industry_update_rate;
      AppCompatTextView tvIndustryUpdateRate = rootView.findViewById(id);
      if (tvIndustryUpdateRate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException instead of the missing-view error.
      return new BalanceStockIndustryLayoutBinding((LinearLayout) rootView, tvIndustryName, tvIndustryUpdateRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
