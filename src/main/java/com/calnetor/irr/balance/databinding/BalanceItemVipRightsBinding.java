/*
 * Binds the balance_item_vip_rights layout, whose LinearLayout root holds one image view and two
 * text views. inflate creates the tree and delegates to bind. bind resolves iv_rights_img,
 * tv_bubble and tv_rights_name in that order and returns a binding whose fields stay fixed for its
 * lifetime.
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
 * View binding for the balance_item_vip_rights layout.
 */
public final class BalanceItemVipRightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRightsImg;

  @NonNull
  public final AppCompatTextView tvBubble;

  @NonNull
  public final AppCompatTextView tvRightsName;

  private BalanceItemVipRightsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivRightsImg, @NonNull AppCompatTextView tvBubble, @NonNull AppCompatTextView tvRightsName) {
    this.rootView = rootView;
    this.ivRightsImg = ivRightsImg;
    this.tvBubble = tvBubble;
    this.tvRightsName = tvRightsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemVipRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemVipRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root correct layout params and
    // still returns the root itself. Attachment below requires a non-null parent.
    View root = inflater.inflate(R.layout.balance_item_vip_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemVipRightsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first absent view. Because id is updated
    // before each lookup, it identifies that view after the break.
    missingId: {
      id = R.id.iv_rights_img;
      AppCompatImageView ivRightsImg = rootView.findViewById(id);
      if (ivRightsImg == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      AppCompatTextView tvBubble = rootView.findViewById(id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tv_rights_name;
      AppCompatTextView tvRightsName = rootView.findViewById(id);
      if (tvRightsName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, since the cast happens only after every child lookup has
      // succeeded.
      return new BalanceItemVipRightsBinding((LinearLayout) rootView, ivRightsImg, tvBubble, tvRightsName);
    }
    // Reached only by a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
