/*
 * Holds typed references to a score card: a ConstraintLayout root, a ConstraintLayout holding a
 * RadarChart, a Guideline, an image view and seventeen text views, including four numbered
 * label/value pairs. inflate inflates the card and passes the root to bind, and bind can also be
 * called directly on a view already inflated from this layout. bind looks up twenty-one child IDs
 * in order and throws on the first one missing, naming its resource. Unlike the other fields,
 * stockClContainer is the root itself, assigned by a cast. All fields are final, so a holder keeps
 * the same views for its whole life.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;
import com.github.mikephil.charting.charts.RadarChart;

public final class StockDiagnoseScoreCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chartContainer;

  /**
   * The charting library's RadarChart, found by ID, is the instance the layout inflated, so data
   * and styling set through this field change the chart on screen.
   */
  @NonNull
  public final RadarChart rcChart;

  @NonNull
  public final ConstraintLayout stockClContainer;

  /**
   * A Guideline draws nothing and only anchors constraints, so moving it through this field shifts
   * every view constrained to it.
   */
  @NonNull
  public final Guideline stockGlV05;

  @NonNull
  public final AppCompatImageView stockIvDiagnoseScoreEmoji;

  @NonNull
  public final AppCompatTextView stockTvCwzdLabel;

  @NonNull
  public final AppCompatTextView stockTvDiagnoseScoreLabel;

  @NonNull
  public final AppCompatTextView stockTvDiagnoseScorePrompt;

  @NonNull
  public final AppCompatTextView stockTvDiagnoseScoreValue;

  @NonNull
  public final AppCompatTextView stockTvDqzsLabel;

  @NonNull
  public final AppCompatTextView stockTvFxyjLabel;

  @NonNull
  public final AppCompatTextView stockTvGzspLabel;

  @NonNull
  public final AppCompatTextView stockTvHytcLabel;

  @NonNull
  public final AppCompatTextView stockTvJggdLabel;

  /**
   * Each numbered label pairs with the matching Value field. Both members of every pair are
   * required, so a layout with fewer than four pairs fails bind.
   */
  @NonNull
  public final AppCompatTextView stockTvLabel1;

  @NonNull
  public final AppCompatTextView stockTvLabel1Value;

  @NonNull
  public final AppCompatTextView stockTvLabel2;

  @NonNull
  public final AppCompatTextView stockTvLabel2Value;

  @NonNull
  public final AppCompatTextView stockTvLabel3;

  @NonNull
  public final AppCompatTextView stockTvLabel3Value;

  @NonNull
  public final AppCompatTextView stockTvLabel4;

  @NonNull
  public final AppCompatTextView stockTvLabel4Value;

  /**
   * Private, so bind is the only caller, and every instance has passed all twenty-one lookups and
   * the root cast.
   */
  private StockDiagnoseScoreCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chartContainer, @NonNull RadarChart rcChart,
      @NonNull ConstraintLayout stockClContainer, @NonNull Guideline stockGlV05,
      @NonNull AppCompatImageView stockIvDiagnoseScoreEmoji,
      @NonNull AppCompatTextView stockTvCwzdLabel,
      @NonNull AppCompatTextView stockTvDiagnoseScoreLabel,
      @NonNull AppCompatTextView stockTvDiagnoseScorePrompt,
      @NonNull AppCompatTextView stockTvDiagnoseScoreValue,
      @NonNull AppCompatTextView stockTvDqzsLabel, @NonNull AppCompatTextView stockTvFxyjLabel,
      @NonNull AppCompatTextView stockTvGzspLabel, @NonNull AppCompatTextView stockTvHytcLabel,
      @NonNull AppCompatTextView stockTvJggdLabel, @NonNull AppCompatTextView stockTvLabel1,
      @NonNull AppCompatTextView stockTvLabel1Value, @NonNull AppCompatTextView stockTvLabel2,
      @NonNull AppCompatTextView stockTvLabel2Value, @NonNull AppCompatTextView stockTvLabel3,
      @NonNull AppCompatTextView stockTvLabel3Value, @NonNull AppCompatTextView stockTvLabel4,
      @NonNull AppCompatTextView stockTvLabel4Value) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.rcChart = rcChart;
    this.stockClContainer = stockClContainer;
    this.stockGlV05 = stockGlV05;
    this.stockIvDiagnoseScoreEmoji = stockIvDiagnoseScoreEmoji;
    this.stockTvCwzdLabel = stockTvCwzdLabel;
    this.stockTvDiagnoseScoreLabel = stockTvDiagnoseScoreLabel;
    this.stockTvDiagnoseScorePrompt = stockTvDiagnoseScorePrompt;
    this.stockTvDiagnoseScoreValue = stockTvDiagnoseScoreValue;
    this.stockTvDqzsLabel = stockTvDqzsLabel;
    this.stockTvFxyjLabel = stockTvFxyjLabel;
    this.stockTvGzspLabel = stockTvGzspLabel;
    this.stockTvHytcLabel = stockTvHytcLabel;
    this.stockTvJggdLabel = stockTvJggdLabel;
    this.stockTvLabel1 = stockTvLabel1;
    this.stockTvLabel1Value = stockTvLabel1Value;
    this.stockTvLabel2 = stockTvLabel2;
    this.stockTvLabel2Value = stockTvLabel2Value;
    this.stockTvLabel3 = stockTvLabel3;
    this.stockTvLabel3Value = stockTvLabel3Value;
    this.stockTvLabel4 = stockTvLabel4;
    this.stockTvLabel4Value = stockTvLabel4Value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no parent-derived LayoutParams until
   * it is added to a parent.
   */
  @NonNull
  public static StockDiagnoseScoreCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so that LayoutInflater returns the card's root instead of
   * the parent, which is the view bind casts; the parent, when given, still provides layout
   * parameters. A caller passing true must supply a non-null parent, since addView is called on
   * it.
   */
  @NonNull
  public static StockDiagnoseScoreCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_diagnose_score_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a holder whose fields are all non-null or throws. A view of the wrong class at
   * any ID throws ClassCastException on assignment instead of taking the break.
   */
  @NonNull
  public static StockDiagnoseScoreCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // These two lookups run before the root cast at stock_cl_container. So a root that is not a
      // ConstraintLayout but lacks chart_container is reported as a missing view, not as a cast
      // failure.
      id = R.id.chart_container;
      ConstraintLayout chartContainer = rootView.findViewById(id);
      if (chartContainer == null) {
        break missingId;
      }

      // Assignment casts the found view to RadarChart, so a different view class at rc_chart
      // throws ClassCastException rather than reaching the missing-ID path.
      id = R.id.rc_chart;
      RadarChart rcChart = rootView.findViewById(id);
      if (rcChart == null) {
        break missingId;
      }

      // This cast runs only after both chart lookups succeed; if it fails, ClassCastException
      // propagates and no later ID is checked.
      ConstraintLayout stockClContainer = (ConstraintLayout) rootView;

      id = R.id.stock_gl_v05;
      Guideline stockGlV05 = rootView.findViewById(id);
      if (stockGlV05 == null) {
        break missingId;
      }

      // From here on, the lookups run in field order; for example, if both the emoji image and
      // stock_tv_hytc_label are missing, only the emoji ID is reported.
      id = R.id.stock_iv_diagnose_score_emoji;
      AppCompatImageView stockIvDiagnoseScoreEmoji = rootView.findViewById(id);
      if (stockIvDiagnoseScoreEmoji == null) {
        break missingId;
      }

      id = R.id.stock_tv_cwzd_label;
      AppCompatTextView stockTvCwzdLabel = rootView.findViewById(id);
      if (stockTvCwzdLabel == null) {
        break missingId;
      }

      id = R.id.stock_tv_diagnose_score_label;
      AppCompatTextView stockTvDiagnoseScoreLabel = rootView.findViewById(id);
      if (stockTvDiagnoseScoreLabel == null) {
        break missingId;
      }

      id = R.id.stock_tv_diagnose_score_prompt;
      AppCompatTextView stockTvDiagnoseScorePrompt = rootView.findViewById(id);
      if (stockTvDiagnoseScorePrompt == null) {
        break missingId;
      }

      id = R.id.stock_tv_diagnose_score_value;
      AppCompatTextView stockTvDiagnoseScoreValue = rootView.findViewById(id);
      if (stockTvDiagnoseScoreValue == null) {
        break missingId;
      }

      id = R.id.stock_tv_dqzs_label;
      AppCompatTextView stockTvDqzsLabel = rootView.findViewById(id);
      if (stockTvDqzsLabel == null) {
        break missingId;
      }

      id = R.id.stock_tv_fxyj_label;
      AppCompatTextView stockTvFxyjLabel = rootView.findViewById(id);
      if (stockTvFxyjLabel == null) {
        break missingId;
      }

      id = R.id.stock_tv_gzsp_label;
      AppCompatTextView stockTvGzspLabel = rootView.findViewById(id);
      if (stockTvGzspLabel == null) {
        break missingId;
      }

      id = R.id.stock_tv_hytc_label;
      AppCompatTextView stockTvHytcLabel = rootView.findViewById(id);
      if (stockTvHytcLabel == null) {
        break missingId;
      }

      id = R.id.stock_tv_jggd_label;
      AppCompatTextView stockTvJggdLabel = rootView.findViewById(id);
      if (stockTvJggdLabel == null) {
        break missingId;
      }

      // Each label is checked before its value. For example, with stock_tv_label_3 present and
      // stock_tv_label_3_value absent, the exception names the value ID and labels 4 are never
      // looked up.
      id = R.id.stock_tv_label_1;
      AppCompatTextView stockTvLabel1 = rootView.findViewById(id);
      if (stockTvLabel1 == null) {
        break missingId;
      }

      id = R.id.stock_tv_label_1_value;
      AppCompatTextView stockTvLabel1Value = rootView.findViewById(id);
      if (stockTvLabel1Value == null) {
        break missingId;
      }

      id = R.id.stock_tv_label_2;
      AppCompatTextView stockTvLabel2 = rootView.findViewById(id);
      if (stockTvLabel2 == null) {
        break missingId;
      }

      id = R.id.stock_tv_label_2_value;
      AppCompatTextView stockTvLabel2Value = rootView.findViewById(id);
      if (stockTvLabel2Value == null) {
        break missingId;
      }

      id = R.id.stock_tv_label_3;
      AppCompatTextView stockTvLabel3 = rootView.findViewById(id);
      if (stockTvLabel3 == null) {
        break missingId;
      }

      id = R.id.stock_tv_label_3_value;
      AppCompatTextView stockTvLabel3Value = rootView.findViewById(id);
      if (stockTvLabel3Value == null) {
        break missingId;
      }

      id = R.id.stock_tv_label_4;
      AppCompatTextView stockTvLabel4 = rootView.findViewById(id);
      if (stockTvLabel4 == null) {
        break missingId;
      }

      // Last of the twenty-one checks; passing it means every required child exists with the
      // expected class.
      id = R.id.stock_tv_label_4_value;
      AppCompatTextView stockTvLabel4Value = rootView.findViewById(id);
      if (stockTvLabel4Value == null) {
        break missingId;
      }

      // The root is passed both as rootView and as stockClContainer, so getRoot() and
      // stockClContainer return the same object.
      return new StockDiagnoseScoreCardLayoutBinding((ConstraintLayout) rootView, chartContainer,
          rcChart, stockClContainer, stockGlV05, stockIvDiagnoseScoreEmoji, stockTvCwzdLabel,
          stockTvDiagnoseScoreLabel, stockTvDiagnoseScorePrompt, stockTvDiagnoseScoreValue,
          stockTvDqzsLabel, stockTvFxyjLabel, stockTvGzspLabel, stockTvHytcLabel, stockTvJggdLabel,
          stockTvLabel1, stockTvLabel1Value, stockTvLabel2, stockTvLabel2Value, stockTvLabel3,
          stockTvLabel3Value, stockTvLabel4, stockTvLabel4Value);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName
    // expands that integer into its package:type/entry form, so a missing stock_tv_label_4_value
    // yields a message ending in id/stock_tv_label_4_value.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it propagates out of bind and inflate to the caller
    // without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
