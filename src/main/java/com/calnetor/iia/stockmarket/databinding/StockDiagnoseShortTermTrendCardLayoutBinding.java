/*
 * Holds typed references to the views of one card layout so callers reach them without repeated
 * lookups. A caller gets an instance from inflate, which builds the view tree from the layout
 * resource and hands its root to bind, or by calling bind directly on a tree that already exists.
 * bind resolves each view by ID in a fixed order and stops at the first one absent, throwing with
 * that ID's resource name, so a returned binding has every field non-null. The root itself serves
 * as the outer container, so the tree's root must be a ConstraintLayout.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

/**
 * Instances cannot change: every field is final and set once by the private constructor, which
 * only bind calls.
 */
public final class StockDiagnoseShortTermTrendCardLayoutBinding implements ViewBinding {
  /**
   * The tree's root, the same object as stockClContainer, since bind fills both from the one root
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references and draws nothing
   * itself.
   */
  @NonNull
  public final Barrier stockBarrierKlineBottom;

  @NonNull
  public final Barrier stockBarrierNosBottom;

  @NonNull
  public final Barrier stockBarrierTechForm;

  /**
   * Not found by ID: bind fills it with the root view, so any change made through it changes the
   * root.
   */
  @NonNull
  public final ConstraintLayout stockClContainer;

  @NonNull
  public final ConstraintLayout stockClKlineContainer;

  /**
   * A ConstraintLayout Group applies its visibility to each view it references, so setting it
   * shows or hides those views together.
   */
  @NonNull
  public final Group stockGroupNos;

  @NonNull
  public final AppCompatImageView stockIvIcon;

  @NonNull
  public final AppCompatTextView stockIvModuleTitle;

  @NonNull
  public final ConstraintLayout stockRvKlinePerformance;

  @NonNull
  public final RecyclerView stockRvNos;

  @NonNull
  public final RecyclerView stockRvTechForm;

  @NonNull
  public final AppCompatTextView stockSvNosEmpty;

  @NonNull
  public final AppCompatTextView stockSvTechFormEmpty;

  @NonNull
  public final AppCompatTextView stockTvKline;

  @NonNull
  public final AppCompatTextView stockTvKlineBtn;

  @NonNull
  public final AppCompatTextView stockTvKlineEmpty;

  @NonNull
  public final AppCompatTextView stockTvKlineTips;

  @NonNull
  public final AppCompatTextView stockTvModuleBtn;

  @NonNull
  public final AppCompatTextView stockTvNos;

  @NonNull
  public final AppCompatTextView stockTvNosBtn;

  @NonNull
  public final AppCompatTextView stockTvNosFilter;

  @NonNull
  public final AppCompatTextView stockTvNosNoAuth;

  @NonNull
  public final AppCompatTextView stockTvNosTag;

  @NonNull
  public final AppCompatTextView stockTvTechForm;

  @NonNull
  public final AppCompatTextView stockTvTechFormBtn;

  @NonNull
  public final AppCompatTextView stockTvText;

