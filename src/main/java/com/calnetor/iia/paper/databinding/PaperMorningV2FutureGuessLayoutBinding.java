/*
 * Holds typed references to the views of the paper_morning_v2_future_guess_layout layout, whose
 * root is a ShadowLayout, so callers can reach each child without looking it up again. An instance
 * comes from inflate, which inflates the layout, optionally attaches it to a parent and then calls
 * bind, or from bind directly with a root inflated elsewhere. bind looks up every child by ID in a
 * fixed order. It stops at the first one it cannot find and throws a NullPointerException naming
 * that ID; otherwise it hands all references to the private constructor. The fields are final and
 * hold no other state, so a binding never changes after it is built.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.main.morning.v2.base.CardTitleWithControlView;
import com.calnetor.iia.paper.main.morning.v2.base.ChangePctView;
import com.github.mikephil.charting.charts.RadarChart;

public final class PaperMorningV2FutureGuessLayoutBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ShadowLayout; slContent is assigned that same
   * object, so getRoot() and slContent return one instance.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout chartContainer;

  @NonNull
  public final ConstraintLayout clIndustryLayout;

  @NonNull
  public final ChangePctView cpvFromAdd;

  @NonNull
  public final ChangePctView cpvWeek;

  @NonNull
  public final View dividerView;

  /**
   * Group is a ConstraintLayout helper that applies its visibility to the views it references;
   * bind looks it up by ID like any other child, so it must exist in the inflated tree.
   */
  @NonNull
  public final Group gDiagnosis;

  @NonNull
  public final Group gIndustry;

  @NonNull
  public final Group gPotential;

  @NonNull
  public final LinearLayout llChgPctContainer;

  @NonNull
  public final ConstraintLayout llIndustryContainer;

  @NonNull
  public final RadarChart rcChart;

  @NonNull
  public final ConstraintLayout rlDiagnosisContainer;

  @NonNull
  public final ConstraintLayout rlPotentialContainer;

  /**
   * The only field with no ID lookup of its own: bind assigns the root view itself here.
   */
  @NonNull
  public final ShadowLayout slContent;

  @NonNull
  public final CardTitleWithControlView titleView;

  @NonNull
  public final AppCompatTextView tvChgPct;

  @NonNull
  public final AppCompatTextView tvChgPctLabel;

  @NonNull
  public final AppCompatTextView tvDiagnosisEmpty;

  @NonNull
  public final AppCompatTextView tvDiagnosisLabel;

  @NonNull
  public final AppCompatTextView tvDiagnosisRank;

  @NonNull
  public final AppCompatTextView tvDiagnosisStockName;

  @NonNull
  public final AppCompatTextView tvDiagnosisSummary;

  @NonNull
  public final AppCompatTextView tvDiagnosisTop;

  @NonNull
  public final AppCompatTextView tvHotLabel;

  @NonNull
  public final AppCompatTextView tvIndustry;

  @NonNull
  public final AppCompatTextView tvIndustryEmpty;

  @NonNull
  public final AppCompatTextView tvIndustryLabel;

  @NonNull
  public final AppCompatTextView tvIndustryRatioLabel;

  @NonNull
  public final AppCompatTextView tvIndustryStock;

  @NonNull
  public final AppCompatTextView tvIndustrySummary;

  @NonNull
  public final AppCompatTextView tvIndustryTop;

  @NonNull
  public final AppCompatTextView tvPotenLabel;

  @NonNull
  public final AppCompatTextView tvPotentialEmpty;

  @NonNull
  public final AppCompatTextView tvPotentialRank;

  @NonNull
  public final AppCompatTextView tvPotentialStockName;

  @NonNull
  public final AppCompatTextView tvPotentialSummary;

  @NonNull
  public final AppCompatTextView tvPotentialTop;

  @NonNull
  public final AppCompatTextView tvSentimentLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores the references and does no checks of its own.
   */
  private PaperMorningV2FutureGuessLayoutBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout chartContainer, @NonNull ConstraintLayout clIndustryLayout,
      @NonNull ChangePctView cpvFromAdd, @NonNull ChangePctView cpvWeek, @NonNull View dividerView,
      @NonNull Group gDiagnosis, @NonNull Group gIndustry, @NonNull Group gPotential,
      @NonNull LinearLayout llChgPctContainer, @NonNull ConstraintLayout llIndustryContainer,
      @NonNull RadarChart rcChart, @NonNull ConstraintLayout rlDiagnosisContainer,
      @NonNull ConstraintLayout rlPotentialContainer, @NonNull ShadowLayout slContent,
      @NonNull CardTitleWithControlView titleView, @NonNull AppCompatTextView tvChgPct,
      @NonNull AppCompatTextView tvChgPctLabel, @NonNull AppCompatTextView tvDiagnosisEmpty,
      @NonNull AppCompatTextView tvDiagnosisLabel, @NonNull AppCompatTextView tvDiagnosisRank,
      @NonNull AppCompatTextView tvDiagnosisStockName, @NonNull AppCompatTextView tvDiagnosisSummary,
      @NonNull AppCompatTextView tvDiagnosisTop, @NonNull AppCompatTextView tvHotLabel,
      @NonNull AppCompatTextView tvIndustry, @NonNull AppCompatTextView tvIndustryEmpty,
      @NonNull AppCompatTextView tvIndustryLabel, @NonNull AppCompatTextView tvIndustryRatioLabel,
      @NonNull AppCompatTextView tvIndustryStock, @NonNull AppCompatTextView tvIndustrySummary,
      @NonNull AppCompatTextView tvIndustryTop, @NonNull AppCompatTextView tvPotenLabel,
      @NonNull AppCompatTextView tvPotentialEmpty, @NonNull AppCompatTextView tvPotentialRank,
      @NonNull AppCompatTextView tvPotentialStockName, @NonNull AppCompatTextView tvPotentialSummary,
      @NonNull AppCompatTextView tvPotentialTop, @NonNull AppCompatTextView tvSentimentLabel) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.clIndustryLayout = clIndustryLayout;
    this.cpvFromAdd = cpvFromAdd;
    this.cpvWeek = cpvWeek;
    this.dividerView = dividerView;
    this.gDiagnosis = gDiagnosis;
    this.gIndustry = gIndustry;
    this.gPotential = gPotential;
    this.llChgPctContainer = llChgPctContainer;
    this.llIndustryContainer = llIndustryContainer;
    this.rcChart = rcChart;
    this.rlDiagnosisContainer = rlDiagnosisContainer;
    this.rlPotentialContainer = rlPotentialContainer;
    this.slContent = slContent;
    this.titleView = titleView;
    this.tvChgPct = tvChgPct;
    this.tvChgPctLabel = tvChgPctLabel;
    this.tvDiagnosisEmpty = tvDiagnosisEmpty;
    this.tvDiagnosisLabel = tvDiagnosisLabel;
    this.tvDiagnosisRank = tvDiagnosisRank;
    this.tvDiagnosisStockName = tvDiagnosisStockName;
    this.tvDiagnosisSummary = tvDiagnosisSummary;
    this.tvDiagnosisTop = tvDiagnosisTop;
    this.tvHotLabel = tvHotLabel;
    this.tvIndustry = tvIndustry;
    this.tvIndustryEmpty = tvIndustryEmpty;
    this.tvIndustryLabel = tvIndustryLabel;
    this.tvIndustryRatioLabel = tvIndustryRatioLabel;
    this.tvIndustryStock = tvIndustryStock;
    this.tvIndustrySummary = tvIndustrySummary;
    this.tvIndustryTop = tvIndustryTop;
    this.tvPotenLabel = tvPotenLabel;
    this.tvPotentialEmpty = tvPotentialEmpty;
    this.tvPotentialRank = tvPotentialRank;
    this.tvPotentialStockName = tvPotentialStockName;
    this.tvPotentialSummary = tvPotentialSummary;
    this.tvPotentialTop = tvPotentialTop;
    this.tvSentimentLabel = tvSentimentLabel;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    // Narrows the View return type of ViewBinding.getRoot to ShadowLayout, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static PaperMorningV2FutureGuessLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent LayoutParams to apply to the root, and the
    // root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperMorningV2FutureGuessLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return the parent rather
    // than the layout's root, and bind needs the root. Passing parent still lets the inflater
    // build the root's LayoutParams from it.
    View root = inflater.inflate(R.layout.paper_morning_v2_future_guess_layout, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs the same lookups whether or not the root was attached.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, but it must be a ShadowLayout and contain every ID looked up
   * below, or this method throws instead of returning.
   */
  @NonNull
  public static PaperMorningV2FutureGuessLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit. Each step stores its ID in id before
    // searching, so a break leaves id naming exactly the view that was not found. Lookups run in
    // the order written and stop at the first null, so a call reports only one missing ID even
    // when several are absent.
    missingId: {
      // findViewById searches the root and all its descendants, so each child may sit at any depth
      // in the tree.
      id = R.id.chart_container;
      ConstraintLayout chartContainer = rootView.findViewById(id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.cl_industry_layout;
      ConstraintLayout clIndustryLayout = rootView.findViewById(id);
      if (clIndustryLayout == null) {
        break missingId;
      }

      id = R.id.cpv_fromAdd;
      ChangePctView cpvFromAdd = rootView.findViewById(id);
      if (cpvFromAdd == null) {
        break missingId;
      }

      // Example: if the layout had no cpv_week, the three lookups above succeed and this returns
      // null. The break leaves id holding R.id.cpv_week, and the throw after the block reports
      // that ID's resource name.
      id = R.id.cpv_week;
      ChangePctView cpvWeek = rootView.findViewById(id);
      if (cpvWeek == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.g_diagnosis;
      Group gDiagnosis = rootView.findViewById(id);
      if (gDiagnosis == null) {
        break missingId;
      }

      id = R.id.g_industry;
      Group gIndustry = rootView.findViewById(id);
      if (gIndustry == null) {
        break missingId;
      }

      id = R.id.g_potential;
      Group gPotential = rootView.findViewById(id);
      if (gPotential == null) {
        break missingId;
      }

      id = R.id.ll_chgPct_container;
      LinearLayout llChgPctContainer = rootView.findViewById(id);
      if (llChgPctContainer == null) {
        break missingId;
      }

      id = R.id.ll_industry_container;
      ConstraintLayout llIndustryContainer = rootView.findViewById(id);
      if (llIndustryContainer == null) {
        break missingId;
      }

      id = R.id.rc_chart;
      RadarChart rcChart = rootView.findViewById(id);
      if (rcChart == null) {
        break missingId;
      }

      id = R.id.rl_diagnosis_container;
      ConstraintLayout rlDiagnosisContainer = rootView.findViewById(id);
      if (rlDiagnosisContainer == null) {
        break missingId;
      }

      id = R.id.rl_potential_container;
      ConstraintLayout rlPotentialContainer = rootView.findViewById(id);
      if (rlPotentialContainer == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is the view. A root that is not a
      // ShadowLayout fails here with a ClassCastException instead of the NullPointerException the
      // other checks produce, and only after the thirteen lookups above have succeeded.
      ShadowLayout slContent = (ShadowLayout) rootView;

      id = R.id.titleView;
      CardTitleWithControlView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_chgPct;
      AppCompatTextView tvChgPct = rootView.findViewById(id);
      if (tvChgPct == null) {
        break missingId;
      }

      id = R.id.tv_chgPct_label;
      AppCompatTextView tvChgPctLabel = rootView.findViewById(id);
      if (tvChgPctLabel == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_empty;
      AppCompatTextView tvDiagnosisEmpty = rootView.findViewById(id);
      if (tvDiagnosisEmpty == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_label;
      AppCompatTextView tvDiagnosisLabel = rootView.findViewById(id);
      if (tvDiagnosisLabel == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_rank;
      AppCompatTextView tvDiagnosisRank = rootView.findViewById(id);
      if (tvDiagnosisRank == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_stock_name;
      AppCompatTextView tvDiagnosisStockName = rootView.findViewById(id);
      if (tvDiagnosisStockName == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_summary;
      AppCompatTextView tvDiagnosisSummary = rootView.findViewById(id);
      if (tvDiagnosisSummary == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_top;
      AppCompatTextView tvDiagnosisTop = rootView.findViewById(id);
      if (tvDiagnosisTop == null) {
        break missingId;
      }

      id = R.id.tv_hot_label;
      AppCompatTextView tvHotLabel = rootView.findViewById(id);
      if (tvHotLabel == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      AppCompatTextView tvIndustry = rootView.findViewById(id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_industry_empty;
      AppCompatTextView tvIndustryEmpty = rootView.findViewById(id);
      if (tvIndustryEmpty == null) {
        break missingId;
      }

      id = R.id.tv_industry_label;
      AppCompatTextView tvIndustryLabel = rootView.findViewById(id);
      if (tvIndustryLabel == null) {
        break missingId;
      }

      id = R.id.tv_industry_ratio_label;
      AppCompatTextView tvIndustryRatioLabel = rootView.findViewById(id);
      if (tvIndustryRatioLabel == null) {
        break missingId;
      }

      id = R.id.tv_industry_stock;
      AppCompatTextView tvIndustryStock = rootView.findViewById(id);
      if (tvIndustryStock == null) {
        break missingId;
      }

      id = R.id.tv_industry_summary;
      AppCompatTextView tvIndustrySummary = rootView.findViewById(id);
      if (tvIndustrySummary == null) {
        break missingId;
      }

      id = R.id.tv_industry_top;
      AppCompatTextView tvIndustryTop = rootView.findViewById(id);
      if (tvIndustryTop == null) {
        break missingId;
      }

      id = R.id.tv_poten_label;
      AppCompatTextView tvPotenLabel = rootView.findViewById(id);
      if (tvPotenLabel == null) {
        break missingId;
      }

      id = R.id.tv_potential_empty;
      AppCompatTextView tvPotentialEmpty = rootView.findViewById(id);
      if (tvPotentialEmpty == null) {
        break missingId;
      }

      id = R.id.tv_potential_rank;
      AppCompatTextView tvPotentialRank = rootView.findViewById(id);
      if (tvPotentialRank == null) {
        break missingId;
      }

      id = R.id.tv_potential_stock_name;
      AppCompatTextView tvPotentialStockName = rootView.findViewById(id);
      if (tvPotentialStockName == null) {
        break missingId;
      }

      id = R.id.tv_potential_summary;
      AppCompatTextView tvPotentialSummary = rootView.findViewById(id);
      if (tvPotentialSummary == null) {
        break missingId;
      }

      id = R.id.tv_potential_top;
      AppCompatTextView tvPotentialTop = rootView.findViewById(id);
      if (tvPotentialTop == null) {
        break missingId;
      }

      id = R.id.tv_sentiment_label;
      AppCompatTextView tvSentimentLabel = rootView.findViewById(id);
      if (tvSentimentLabel == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so every @NonNull field gets a non-null
      // reference. The arguments must follow the constructor's parameter order; many share the
      // type AppCompatTextView, so a swapped pair would still compile and wire the wrong views.
      return new PaperMorningV2FutureGuessLayoutBinding((ShadowLayout) rootView, chartContainer,
          clIndustryLayout, cpvFromAdd, cpvWeek, dividerView, gDiagnosis, gIndustry, gPotential,
          llChgPctContainer, llIndustryContainer, rcChart, rlDiagnosisContainer,
          rlPotentialContainer, slContent, titleView, tvChgPct, tvChgPctLabel, tvDiagnosisEmpty,
          tvDiagnosisLabel, tvDiagnosisRank, tvDiagnosisStockName, tvDiagnosisSummary,
          tvDiagnosisTop, tvHotLabel, tvIndustry, tvIndustryEmpty, tvIndustryLabel,
          tvIndustryRatioLabel, tvIndustryStock, tvIndustrySummary, tvIndustryTop, tvPotenLabel,
          tvPotentialEmpty, tvPotentialRank, tvPotentialStockName, tvPotentialSummary,
          tvPotentialTop, tvSentimentLabel);
    }
    // Converts the numeric ID left in id into its readable resource name, which
    // Resources.getResourceName gives in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends the call here, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
