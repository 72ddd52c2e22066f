/*
 * Wraps one inflated layout in typed references to its views, including a combined chart, its two
 * marker views and a set of labels. inflate builds the tree and hands the root to bind. bind
 * searches children in field order and throws on the first absent id. clContent is not looked up
 * but reuses the root, so it and the private root field are the same ConstraintLayout.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_chart_v2.chart.DyCombinedChart;
import com.calnetor.iia.stockmarket.R;

public final class StockmarketWindVaneLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DyCombinedChart chartPublicOpinion;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Group groupFloatView;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvDuo;

  @NonNull
  public final AppCompatTextView tvKong;

  @NonNull
  public final AppCompatTextView tvLabel1;

  @NonNull
  public final AppCompatTextView tvMiddle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vChartBottom;

  @NonNull
  public final View vChartTop;

  private StockmarketWindVaneLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DyCombinedChart chartPublicOpinion, @NonNull ConstraintLayout clContent,
      @NonNull Group groupFloatView, @NonNull Space space, @NonNull AppCompatTextView tvDuo,
      @NonNull AppCompatTextView tvKong, @NonNull AppCompatTextView tvLabel1,
      @NonNull AppCompatTextView tvMiddle, @NonNull AppCompatTextView tvTitle,
      @NonNull View vChartBottom, @NonNull View vChartTop) {
    this.rootView = rootView;
    this.chartPublicOpinion = chartPublicOpinion;
    this.clContent = clContent;
    this.groupFloatView = groupFloatView;
    this.space = space;
    this.tvDuo = tvDuo;
    this.tvKong = tvKong;
    this.tvLabel1 = tvLabel1;
    this.tvMiddle = tvMiddle;
    this.tvTitle = tvTitle;
    this.vChartBottom = vChartBottom;
    this.vChartTop = vChartTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketWindVaneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketWindVaneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below, and true with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.stockmarket_wind_vane_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketWindVaneLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The chart is looked up first, so a layout lacking it reports chart_public_opinion before the
    // root's type is ever checked.
    missingId: {
      id = R.id.chart_public_opinion;
      DyCombinedChart chartPublicOpinion = rootView.findViewById(id);
      if (chartPublicOpinion == null) {
        break missingId;
      }

      // clContent reuses the root, cast here; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.group_float_view;
      Group groupFloatView = rootView.findViewById(id);
      if (groupFloatView == null) {
        break missingId;
      }

      // The view under this id must be the androidx.legacy Space class; any other class throws
      // ClassCastException on assignment.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // The four labels below must be AppCompatTextView instances; each is only checked for
      // presence and type.
      id = R.id.tv_duo;
      AppCompatTextView tvDuo = rootView.findViewById(id);
      if (tvDuo == null) {
        break missingId;
      }

      id = R.id.tv_kong;
      AppCompatTextView tvKong = rootView.findViewById(id);
      if (tvKong == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      AppCompatTextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      AppCompatTextView tvMiddle = rootView.findViewById(id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // vChartBottom and vChartTop are typed as plain View, so any widget class under these ids
      // binds.
      id = R.id.v_chart_bottom;
      View vChartBottom = rootView.findViewById(id);
      if (vChartBottom == null) {
        break missingId;
      }

      id = R.id.v_chart_top;
      View vChartTop = rootView.findViewById(id);
      if (vChartTop == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the root is cast again for the private field, so rootView
      // and clContent hold the same object.
      return new StockmarketWindVaneLayoutBinding((ConstraintLayout) rootView, chartPublicOpinion,
          clContent, groupFloatView, space, tvDuo, tvKong, tvLabel1, tvMiddle, tvTitle,
          vChartBottom, vChartTop);
    }
    // id still holds the failed lookup; with a chart but no group_float_view, the message names
    // group_float_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
