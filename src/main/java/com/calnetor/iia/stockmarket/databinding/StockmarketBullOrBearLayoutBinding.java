/*
 * Binds the views of stockmarket_bull_or_bear_layout to final typed fields: a ConstraintLayout
 * root holding a ColorLineChart, a Group and six text views. inflate builds the tree and hands its
 * root to bind. bind fetches each id in declaration order. It either constructs the binding or
 * throws with the name of the first id it could not find. getRoot and clContent both return that
 * same root.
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
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_chart_v2.chart.ColorLineChart;
import com.calnetor.iia.stockmarket.R;

public final class StockmarketBullOrBearLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorLineChart chartTimeSharing;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A ConstraintLayout Group, not a container: setting its visibility also changes every view it
   * references, so a set of views can be shown or hidden as one.
   */
  @NonNull
  public final Group groupFloatView;

  @NonNull
  public final AppCompatTextView tvDown;

  @NonNull
  public final AppCompatTextView tvLabel1;

  @NonNull
  public final AppCompatTextView tvLabel2;

  @NonNull
  public final AppCompatTextView tvLabel3;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUp;

  private StockmarketBullOrBearLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorLineChart chartTimeSharing, @NonNull ConstraintLayout clContent,
      @NonNull Group groupFloatView, @NonNull AppCompatTextView tvDown,
      @NonNull AppCompatTextView tvLabel1, @NonNull AppCompatTextView tvLabel2,
      @NonNull AppCompatTextView tvLabel3, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUp) {
    this.rootView = rootView;
    this.chartTimeSharing = chartTimeSharing;
    this.clContent = clContent;
    this.groupFloatView = groupFloatView;
    this.tvDown = tvDown;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvTitle = tvTitle;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketBullOrBearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketBullOrBearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent; the addView
    // below attaches it when asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.stockmarket_bull_or_bear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketBullOrBearLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.chart_time_sharing;
      ColorLineChart chartTimeSharing = rootView.findViewById(id);
      if (chartTimeSharing == null) {
        break missingId;
      }

      // The root is cast only after chart_time_sharing is found, so a missing chart is reported
      // before the root's type is checked; a non-ConstraintLayout root then throws
      // ClassCastException.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.group_float_view;
      Group groupFloatView = rootView.findViewById(id);
      if (groupFloatView == null) {
        break missingId;
      }

      id = R.id.tv_down;
      AppCompatTextView tvDown = rootView.findViewById(id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      AppCompatTextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      AppCompatTextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      AppCompatTextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_up;
      AppCompatTextView tvUp = rootView.findViewById(id);
      if (tvUp == null) {
        break missingId;
      }

      // rootView is both the private root and clContent, so those two fields are one object.
      return new StockmarketBullOrBearLayoutBinding((ConstraintLayout) rootView, chartTimeSharing,
          clContent, groupFloatView, tvDown, tvLabel1, tvLabel2, tvLabel3, tvTitle, tvUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
