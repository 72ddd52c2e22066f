/*
 * Binds the magic-trend fragment layout, whose root is a ScrollView, to typed references for
 * thirty-one descendant views, so callers reach them through fields instead of repeated lookups.
 * Callers get an instance from inflate, which inflates the layout and hands the root to bind, or
 * call bind directly on a root they already have. bind looks up every id in a fixed order. It
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find. Every field is final and set once in the private constructor, so the views a binding holds
 * never change after creation.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_chart_v2.chart.ColorLineChart;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.drawer.VerticalDrawerView;
import com.calnetor.iia.stockmarket.magictrend.view.keyvalue.TrendIndexKeyValueView;

public final class StockmarketFragmentMagicTrendBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ScrollView so
   * callers can use ScrollView methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Callers read these public fields directly; none can be null, because bind refuses to construct
   * the binding when any lookup fails.
   */
  @NonNull
  public final ColorLineChart chartBbiIndex;

  @NonNull
  public final ColorLineChart chartPublicOpinion;

  @NonNull
  public final ColorLineChart chartTimeSharing;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final View hDivider;

  @NonNull
  public final AppCompatImageView ivBbiTitle;

  @NonNull
  public final AppCompatImageView ivPublicOpinionTitle;

  @NonNull
  public final TrendIndexKeyValueView kvBbiIndex;

  @NonNull
  public final TrendIndexKeyValueView kvPublicOpinionIndex;

  @NonNull
  public final LinearLayout llCharts;

  @NonNull
  public final AppCompatTextView tvAreaDesc;

  @NonNull
  public final AppCompatTextView tvBbiTitle;

  @NonNull
  public final AppCompatTextView tvChange;

  @NonNull
  public final AppCompatTextView tvChangePct;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvForecast;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOpinion;

  @NonNull
  public final AppCompatTextView tvOpinionDate;

  @NonNull
  public final AppCompatTextView tvOpinionDesc;

  @NonNull
  public final AppCompatTextView tvPublicOpinionTitle;

  @NonNull
  public final AppCompatTextView tvTimeSharingIndex;

  @NonNull
  public final AppCompatTextView tvTimeSharingLegend1;

  @NonNull
  public final AppCompatTextView tvTimeSharingLegend2;

  @NonNull
  public final AppCompatTextView tvTimeSharingLegend3;

  @NonNull
  public final AppCompatTextView tvTimeSharingSubtitle;

  @NonNull
  public final AppCompatTextView tvTimeSharingTime;

  @NonNull
  public final AppCompatTextView tvTimeSharingTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final VerticalDrawerView viewDrawer;

  /**
   * Private so that bind is the only way to create an instance, which guarantees no binding ever
   * exists with a missing view; arguments arrive in the same order as the fields are declared.
   */
  private StockmarketFragmentMagicTrendBinding(@NonNull ScrollView rootView,
      @NonNull ColorLineChart chartBbiIndex, @NonNull ColorLineChart chartPublicOpinion,
      @NonNull ColorLineChart chartTimeSharing, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clPreview, @NonNull View hDivider,
      @NonNull AppCompatImageView ivBbiTitle, @NonNull AppCompatImageView ivPublicOpinionTitle,
      @NonNull TrendIndexKeyValueView kvBbiIndex,
      @NonNull TrendIndexKeyValueView kvPublicOpinionIndex, @NonNull LinearLayout llCharts,
      @NonNull AppCompatTextView tvAreaDesc, @NonNull AppCompatTextView tvBbiTitle,
      @NonNull AppCompatTextView tvChange, @NonNull AppCompatTextView tvChangePct,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvForecast,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOpinion,
      @NonNull AppCompatTextView tvOpinionDate, @NonNull AppCompatTextView tvOpinionDesc,
      @NonNull AppCompatTextView tvPublicOpinionTitle,
      @NonNull AppCompatTextView tvTimeSharingIndex,
      @NonNull AppCompatTextView tvTimeSharingLegend1,
      @NonNull AppCompatTextView tvTimeSharingLegend2,
      @NonNull AppCompatTextView tvTimeSharingLegend3,
      @NonNull AppCompatTextView tvTimeSharingSubtitle,
      @NonNull AppCompatTextView tvTimeSharingTime, @NonNull AppCompatTextView tvTimeSharingTitle,
      @NonNull View vDivider, @NonNull VerticalDrawerView viewDrawer) {
    this.rootView = rootView;
    this.chartBbiIndex = chartBbiIndex;
    this.chartPublicOpinion = chartPublicOpinion;
    this.chartTimeSharing = chartTimeSharing;
    this.clLeft = clLeft;
    this.clPreview = clPreview;
    this.hDivider = hDivider;
    this.ivBbiTitle = ivBbiTitle;
    this.ivPublicOpinionTitle = ivPublicOpinionTitle;
    this.kvBbiIndex = kvBbiIndex;
    this.kvPublicOpinionIndex = kvPublicOpinionIndex;
    this.llCharts = llCharts;
    this.tvAreaDesc = tvAreaDesc;
    this.tvBbiTitle = tvBbiTitle;
    this.tvChange = tvChange;
    this.tvChangePct = tvChangePct;
    this.tvDate = tvDate;
    this.tvForecast = tvForecast;
    this.tvName = tvName;
    this.tvOpinion = tvOpinion;
    this.tvOpinionDate = tvOpinionDate;
    this.tvOpinionDesc = tvOpinionDesc;
    this.tvPublicOpinionTitle = tvPublicOpinionTitle;
    this.tvTimeSharingIndex = tvTimeSharingIndex;
    this.tvTimeSharingLegend1 = tvTimeSharingLegend1;
    this.tvTimeSharingLegend2 = tvTimeSharingLegend2;
    this.tvTimeSharingLegend3 = tvTimeSharingLegend3;
    this.tvTimeSharingSubtitle = tvTimeSharingSubtitle;
    this.tvTimeSharingTime = tvTimeSharingTime;
    this.tvTimeSharingTitle = tvTimeSharingTitle;
    this.vDivider = vDivider;
    this.viewDrawer = viewDrawer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the exact root passed to bind; when built through inflate(inflater) this root is not
    // yet attached to any parent.
    return rootView;
  }

  @NonNull
  public static StockmarketFragmentMagicTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater generates no LayoutParams for the root, so the root's
    // layout_ attributes take effect only once a container adds it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketFragmentMagicTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the parent only supplies LayoutParams for the root;
    // attaching through inflate would return the parent rather than the inflated root, which bind
    // needs.
    View root = inflater.inflate(R.layout.stockmarket_fragment_magic_trend, parent, false);
    // attachToParent true requires a non-null parent; addView runs before bind, so when bind
    // throws, the root has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketFragmentMagicTrendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return, and falls through
    // to the throw below with id still holding the id that failed.
    missingId: {
      id = R.id.chart_bbi_index;
      // findViewById is generic, so this assignment inserts a cast; a view of another class
      // registered under this id throws ClassCastException here instead of reaching the
      // missing-view path.
      ColorLineChart chartBbiIndex = rootView.findViewById(id);
      if (chartBbiIndex == null) {
        break missingId;
      }

      id = R.id.chart_public_opinion;
      ColorLineChart chartPublicOpinion = rootView.findViewById(id);
      if (chartPublicOpinion == null) {
        break missingId;
      }

      id = R.id.chart_time_sharing;
      ColorLineChart chartTimeSharing = rootView.findViewById(id);
      if (chartTimeSharing == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = rootView.findViewById(id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = rootView.findViewById(id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.h_divider;
      View hDivider = rootView.findViewById(id);
      if (hDivider == null) {
        break missingId;
      }

      id = R.id.iv_bbi_title;
      AppCompatImageView ivBbiTitle = rootView.findViewById(id);
      if (ivBbiTitle == null) {
        break missingId;
      }

      id = R.id.iv_public_opinion_title;
      AppCompatImageView ivPublicOpinionTitle = rootView.findViewById(id);
      if (ivPublicOpinionTitle == null) {
        break missingId;
      }

      id = R.id.kv_bbi_index;
      // The declared local type must match the class the layout uses for this id, otherwise the
      // implicit cast fails at bind time rather than later when a caller uses the field.
      TrendIndexKeyValueView kvBbiIndex = rootView.findViewById(id);
      if (kvBbiIndex == null) {
        break missingId;
      }

      id = R.id.kv_public_opinion_index;
      TrendIndexKeyValueView kvPublicOpinionIndex = rootView.findViewById(id);
      if (kvPublicOpinionIndex == null) {
        break missingId;
      }

      id = R.id.ll_charts;
      LinearLayout llCharts = rootView.findViewById(id);
      if (llCharts == null) {
        break missingId;
      }

      id = R.id.tv_area_desc;
      AppCompatTextView tvAreaDesc = rootView.findViewById(id);
      if (tvAreaDesc == null) {
        break missingId;
      }

      id = R.id.tv_bbi_title;
      AppCompatTextView tvBbiTitle = rootView.findViewById(id);
      if (tvBbiTitle == null) {
        break missingId;
      }

      id = R.id.tv_change;
      AppCompatTextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_change_pct;
      AppCompatTextView tvChangePct = rootView.findViewById(id);
      if (tvChangePct == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_forecast;
      AppCompatTextView tvForecast = rootView.findViewById(id);
      if (tvForecast == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_opinion;
      AppCompatTextView tvOpinion = rootView.findViewById(id);
      if (tvOpinion == null) {
        break missingId;
      }

      id = R.id.tv_opinion_date;
      AppCompatTextView tvOpinionDate = rootView.findViewById(id);
      if (tvOpinionDate == null) {
        break missingId;
      }

      id = R.id.tv_opinion_desc;
      AppCompatTextView tvOpinionDesc = rootView.findViewById(id);
      if (tvOpinionDesc == null) {
        break missingId;
      }

      id = R.id.tv_public_opinion_title;
      AppCompatTextView tvPublicOpinionTitle = rootView.findViewById(id);
      if (tvPublicOpinionTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_sharing_index;
      AppCompatTextView tvTimeSharingIndex = rootView.findViewById(id);
      if (tvTimeSharingIndex == null) {
        break missingId;
      }

      id = R.id.tv_time_sharing_legend_1;
      AppCompatTextView tvTimeSharingLegend1 = rootView.findViewById(id);
      if (tvTimeSharingLegend1 == null) {
        break missingId;
      }

      id = R.id.tv_time_sharing_legend_2;
      AppCompatTextView tvTimeSharingLegend2 = rootView.findViewById(id);
      if (tvTimeSharingLegend2 == null) {
        break missingId;
      }

      id = R.id.tv_time_sharing_legend_3;
      AppCompatTextView tvTimeSharingLegend3 = rootView.findViewById(id);
      if (tvTimeSharingLegend3 == null) {
        break missingId;
      }

      id = R.id.tv_time_sharing_subtitle;
      AppCompatTextView tvTimeSharingSubtitle = rootView.findViewById(id);
      if (tvTimeSharingSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time_sharing_time;
      AppCompatTextView tvTimeSharingTime = rootView.findViewById(id);
      if (tvTimeSharingTime == null) {
        break missingId;
      }

      id = R.id.tv_time_sharing_title;
      AppCompatTextView tvTimeSharingTitle = rootView.findViewById(id);
      if (tvTimeSharingTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.view_drawer;
      VerticalDrawerView viewDrawer = rootView.findViewById(id);
      if (viewDrawer == null) {
        break missingId;
      }

      // The cast of the root to ScrollView runs only after all lookups succeed, so a root of
      // another class with every id present fails here with ClassCastException.
      return new StockmarketFragmentMagicTrendBinding((ScrollView) rootView, chartBbiIndex,
          chartPublicOpinion, chartTimeSharing, clLeft, clPreview, hDivider, ivBbiTitle,
          ivPublicOpinionTitle, kvBbiIndex, kvPublicOpinionIndex, llCharts, tvAreaDesc, tvBbiTitle,
          tvChange, tvChangePct, tvDate, tvForecast, tvName, tvOpinion, tvOpinionDate, tvOpinionDesc,
          tvPublicOpinionTitle, tvTimeSharingIndex, tvTimeSharingLegend1, tvTimeSharingLegend2,
          tvTimeSharingLegend3, tvTimeSharingSubtitle, tvTimeSharingTime, tvTimeSharingTitle,
          vDivider, viewDrawer);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, if
    // tv_forecast is absent, every lookup from chart_bbi_index through tv_date has succeeded, id
    // holds R.id.tv_forecast, and the message ends in id/tv_forecast.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; after that view is restored, the next
    // missing one, if any, surfaces on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
