/*
 * Inflates balance_item_gold_coupon and gives typed access to its confirm text view, its icon and
 * four coupon text views, plus the root under a second name. inflate produces the view tree, bind
 * checks it, and the private constructor stores the result, so every public field is non-null once
 * an instance exists. bind checks btn_confirm and iv_icon, casts the root for llContent, then
 * checks the remaining text views, throwing on the first absent id.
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
 * View binding for the balance_item_gold_coupon layout.
 */
public final class BalanceItemGoldCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Not a child view: bind assigns the root LinearLayout itself, so llContent, rootView and
   * getRoot() all refer to one object.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvCouponDesc;

  @NonNull
  public final AppCompatTextView tvCouponLabel;

  @NonNull
  public final AppCompatTextView tvCouponName;

  @NonNull
  public final AppCompatTextView tvPrice;

  private BalanceItemGoldCouponBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llContent, @NonNull AppCompatTextView tvCouponDesc, @NonNull AppCompatTextView tvCouponLabel, @NonNull AppCompatTextView tvCouponName, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponLabel = tvCouponLabel;
    this.tvCouponName = tvCouponName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemGoldCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemGoldCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.balance_item_gold_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemGoldCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // No null check is needed because rootView is a @NonNull parameter. The cast fails with
      // ClassCastException only if the layout root is not a LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_coupon_desc;
      AppCompatTextView tvCouponDesc = rootView.findViewById(id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_label;
      AppCompatTextView tvCouponLabel = rootView.findViewById(id);
      if (tvCouponLabel == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      AppCompatTextView tvCouponName = rootView.findViewById(id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new BalanceItemGoldCouponBinding((LinearLayout) rootView, btnConfirm, ivIcon, llContent, tvCouponDesc, tvCouponLabel, tvCouponName, tvPrice);
    }
    // Turns the failed id into its resource name, so the message says which entry of the layout is
    // missing instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
