/*
 * Binds dy_fund_recommend_fund_dialog: a ConstraintLayout root with a Guideline, a close image, a
 * jump text view, four label text views and an image view whose ID is tv_title. bind checks the
 * eight IDs in declaration order, gl_top_line first and tv_title last. The first absent one aborts
 * with a NullPointerException naming it, so a returned instance always has every field non-null.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;

public final class DyFundRecommendFundDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is not drawn; exposing it lets code change its position, which moves every view
   * constrained to it.
   */
  @NonNull
  public final Guideline glTopLine;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvBtnJump;

  @NonNull
  public final AppCompatTextView tvLabel1;

  @NonNull
  public final AppCompatTextView tvLabel2;

  @NonNull
  public final AppCompatTextView tvLabel3;

  @NonNull
  public final AppCompatTextView tvLabel4;

  /**
   * Typed as AppCompatImageView, so it takes an image rather than text.
   */
  @NonNull
  public final AppCompatImageView tvTitle;

  private DyFundRecommendFundDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glTopLine, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvBtnJump, @NonNull AppCompatTextView tvLabel1,
      @NonNull AppCompatTextView tvLabel2, @NonNull AppCompatTextView tvLabel3,
      @NonNull AppCompatTextView tvLabel4, @NonNull AppCompatImageView tvTitle) {
    this.rootView = rootView;
    this.glTopLine = glTopLine;
    this.ivClose = ivClose;
    this.tvBtnJump = tvBtnJump;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundRecommendFundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundRecommendFundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching makes the inflater apply parent's layout params to the
    // root. The explicit addView below requires parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dy_fund_recommend_fund_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundRecommendFundDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID most recently looked up, so leaving this labelled block early reports the
    // exact view that was absent.
    missingId: {
      id = R.id.gl_top_line;
      Guideline glTopLine = rootView.findViewById(id);
      if (glTopLine == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_btn_jump;
      AppCompatTextView tvBtnJump = rootView.findViewById(id);
      if (tvBtnJump == null) {
        break missingId;
      }

      // The four labels are separate lookups: a layout lacking only tv_label3 passes the first two
      // and is reported as missing tv_label3.
      id = R.id.tv_label1;
      AppCompatTextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      AppCompatTextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      AppCompatTextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      AppCompatTextView tvLabel4 = rootView.findViewById(id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatImageView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DyFundRecommendFundDialogBinding((ConstraintLayout) rootView, glTopLine, ivClose,
          tvBtnJump, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvTitle);
    }
    // getResourceName turns the integer into its full resource name, which is appended to the
    // message before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