  /**
   * Private so that instances come only from bind, after each view has been checked; it stores the
   * references as given.
   */
  private StockDiagnoseShortTermTrendCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier stockBarrierKlineBottom, @NonNull Barrier stockBarrierNosBottom,
      @NonNull Barrier stockBarrierTechForm, @NonNull ConstraintLayout stockClContainer,
      @NonNull ConstraintLayout stockClKlineContainer, @NonNull Group stockGroupNos,
      @NonNull AppCompatImageView stockIvIcon, @NonNull AppCompatTextView stockIvModuleTitle,
      @NonNull ConstraintLayout stockRvKlinePerformance, @NonNull RecyclerView stockRvNos,
      @NonNull RecyclerView stockRvTechForm, @NonNull AppCompatTextView stockSvNosEmpty,
      @NonNull AppCompatTextView stockSvTechFormEmpty, @NonNull AppCompatTextView stockTvKline,
      @NonNull AppCompatTextView stockTvKlineBtn, @NonNull AppCompatTextView stockTvKlineEmpty,
      @NonNull AppCompatTextView stockTvKlineTips, @NonNull AppCompatTextView stockTvModuleBtn,
      @NonNull AppCompatTextView stockTvNos, @NonNull AppCompatTextView stockTvNosBtn,
      @NonNull AppCompatTextView stockTvNosFilter, @NonNull AppCompatTextView stockTvNosNoAuth,
      @NonNull AppCompatTextView stockTvNosTag, @NonNull AppCompatTextView stockTvTechForm,
      @NonNull AppCompatTextView stockTvTechFormBtn, @NonNull AppCompatTextView stockTvText) {
    this.rootView = rootView;
    this.stockBarrierKlineBottom = stockBarrierKlineBottom;
    this.stockBarrierNosBottom = stockBarrierNosBottom;
    this.stockBarrierTechForm = stockBarrierTechForm;
    this.stockClContainer = stockClContainer;
    this.stockClKlineContainer = stockClKlineContainer;
    this.stockGroupNos = stockGroupNos;
    this.stockIvIcon = stockIvIcon;
    this.stockIvModuleTitle = stockIvModuleTitle;
    this.stockRvKlinePerformance = stockRvKlinePerformance;
    this.stockRvNos = stockRvNos;
    this.stockRvTechForm = stockRvTechForm;
    this.stockSvNosEmpty = stockSvNosEmpty;
    this.stockSvTechFormEmpty = stockSvTechFormEmpty;
    this.stockTvKline = stockTvKline;
    this.stockTvKlineBtn = stockTvKlineBtn;
    this.stockTvKlineEmpty = stockTvKlineEmpty;
    this.stockTvKlineTips = stockTvKlineTips;
    this.stockTvModuleBtn = stockTvModuleBtn;
    this.stockTvNos = stockTvNos;
    this.stockTvNosBtn = stockTvNosBtn;
    this.stockTvNosFilter = stockTvNosFilter;
    this.stockTvNosNoAuth = stockTvNosNoAuth;
    this.stockTvNosTag = stockTvNosTag;
    this.stockTvTechForm = stockTvTechForm;
    this.stockTvTechFormBtn = stockTvTechFormBtn;
    this.stockTvText = stockTvText;
  }

  /**
   * Returns the narrower ConstraintLayout type rather than View, so callers can use layout methods
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater builds no layout parameters for the root, so the layout_
   * attributes on the root element are not applied by this call.
   */
  @NonNull
  public static StockDiagnoseShortTermTrendCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent needs a non-null parent: passing true with a null parent makes parent.addView
   * throw a NullPointerException.
   */
  @NonNull
  public static StockDiagnoseShortTermTrendCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters suited to that
    // parent without adding the view; attaching, if asked, happens in the next step, so the view
    // is added at most once.
    View root = inflater.inflate(R.layout.stock_diagnose_short_term_trend_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout lacking a required ID fails here with the same
    // exception as a direct bind call.
    return bind(root);
  }

  /**
   * Finds each required view in rootView's tree by ID and fails on the first miss. Example: if the
   * tree has all three barriers but no kline container, the lookups stop there and the exception
   * names that ID; views later in the order are never checked.
   */
  @NonNull
  public static StockDiagnoseShortTermTrendCardLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds exactly the ID that was not found, which
    // the error message then reports.
    int id;
    // Labeled block: any break skips the return and falls through to the throw after the block, so
    // the return inside is the only successful exit.
    missingId: {
      id = R.id.stock_barrier_kline_bottom;
      // findViewById searches the root and its descendants and returns null when no view has the
      // ID; the assignment also casts to Barrier, so a view of another class with this ID throws
      // ClassCastException instead.
      Barrier stockBarrierKlineBottom = rootView.findViewById(id);
      if (stockBarrierKlineBottom == null) {
        break missingId;
      }

      id = R.id.stock_barrier_nos_bottom;
      Barrier stockBarrierNosBottom = rootView.findViewById(id);
      if (stockBarrierNosBottom == null) {
        break missingId;
      }

      id = R.id.stock_barrier_tech_form;
      Barrier stockBarrierTechForm = rootView.findViewById(id);
      if (stockBarrierTechForm == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup; the cast throws ClassCastException if
      // the root is not a ConstraintLayout, and since it follows the barrier checks, a missing
      // barrier is reported first.
      ConstraintLayout stockClContainer = (ConstraintLayout) rootView;

      id = R.id.stock_cl_kline_container;
      ConstraintLayout stockClKlineContainer = rootView.findViewById(id);
      if (stockClKlineContainer == null) {
        break missingId;
      }

      id = R.id.stock_group_nos;
      Group stockGroupNos = rootView.findViewById(id);
      if (stockGroupNos == null) {
        break missingId;
      }

      id = R.id.stock_iv_icon;
      AppCompatImageView stockIvIcon = rootView.findViewById(id);
      if (stockIvIcon == null) {
        break missingId;
      }

      id = R.id.stock_iv_module_title;
      AppCompatTextView stockIvModuleTitle = rootView.findViewById(id);
      if (stockIvModuleTitle == null) {
        break missingId;
      }

      id = R.id.stock_rv_kline_performance;
      ConstraintLayout stockRvKlinePerformance = rootView.findViewById(id);
      if (stockRvKlinePerformance == null) {
        break missingId;
      }

      id = R.id.stock_rv_nos;
      RecyclerView stockRvNos = rootView.findViewById(id);
      if (stockRvNos == null) {
        break missingId;
      }

      id = R.id.stock_rv_tech_form;
      RecyclerView stockRvTechForm = rootView.findViewById(id);
      if (stockRvTechForm == null) {
        break missingId;
      }

      id = R.id.stock_sv_nos_empty;
      AppCompatTextView stockSvNosEmpty = rootView.findViewById(id);
      if (stockSvNosEmpty == null) {
        break missingId;
      }

      id = R.id.stock_sv_tech_form_empty;
      AppCompatTextView stockSvTechFormEmpty = rootView.findViewById(id);
      if (stockSvTechFormEmpty == null) {
        break missingId;
      }

      id = R.id.stock_tv_kline;
      AppCompatTextView stockTvKline = rootView.findViewById(id);
      if (stockTvKline == null) {
        break missingId;
      }

      id = R.id.stock_tv_kline_btn;
      AppCompatTextView stockTvKlineBtn = rootView.findViewById(id);
      if (stockTvKlineBtn == null) {
        break missingId;
      }

      id = R.id.stock_tv_kline_empty;
      AppCompatTextView stockTvKlineEmpty = rootView.findViewById(id);
      if (stockTvKlineEmpty == null) {
        break missingId;
      }

      id = R.id.stock_tv_kline_tips;
      AppCompatTextView stockTvKlineTips = rootView.findViewById(id);
      if (stockTvKlineTips == null) {
        break missingId;
      }

      id = R.id.stock_tv_module_btn;
      AppCompatTextView stockTvModuleBtn = rootView.findViewById(id);
      if (stockTvModuleBtn == null) {
        break missingId;
      }

      id = R.id.stock_tv_nos;
      AppCompatTextView stockTvNos = rootView.findViewById(id);
      if (stockTvNos == null) {
        break missingId;
      }

      id = R.id.stock_tv_nos_btn;
      AppCompatTextView stockTvNosBtn = rootView.findViewById(id);
      if (stockTvNosBtn == null) {
        break missingId;
      }

      id = R.id.stock_tv_nos_filter;
      AppCompatTextView stockTvNosFilter = rootView.findViewById(id);
      if (stockTvNosFilter == null) {
        break missingId;
      }

      id = R.id.stock_tv_nos_no_auth;
      AppCompatTextView stockTvNosNoAuth = rootView.findViewById(id);
      if (stockTvNosNoAuth == null) {
        break missingId;
      }

      id = R.id.stock_tv_nos_tag;
      AppCompatTextView stockTvNosTag = rootView.findViewById(id);
      if (stockTvNosTag == null) {
        break missingId;
      }

      id = R.id.stock_tv_tech_form;
      AppCompatTextView stockTvTechForm = rootView.findViewById(id);
      if (stockTvTechForm == null) {
        break missingId;
      }

      id = R.id.stock_tv_tech_form_btn;
      AppCompatTextView stockTvTechFormBtn = rootView.findViewById(id);
      if (stockTvTechFormBtn == null) {
        break missingId;
      }

      id = R.id.stock_tv_text;
      AppCompatTextView stockTvText = rootView.findViewById(id);
      if (stockTvText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here, giving the same
      // object as stockClContainer.
      return new StockDiagnoseShortTermTrendCardLayoutBinding((ConstraintLayout) rootView,
          stockBarrierKlineBottom, stockBarrierNosBottom, stockBarrierTechForm, stockClContainer,
          stockClKlineContainer, stockGroupNos, stockIvIcon, stockIvModuleTitle, stockRvKlinePerformance,
          stockRvNos, stockRvTechForm, stockSvNosEmpty, stockSvTechFormEmpty, stockTvKline,
          stockTvKlineBtn, stockTvKlineEmpty, stockTvKlineTips, stockTvModuleBtn, stockTvNos,
          stockTvNosBtn, stockTvNosFilter, stockTvNosNoAuth, stockTvNosTag, stockTvTechForm,
          stockTvTechFormBtn, stockTvText);
    }
    // getResourceName turns the integer ID into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stands for a required view that could not be found; no partly filled binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
