/*
 * Gives typed access to the annual-card layout's views: price texts, images, the confirm button,
 * the agreement text and the name text. bind runs the lookups in field order, stops at the first
 * missing id and throws with that view's resource name; when every view is found it builds the
 * binding. llContent is the root itself, so getRoot and llContent return the same LinearLayout.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * View binding for the balance_annual_card_layout layout.
 */
public final class BalanceAnnualCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivVipLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvServiceAgreement;

  @NonNull
  public final AppCompatTextView tvVipName;

  private BalanceAnnualCardLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivVipLogo, @NonNull LinearLayout llContent, @NonNull AppCompatTextView tvOriginalPrice, @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvServiceAgreement, @NonNull AppCompatTextView tvVipName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBg = ivBg;
    this.ivVipLogo = ivVipLogo;
    this.llContent = llContent;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceAnnualCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceAnnualCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the parent's layout params on the new
    // root. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.balance_annual_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceAnnualCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump straight to the error after it, so only a
    // complete set of views reaches the return.
    missingId: {
      // id is set before each search so that, after a break, it still holds the id that was not
      // found.
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_logo;
      AppCompatImageView ivVipLogo = rootView.findViewById(id);
      if (ivVipLogo == null) {
        break missingId;
      }

      // No lookup happens here, because this field is the root view cast. It can never be missing,
      // and a root of any other type ends in a ClassCastException at this line.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_original_price;
      AppCompatTextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      AppCompatTextView tvServiceAgreement = rootView.findViewById(id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      AppCompatTextView tvVipName = rootView.findViewById(id);
      if (tvVipName == null) {
        break missingId;
      }

      return new BalanceAnnualCardLayoutBinding((LinearLayout) rootView, btnConfirm, ivBg, ivVipLogo, llContent, tvOriginalPrice, tvPrice, tvServiceAgreement, tvVipName);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so a
    // missing tv_price is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
