/*
 * Inflates or wraps the balance_blindbox_card layout and keeps typed references to its root and
 * six child views found by id. Both inflate overloads end in bind, which looks up each view once
 * and either returns a complete binding or throws, so a returned instance never holds a null
 * field. The root must be a ConstraintLayout, because bind casts it before checking any child.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * View binding for the balance_blindbox_card layout.
 */
public final class BalanceBlindboxCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup, so changing its layout params or visibility changes the whole card.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout llBoxInfo;

  @NonNull
  public final AppCompatTextView tvBoxBonus;

  @NonNull
  public final AppCompatTextView tvBoxBonusValue;

  @NonNull
  public final AppCompatTextView tvBoxCount;

  @NonNull
  public final AppCompatTextView tvBoxStatus;

  @NonNull
  public final AppCompatTextView tvTips2;

  private BalanceBlindboxCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull LinearLayout llBoxInfo, @NonNull AppCompatTextView tvBoxBonus, @NonNull AppCompatTextView tvBoxBonusValue, @NonNull AppCompatTextView tvBoxCount, @NonNull AppCompatTextView tvBoxStatus, @NonNull AppCompatTextView tvTips2) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.llBoxInfo = llBoxInfo;
    this.tvBoxBonus = tvBoxBonus;
    this.tvBoxBonusValue = tvBoxBonusValue;
    this.tvBoxCount = tvBoxCount;
    this.tvBoxStatus = tvBoxStatus;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceBlindboxCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceBlindboxCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become layout params. Attaching
    // stays false because inflate with attachToRoot true returns the parent, not the card root
    // that bind needs.
    View root = inflater.inflate(R.layout.balance_blindbox_card, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, so the returned View is still the card root. This
      // branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceBlindboxCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was missing. For
    // example, a missing tv_box_count leaves id at R.id.tv_box_count, and the message reports that
    // resource's name.
    int id;
    missingId: {
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.ll_box_info;
      LinearLayout llBoxInfo = rootView.findViewById(id);
      if (llBoxInfo == null) {
        break missingId;
      }

      id = R.id.tv_box_bonus;
      AppCompatTextView tvBoxBonus = rootView.findViewById(id);
      if (tvBoxBonus == null) {
        break missingId;
      }

      id = R.id.tv_box_bonus_value;
      AppCompatTextView tvBoxBonusValue = rootView.findViewById(id);
      if (tvBoxBonusValue == null) {
        break missingId;
      }

      id = R.id.tv_box_count;
      AppCompatTextView tvBoxCount = rootView.findViewById(id);
      if (tvBoxCount == null) {
        break missingId;
      }

      id = R.id.tv_box_status;
      AppCompatTextView tvBoxStatus = rootView.findViewById(id);
      if (tvBoxStatus == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      AppCompatTextView tvTips2 = rootView.findViewById(id);
      if (tvTips2 == null) {
        break missingId;
      }

      return new BalanceBlindboxCardBinding((ConstraintLayout) rootView, clContent, llBoxInfo, tvBoxBonus, tvBoxBonusValue, tvBoxCount, tvBoxStatus, tvTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
