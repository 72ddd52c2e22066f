/*
 * Gives typed access to the views of paper_dialog_upgrade_mor_paper_v2_layout: a Guideline, two
 * image views and five text views under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind, which checks all eight ids in sequence and either constructs the binding or
 * throws, naming the first absent id. The Guideline is a ConstraintLayout helper that other
 * children can be positioned against. It is required like every other child, so removing it from
 * the XML makes bind throw even if no caller reads the field.
 */
package com.calnetor.iia.paper.databinding;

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

import com.calnetor.iia.paper.R;

public final class PaperDialogUpgradeMorPaperV2LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout helper view, not a drawn widget; held so its position can be read or changed
   * through its layout params.
   */
  @NonNull
  public final Guideline glTopLine;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvBtnLeft;

  @NonNull
  public final AppCompatTextView tvBtnRight;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PaperDialogUpgradeMorPaperV2LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glTopLine, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvBtnLeft,
      @NonNull AppCompatTextView tvBtnRight, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.glTopLine = glTopLine;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperDialogUpgradeMorPaperV2LayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless variant: the root gets no container-derived LayoutParams until a caller adds it
    // to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperDialogUpgradeMorPaperV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root itself, which
    // bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.paper_dialog_upgrade_mor_paper_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperDialogUpgradeMorPaperV2LayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookup order matches the constructor's parameter order; the first failing lookup ends the
      // block.
      id = R.id.gl_top_line;
      Guideline glTopLine = rootView.findViewById(id);
      if (glTopLine == null) {
        break missingId;
      }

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

      id = R.id.tv_btn_left;
      AppCompatTextView tvBtnLeft = rootView.findViewById(id);
      if (tvBtnLeft == null) {
        break missingId;
      }

      id = R.id.tv_btn_right;
      AppCompatTextView tvBtnRight = rootView.findViewById(id);
      if (tvBtnRight == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PaperDialogUpgradeMorPaperV2LayoutBinding((ConstraintLayout) rootView, glTopLine,
          ivBg, ivClose, tvBtnLeft, tvBtnRight, tvContent, tvDesc, tvTitle);
    }
    // Example: if gl_top_line, iv_bg and iv_close resolve but tv_btn_left does not, control leaves
    // at that break and later ids such as tv_title are never checked, so only tv_btn_left is
    // reported even if others are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
