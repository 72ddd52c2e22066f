/*
 * Typed holder for the paper_card_title_with_control_view layout: an icon, previous and next image
 * views, and two text views inside a ConstraintLayout root. Inflation goes through bind, which
 * looks up five children by id and throws a NullPointerException naming the first one it cannot
 * find. The titleView field is not looked up: it is the root itself, so titleView and getRoot()
 * return the same object.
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
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.paper.R;

public final class PaperCardTitleWithControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnNext;

  @NonNull
  public final AppCompatImageView btnPrev;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final AppCompatTextView tvStockName;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PaperCardTitleWithControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnNext, @NonNull AppCompatImageView btnPrev,
      @NonNull AppCompatImageView ivIcon, @NonNull ConstraintLayout titleView,
      @NonNull AppCompatTextView tvStockName, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.ivIcon = ivIcon;
    this.titleView = titleView;
    this.tvStockName = tvStockName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperCardTitleWithControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperCardTitleWithControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies the type of LayoutParams for the root; it is attached
    // afterwards by addView, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.paper_card_title_with_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperCardTitleWithControlViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookups run in the order btn_next, btn_prev, iv_icon, tv_stock_name, tv_title, which
      // decides which id the error reports when several are absent.
      id = R.id.btn_next;
      AppCompatImageView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      AppCompatImageView btnPrev = rootView.findViewById(id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot take the missing-id path; a root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout titleView = (ConstraintLayout) rootView;

      id = R.id.tv_stock_name;
      AppCompatTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PaperCardTitleWithControlViewBinding((ConstraintLayout) rootView, btnNext, btnPrev,
          ivIcon, titleView, tvStockName, tvTitle);
    }
    // Example: if btn_next is present but btn_prev is not, id was last set to R.id.btn_prev, so
    // its full resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
