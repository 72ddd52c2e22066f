/*
 * Binds balance_vip_coupon_layout, rooted in a ConstraintLayout, to two GoldCouponCardView views,
 * one SilverCouponCardView and two ConstraintLayout Group helpers. bind finds them in a fixed
 * order under the root and builds the binding only when all five exist. The first missing one ends
 * the search with a NullPointerException naming its id. inflate creates the tree from the layout
 * resource and delegates to bind.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.vip.cards.coupons.GoldCouponCardView;
import com.calnetor.irr.balance.vip.cards.coupons.SilverCouponCardView;

/**
 * View binding for the balance_vip_coupon_layout layout.
 */
public final class BalanceVipCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and goldRewardGold share a type, so only their ids tell them apart: bind takes this
   * one from gold_consumer_gold and the other from gold_reward_gold.
   */
  @NonNull
  public final GoldCouponCardView goldConsumerGold;

  @NonNull
  public final GoldCouponCardView goldRewardGold;

  /**
   * A Group is a ConstraintLayout helper that applies its visibility and elevation to the views it
   * references. Changing this field's visibility therefore acts on those views together; the Group
   * draws nothing itself.
   */
  @NonNull
  public final Group groupGold;

  @NonNull
  public final Group groupSilver;

  @NonNull
  public final SilverCouponCardView silverRewardGold;

  private BalanceVipCouponLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull GoldCouponCardView goldConsumerGold, @NonNull GoldCouponCardView goldRewardGold, @NonNull Group groupGold, @NonNull Group groupSilver, @NonNull SilverCouponCardView silverRewardGold) {
    this.rootView = rootView;
    this.goldConsumerGold = goldConsumerGold;
    this.goldRewardGold = goldRewardGold;
    this.groupGold = groupGold;
    this.groupSilver = groupSilver;
    this.silverRewardGold = silverRewardGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceVipCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceVipCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and attached below only when asked, which requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.balance_vip_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceVipCouponLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, including those for the two Group helpers, so a break reports
    // whichever of the five ids was found missing first.
    int id;
    missingId: {
      id = R.id.gold_consumer_gold;
      GoldCouponCardView goldConsumerGold = rootView.findViewById(id);
      if (goldConsumerGold == null) {
        break missingId;
      }

      id = R.id.gold_reward_gold;
      GoldCouponCardView goldRewardGold = rootView.findViewById(id);
      if (goldRewardGold == null) {
        break missingId;
      }

      id = R.id.group_gold;
      Group groupGold = rootView.findViewById(id);
      if (groupGold == null) {
        break missingId;
      }

      id = R.id.group_silver;
      Group groupSilver = rootView.findViewById(id);
      if (groupSilver == null) {
        break missingId;
      }

      id = R.id.silver_reward_gold;
      SilverCouponCardView silverRewardGold = rootView.findViewById(id);
      if (silverRewardGold == null) {
        break missingId;
      }

      return new BalanceVipCouponLayoutBinding((ConstraintLayout) rootView, goldConsumerGold, goldRewardGold, groupGold, groupSilver, silverRewardGold);
    }
    // Example: if the two gold cards and both groups are found but silver_reward_gold is not, id
    // holds R.id.silver_reward_gold and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
