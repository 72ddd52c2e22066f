/*
 * Binds balance_vip_child_fragment, whose root is a NestedScrollView, to three required custom
 * views: an AnnualCardView, a VipCouponView and a VipRightsCardView. inflate turns the layout
 * resource into views and then calls bind. bind looks the three up in that order and either builds
 * the binding or throws a NullPointerException naming the first missing id.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.vip.cards.coupons.VipCouponView;
import com.calnetor.irr.balance.vip.cards.goods.AnnualCardView;
import com.calnetor.irr.balance.vip.cards.rights.VipRightsCardView;

/**
 * View binding for the balance_vip_child_fragment layout.
 */
public final class BalanceVipChildFragmentBinding implements ViewBinding {
  /**
   * NestedScrollView root. Because bind casts to this type, a layout with another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AnnualCardView annualCardView;

  @NonNull
  public final VipCouponView vipCouponView;

  @NonNull
  public final VipRightsCardView vipRightsCardView;

  private BalanceVipChildFragmentBinding(@NonNull NestedScrollView rootView, @NonNull AnnualCardView annualCardView, @NonNull VipCouponView vipCouponView, @NonNull VipRightsCardView vipRightsCardView) {
    this.rootView = rootView;
    this.annualCardView = annualCardView;
    this.vipCouponView = vipCouponView;
    this.vipRightsCardView = vipRightsCardView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceVipChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceVipChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the addView below is the only way the root reaches parent;
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.balance_vip_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceVipChildFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can report the exact missing id.
    int id;
    missingId: {
      id = R.id.annual_card_view;
      AnnualCardView annualCardView = rootView.findViewById(id);
      if (annualCardView == null) {
        break missingId;
      }

      id = R.id.vip_coupon_view;
      VipCouponView vipCouponView = rootView.findViewById(id);
      if (vipCouponView == null) {
        break missingId;
      }

      id = R.id.vip_rights_card_view;
      VipRightsCardView vipRightsCardView = rootView.findViewById(id);
      if (vipRightsCardView == null) {
        break missingId;
      }

      return new BalanceVipChildFragmentBinding((NestedScrollView) rootView, annualCardView, vipCouponView, vipRightsCardView);
    }
    // Example: if annual_card_view and vip_coupon_view exist but vip_rights_card_view does not, id
    // still holds R.id.vip_rights_card_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
