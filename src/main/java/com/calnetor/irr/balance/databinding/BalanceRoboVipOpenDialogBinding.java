/*
 * Binds the balance_robo_vip_open_dialog layout: a ConstraintLayout root with two image views and
 * three text views. inflate creates the tree and bind resolves the children. clContent is not
 * looked up but is taken to be the root itself, so the binding holds the root under two fields.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * View binding for the balance_robo_vip_open_dialog layout.
 */
public final class BalanceRoboVipOpenDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, assigned in bind by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BalanceRoboVipOpenDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvHint, @NonNull AppCompatTextView tvIntro, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvHint = tvHint;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceRoboVipOpenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceRoboVipOpenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the dialog root because attachToRoot is false. A true attachToParent adds it
    // to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.balance_robo_vip_open_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceRoboVipOpenDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup means no null check for this view. A root of any other type throws
      // ClassCastException here, before the children are searched.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // The child lookups run in the order iv_bg, iv_close, tv_hint, tv_intro, tv_title. The first
      // absent one ends the block with id pointing at it.
      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail once the one for clContent has passed.
      return new BalanceRoboVipOpenDialogBinding((ConstraintLayout) rootView, clContent, ivBg, ivClose, tvHint, tvIntro, tvTitle);
    }
    // getResourceName gives the full name of the absent id for the message, and it throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
