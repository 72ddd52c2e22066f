/*
 * Binds balance_vip_rights_card_layout. bind finds a RecyclerView and two text views under a
 * LinearLayout root. llContent is the root itself cast to LinearLayout, not a looked-up child.
 * inflate creates the view tree and hands it to bind, which either returns a complete binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * View binding for the balance_vip_rights_card_layout layout.
 */
public final class BalanceVipRightsCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commonRecyclerview;

  /**
   * Same object that getRoot() returns; bind sets both from the one rootView.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvBtnJump;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BalanceVipRightsCardLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView commonRecyclerview, @NonNull LinearLayout llContent, @NonNull AppCompatTextView tvBtnJump, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.commonRecyclerview = commonRecyclerview;
    this.llContent = llContent;
    this.tvBtnJump = tvBtnJump;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceVipRightsCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceVipRightsCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root reaches parent only through the addView below.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_vip_rights_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceVipRightsCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_recyclerview;
      RecyclerView commonRecyclerview = rootView.findViewById(id);
      if (commonRecyclerview == null) {
        break missingId;
      }

      // Needs no null check because rootView is the argument itself. Placed between lookups, it
      // does not change which id a failure reports.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_btn_jump;
      AppCompatTextView tvBtnJump = rootView.findViewById(id);
      if (tvBtnJump == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BalanceVipRightsCardLayoutBinding((LinearLayout) rootView, commonRecyclerview, llContent, tvBtnJump, tvTitle);
    }
    // Example: if common_recyclerview and tv_btn_jump are found but tv_title is not, id holds
    // R.id.tv_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
