/*
 * Holds direct references to the views of an inflated content layout: a ConstraintLayout root, a
 * RecyclerView and three text views. Either inflate overload inflates the layout and hands the
 * resulting view to bind. bind resolves each child by ID and then either builds the holder or
 * throws with the name of the first child it could not find. The root is stored twice, as the
 * private rootView and as the public stockClContainer, so both names refer to one ConstraintLayout
 * object.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

public final class StockDiagnoseIndustrySubjectContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root rather than by an ID lookup, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout stockClContainer;

  @NonNull
  public final RecyclerView stockRecycler;

  @NonNull
  public final AppCompatTextView stockSvEmpty;

  @NonNull
  public final AppCompatTextView stockTvTips;

  @NonNull
  public final AppCompatTextView stockTvTitle;

  private StockDiagnoseIndustrySubjectContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout stockClContainer, @NonNull RecyclerView stockRecycler,
      @NonNull AppCompatTextView stockSvEmpty, @NonNull AppCompatTextView stockTvTips,
      @NonNull AppCompatTextView stockTvTitle) {
    this.rootView = rootView;
    this.stockClContainer = stockClContainer;
    this.stockRecycler = stockRecycler;
    this.stockSvEmpty = stockSvEmpty;
    this.stockTvTips = stockTvTips;
    this.stockTvTitle = stockTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDiagnoseIndustrySubjectContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is called with attachToParent false so that it returns the layout's own root
   * rather than the parent, which is the view bind needs to cast. The parent still supplies layout
   * parameters. A caller passing true must also pass a non-null parent, since addView is then
   * called on it.
   */
  @NonNull
  public static StockDiagnoseIndustrySubjectContentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_diagnose_industry_subject_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDiagnoseIndustrySubjectContentViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast throws ClassCastException before any lookup runs if the root is not a
      // ConstraintLayout.
      ConstraintLayout stockClContainer = (ConstraintLayout) rootView;

      id = R.id.stock_recycler;
      RecyclerView stockRecycler = rootView.findViewById(id);
      if (stockRecycler == null) {
        break missingId;
      }

      id = R.id.stock_sv_empty;
      AppCompatTextView stockSvEmpty = rootView.findViewById(id);
      if (stockSvEmpty == null) {
        break missingId;
      }

      id = R.id.stock_tv_tips;
      AppCompatTextView stockTvTips = rootView.findViewById(id);
      if (stockTvTips == null) {
        break missingId;
      }

      id = R.id.stock_tv_title;
      AppCompatTextView stockTvTitle = rootView.findViewById(id);
      if (stockTvTitle == null) {
        break missingId;
      }

      return new StockDiagnoseIndustrySubjectContentViewBinding((ConstraintLayout) rootView,
          stockClContainer, stockRecycler, stockSvEmpty, stockTvTips, stockTvTitle);
    }
    // Reached only through a break, so id holds the lookup that returned null, and IDs after it
    // were never checked. For example, if stock_sv_empty is absent, the message names that ID even
    // if stock_tv_tips is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
