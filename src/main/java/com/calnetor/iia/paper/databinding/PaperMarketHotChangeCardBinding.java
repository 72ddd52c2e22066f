/*
 * Binds paper_market_hot_change_card, whose ShadowLayout root holds four text views and a
 * HeatGrowthAndDecreaseRateView. bind first takes llContent from the root by cast, then finds the
 * five children by id in field order, throwing a NullPointerException that names the first one
 * absent. llContent and getRoot() are therefore the same ShadowLayout. Both inflate overloads
 * route through bind, so the layout's root type and these ids must match the fields.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.morning.main.heatgrowthrate.v2.HeatGrowthAndDecreaseRateView;

public final class PaperMarketHotChangeCardBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout llContent;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final HeatGrowthAndDecreaseRateView viewHeatGrowthRate;

  private PaperMarketHotChangeCardBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout llContent, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvLabel,
      @NonNull HeatGrowthAndDecreaseRateView viewHeatGrowthRate) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvEmpty = tvEmpty;
    this.tvLabel = tvLabel;
    this.viewHeatGrowthRate = viewHeatGrowthRate;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperMarketHotChangeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container-derived LayoutParams are attached to the root until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperMarketHotChangeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaching here keeps the returned View as the layout's own ShadowLayout root, which
    // the casts in bind rely on.
    View root = inflater.inflate(R.layout.paper_market_hot_change_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperMarketHotChangeCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any id is assigned; a root of another type throws ClassCastException
      // here, before the first lookup.
      ShadowLayout llContent = (ShadowLayout) rootView;

      id = R.id.tv_count;
      AppCompatTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.view_heat_growth_rate;
      // A view of the layout's own module type; the lookup checks only that a view with this id
      // exists and has a compatible type.
      HeatGrowthAndDecreaseRateView viewHeatGrowthRate = rootView.findViewById(id);
      if (viewHeatGrowthRate == null) {
        break missingId;
      }

      return new PaperMarketHotChangeCardBinding((ShadowLayout) rootView, llContent, tvCount, tvDesc,
          tvEmpty, tvLabel, viewHeatGrowthRate);
    }
    // Example: if tv_count, tv_desc and tv_empty resolve but tv_label does not, id holds
    // R.id.tv_label and view_heat_growth_rate is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
