/*
 * Binds the balance_stock_ability_layout layout: a LinearLayout root holding one RadarChart.
 * inflate creates the tree and bind checks that rc_chart exists before building the binding.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;
import com.github.mikephil.charting.charts.RadarChart;

/**
 * View binding for the balance_stock_ability_layout layout.
 */
public final class BalanceStockAbilityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadarChart rcChart;

  private BalanceStockAbilityLayoutBinding(@NonNull LinearLayout rootView, @NonNull RadarChart rcChart) {
    this.rootView = rootView;
    this.rcChart = rcChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceStockAbilityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceStockAbilityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false. Attaching happens only when
    // attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_stock_ability_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceStockAbilityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view with id rc_chart must be a RadarChart. A different class throws
      // ClassCastException here, while no view at all takes the break.
      id = R.id.rc_chart;
      RadarChart rcChart = rootView.findViewById(id);
      if (rcChart == null) {
        break missingId;
      }

      return new BalanceStockAbilityLayoutBinding((LinearLayout) rootView, rcChart);
    }
    // The only way here is rc_chart not being found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
