/*
 * Gives typed references to the views of the balance_user_member_info_card layout. Both inflate
 * overloads feed bind, which can also take an already inflated root. bind looks up eight ids in a
 * fixed order, stores the root itself as clContent, and builds the holder only when every lookup
 * succeeds. Otherwise a NullPointerException names the first missing id.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BalanceUserMemberInfoCardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is the same object as clContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierRight;

  /**
   * Filled by casting the root rather than by an id lookup, so clContent and getRoot() are the
   * same view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The lookup is assigned straight to CircleImageView, so a different view class at iv_avatar
   * throws a ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCardBg;

  @NonNull
  public final AppCompatImageView ivVipLevel;

  @NonNull
  public final AppCompatTextView tvBenefit;

  @NonNull
  public final AppCompatTextView tvBenefit2;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvVipHint;

  /**
   * Only bind constructs this, after all eight lookups have returned views.
   */
  private BalanceUserMemberInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRight, @NonNull ConstraintLayout clContent,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivCardBg,
      @NonNull AppCompatImageView ivVipLevel, @NonNull AppCompatTextView tvBenefit,
      @NonNull AppCompatTextView tvBenefit2, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvVipHint) {
    this.rootView = rootView;
    this.barrierRight = barrierRight;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.ivCardBg = ivCardBg;
    this.ivVipLevel = ivVipLevel;
    this.tvBenefit = tvBenefit;
    this.tvBenefit2 = tvBenefit2;
    this.tvName = tvName;
    this.tvVipHint = tvVipHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceUserMemberInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceUserMemberInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is handled by the addView below, never
    // by the inflater.
    View root = inflater.inflate(R.layout.balance_user_member_info_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceUserMemberInfoCardBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Because id is assigned just before each search, a break leaves it on the failing view. For
    // example, if tv_benefit2 is missing, the message names tv_benefit2, and tv_name and
    // tv_vip_hint are never searched.
    missingId: {
      id = R.id.barrier_right;
      Barrier barrierRight = rootView.findViewById(id);
      if (barrierRight == null) {
        break missingId;
      }

      // Sets no id, so a wrong root class surfaces here as a ClassCastException rather than as the
      // missing-view exception.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_card_bg;
      AppCompatImageView ivCardBg = rootView.findViewById(id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      AppCompatImageView ivVipLevel = rootView.findViewById(id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.tv_benefit;
      AppCompatTextView tvBenefit = rootView.findViewById(id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.id.tv_benefit2;
      AppCompatTextView tvBenefit2 = rootView.findViewById(id);
      if (tvBenefit2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vip_hint;
      AppCompatTextView tvVipHint = rootView.findViewById(id);
      if (tvVipHint == null) {
        break missingId;
      }

      return new BalanceUserMemberInfoCardBinding((ConstraintLayout) rootView, barrierRight,
          clContent, ivAvatar, ivCardBg, ivVipLevel, tvBenefit, tvBenefit2, tvName, tvVipHint);
    }
    // Reached only by a break; the id is turned into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
