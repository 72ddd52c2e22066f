/*
 * Binds the org-hold stock detail item layout: a ConstraintLayout root with a Guideline and five
 * text views. inflate inflates the layout unattached and passes it to bind, which resolves the six
 * children in order and constructs the binding only when all are present, otherwise throwing with
 * the name of the first absent id.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

public final class StockmarketItemStockdetailOrgHoldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a view too, so it is looked up and required the same way as the text views; a
   * layout without gl_c_v fails in bind.
   */
  @NonNull
  public final Guideline glCV;

  @NonNull
  public final AppCompatTextView tvOrgHoldChg;

  @NonNull
  public final AppCompatTextView tvOrgHoldStock;

  @NonNull
  public final AppCompatTextView tvOrgName;

  @NonNull
  public final AppCompatTextView tvOrgTag;

  @NonNull
  public final AppCompatTextView tvOrgValue;

  private StockmarketItemStockdetailOrgHoldBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glCV, @NonNull AppCompatTextView tvOrgHoldChg,
      @NonNull AppCompatTextView tvOrgHoldStock, @NonNull AppCompatTextView tvOrgName,
      @NonNull AppCompatTextView tvOrgTag, @NonNull AppCompatTextView tvOrgValue) {
    this.rootView = rootView;
    this.glCV = glCV;
    this.tvOrgHoldChg = tvOrgHoldChg;
    this.tvOrgHoldStock = tvOrgHoldStock;
    this.tvOrgName = tvOrgName;
    this.tvOrgTag = tvOrgTag;
    this.tvOrgValue = tvOrgValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketItemStockdetailOrgHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketItemStockdetailOrgHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given here only provides layout params; the attach is the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stockmarket_item_stockdetail_org_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketItemStockdetailOrgHoldBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the missing-view error below.
    int id;
    missingId: {
      // The guideline is checked first, so if it and any text view are both missing, the message
      // names gl_c_v.
      id = R.id.gl_c_v;
      Guideline glCV = rootView.findViewById(id);
      if (glCV == null) {
        break missingId;
      }

      id = R.id.tv_org_hold_chg;
      AppCompatTextView tvOrgHoldChg = rootView.findViewById(id);
      if (tvOrgHoldChg == null) {
        break missingId;
      }

      id = R.id.tv_org_hold_stock;
      AppCompatTextView tvOrgHoldStock = rootView.findViewById(id);
      if (tvOrgHoldStock == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      AppCompatTextView tvOrgName = rootView.findViewById(id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_org_tag;
      AppCompatTextView tvOrgTag = rootView.findViewById(id);
      if (tvOrgTag == null) {
        break missingId;
      }

      // id is updated before each lookup; e.g. with only tv_org_value absent, five checks pass and
      // id still holds R.id.tv_org_value at the break.
      id = R.id.tv_org_value;
      AppCompatTextView tvOrgValue = rootView.findViewById(id);
      if (tvOrgValue == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups pass; a root of another type throws
      // ClassCastException here.
      return new StockmarketItemStockdetailOrgHoldBinding((ConstraintLayout) rootView, glCV,
          tvOrgHoldChg, tvOrgHoldStock, tvOrgName, tvOrgTag, tvOrgValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
