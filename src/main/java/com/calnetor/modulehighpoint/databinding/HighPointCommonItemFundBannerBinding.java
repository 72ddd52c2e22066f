/*
 * View binding for high_point_common_item_fund_banner, holding a ConstraintLayout root and seven
 * text views looked up by id. inflate builds the tree and hands it to bind. bind searches for each
 * view in declaration order and returns a binding only when all seven exist; otherwise it throws
 * NullPointerException naming the first missing resource. The public fields are final and set
 * once.
 */
package com.calnetor.modulehighpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnetor.common_view.widget.textview.MediumBoldTextView;
import com.calnetor.modulehighpoint.R;
import com.calnetor.modulehighpoint.widget.HighPointCalnetorFontTextView;

public final class HighPointCommonItemFundBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three fields use MediumBoldTextView and one uses HighPointCalnetorFontTextView; the matching
   * views in the layout must have those types, or bind fails with ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvBuy;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final MediumBoldTextView tvFundName;

  @NonNull
  public final HighPointCalnetorFontTextView tvFundRate;

  @NonNull
  public final TextView tvFundRateDesc;

  @NonNull
  public final MediumBoldTextView tvFundType;

  @NonNull
  public final TextView tvFundTypeDesc;

  /**
   * Private; only bind calls it, once all seven views are found.
   */
  private HighPointCommonItemFundBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView tvBuy, @NonNull TextView tvCustom,
      @NonNull MediumBoldTextView tvFundName, @NonNull HighPointCalnetorFontTextView tvFundRate,
      @NonNull TextView tvFundRateDesc, @NonNull MediumBoldTextView tvFundType,
      @NonNull TextView tvFundTypeDesc) {
    this.rootView = rootView;
    this.tvBuy = tvBuy;
    this.tvCustom = tvCustom;
    this.tvFundName = tvFundName;
    this.tvFundRate = tvFundRate;
    this.tvFundRateDesc = tvFundRateDesc;
    this.tvFundType = tvFundType;
    this.tvFundTypeDesc = tvFundTypeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighPointCommonItemFundBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighPointCommonItemFundBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachToParent alone decides whether addView runs; parent is
    // required when that flag is true.
    View root = inflater.inflate(R.layout.high_point_common_item_fund_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighPointCommonItemFundBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order, from tv_buy through tv_fund_type_desc, and the first null
    // breaks out with id set to that view's id.
    missingId: {
      id = R.id.tv_buy;
      MediumBoldTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_fund_name;
      MediumBoldTextView tvFundName = ViewBindings.findChildViewById(rootView, id);
      if (tvFundName == null) {
        break missingId;
      }

      id = R.id.tv_fund_rate;
      HighPointCalnetorFontTextView tvFundRate = ViewBindings.findChildViewById(rootView, id);
      if (tvFundRate == null) {
        break missingId;
      }

      id = R.id.tv_fund_rate_desc;
      TextView tvFundRateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFundRateDesc == null) {
        break missingId;
      }

      id = R.id.tv_fund_type;
      MediumBoldTextView tvFundType = ViewBindings.findChildViewById(rootView, id);
      if (tvFundType == null) {
        break missingId;
      }

      id = R.id.tv_fund_type_desc;
      TextView tvFundTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFundTypeDesc == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout.
      return new HighPointCommonItemFundBannerBinding((ConstraintLayout) rootView, tvBuy, tvCustom,
          tvFundName, tvFundRate, tvFundRateDesc, tvFundType, tvFundTypeDesc);
    }
    // For example, if tv_fund_rate is absent, the three earlier lookups pass, id equals
    // R.id.tv_fund_rate, and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
