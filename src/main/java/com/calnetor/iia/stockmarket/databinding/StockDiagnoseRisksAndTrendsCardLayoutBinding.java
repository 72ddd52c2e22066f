/*
 * Holds typed references to a card layout: a ConstraintLayout root, two nested ConstraintLayouts,
 * two image views, four text views and two plain Views. Callers get an instance from inflate,
 * which inflates the card and passes its root to bind, or they call bind directly on a view
 * already inflated from the same layout. bind checks ten child IDs in a fixed order and stops at
 * the first one that is missing, throwing with its resource name. Otherwise every field of the
 * returned holder is non-null. stockClContainer and the private rootView are the same root object.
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
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

public final class StockDiagnoseRisksAndTrendsCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never looked up by ID: bind fills it by casting the root, so it aliases getRoot().
   */
  @NonNull
  public final ConstraintLayout stockClContainer;

  @NonNull
  public final ConstraintLayout stockClDiagnoseRisks;

  @NonNull
  public final ConstraintLayout stockClTrendsContainer;

  @NonNull
  public final AppCompatImageView stockIvRisksIcon;

  @NonNull
  public final AppCompatImageView stockIvTrendsIcon;

  @NonNull
  public final AppCompatTextView stockTvCount;

  @NonNull
  public final AppCompatTextView stockTvRisksContent;

  @NonNull
  public final AppCompatTextView stockTvTrendsBtn;

  @NonNull
  public final AppCompatTextView stockTvTrendsContent;

  /**
   * Declared as plain View, so any widget class placed at this ID binds without a cast failure;
   * the typed fields above would throw ClassCastException instead.
   */
  @NonNull
  public final View stockVLine;

  @NonNull
  public final View stockVLine2;

  /**
   * Private, so bind is the only way to construct a holder, and every instance has passed all ten
   * lookups.
   */
  private StockDiagnoseRisksAndTrendsCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout stockClContainer,
      @NonNull ConstraintLayout stockClDiagnoseRisks,
      @NonNull ConstraintLayout stockClTrendsContainer, @NonNull AppCompatImageView stockIvRisksIcon,
      @NonNull AppCompatImageView stockIvTrendsIcon, @NonNull AppCompatTextView stockTvCount,
      @NonNull AppCompatTextView stockTvRisksContent,
      @NonNull AppCompatTextView stockTvTrendsBtn,
      @NonNull AppCompatTextView stockTvTrendsContent, @NonNull View stockVLine,
      @NonNull View stockVLine2) {
    this.rootView = rootView;
    this.stockClContainer = stockClContainer;
    this.stockClDiagnoseRisks = stockClDiagnoseRisks;
    this.stockClTrendsContainer = stockClTrendsContainer;
    this.stockIvRisksIcon = stockIvRisksIcon;
    this.stockIvTrendsIcon = stockIvTrendsIcon;
    this.stockTvCount = stockTvCount;
    this.stockTvRisksContent = stockTvRisksContent;
    this.stockTvTrendsBtn = stockTvTrendsBtn;
    this.stockTvTrendsContent = stockTvTrendsContent;
    this.stockVLine = stockVLine;
    this.stockVLine2 = stockVLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's own layout attributes get no parent from which to build
   * LayoutParams, so the root has none until it is added to a parent.
   */
  @NonNull
  public static StockDiagnoseRisksAndTrendsCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that LayoutInflater returns the card's root rather than the
   * parent; the parent, when given, still supplies layout parameters. Passing true requires a
   * non-null parent, because addView is then called on it.
   */
  @NonNull
  public static StockDiagnoseRisksAndTrendsCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_diagnose_risks_and_trends_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a fully populated holder or throws. A ClassCastException can also arise if a view's
   * class does not match its field, because findViewById's generic result is cast on assignment.
   */
  @NonNull
  public static StockDiagnoseRisksAndTrendsCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // If the root is not a ConstraintLayout, this cast fails before any ID is checked.
      ConstraintLayout stockClContainer = (ConstraintLayout) rootView;

      // The lookup order fixes which ID gets reported: if both stock_cl_diagnose_risks and
      // stock_tv_count are absent, only stock_cl_diagnose_risks appears in the message.
      id = R.id.stock_cl_diagnose_risks;
      ConstraintLayout stockClDiagnoseRisks = rootView.findViewById(id);
      if (stockClDiagnoseRisks == null) {
        break missingId;
      }

      id = R.id.stock_cl_trends_container;
      ConstraintLayout stockClTrendsContainer = rootView.findViewById(id);
      if (stockClTrendsContainer == null) {
        break missingId;
      }

      id = R.id.stock_iv_risks_icon;
      AppCompatImageView stockIvRisksIcon = rootView.findViewById(id);
      if (stockIvRisksIcon == null) {
        break missingId;
      }

      id = R.id.stock_iv_trends_icon;
      AppCompatImageView stockIvTrendsIcon = rootView.findViewById(id);
      if (stockIvTrendsIcon == null) {
        break missingId;
      }

      id = R.id.stock_tv_count;
      AppCompatTextView stockTvCount = rootView.findViewById(id);
      if (stockTvCount == null) {
        break missingId;
      }

      id = R.id.stock_tv_risks_content;
      AppCompatTextView stockTvRisksContent = rootView.findViewById(id);
      if (stockTvRisksContent == null) {
        break missingId;
      }

      id = R.id.stock_tv_trends_btn;
      AppCompatTextView stockTvTrendsBtn = rootView.findViewById(id);
      if (stockTvTrendsBtn == null) {
        break missingId;
      }

      id = R.id.stock_tv_trends_content;
      AppCompatTextView stockTvTrendsContent = rootView.findViewById(id);
      if (stockTvTrendsContent == null) {
        break missingId;
      }

      id = R.id.stock_v_line;
      View stockVLine = rootView.findViewById(id);
      if (stockVLine == null) {
        break missingId;
      }

      // Last check; passing it means all ten lookups found a view.
      id = R.id.stock_v_line_2;
      View stockVLine2 = rootView.findViewById(id);
      if (stockVLine2 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as stockClContainer.
      return new StockDiagnoseRisksAndTrendsCardLayoutBinding((ConstraintLayout) rootView,
          stockClContainer, stockClDiagnoseRisks, stockClTrendsContainer, stockIvRisksIcon,
          stockIvTrendsIcon, stockTvCount, stockTvRisksContent, stockTvTrendsBtn,
          stockTvTrendsContent, stockVLine, stockVLine2);
    }
    // id still holds the failed lookup, and getResourceName turns that integer into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
