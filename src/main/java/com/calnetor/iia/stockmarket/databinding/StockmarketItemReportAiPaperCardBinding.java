/*
 * Binds the report card item layout, whose root and children use the skin-support widget classes:
 * a SkinCompatConstraintLayout root holding an image view and two text views. inflate inflates the
 * layout unattached and passes the root to bind, which finds the three children by id, stops at
 * the first one absent, and builds the binding only when all are found.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

import skin.support.constraint.SkinCompatConstraintLayout;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

public final class StockmarketItemReportAiPaperCardBinding implements ViewBinding {
  @NonNull
  private final SkinCompatConstraintLayout rootView;

  @NonNull
  public final SkinCompatImageView ivMore;

  @NonNull
  public final SkinCompatTextView tvContent;

  @NonNull
  public final SkinCompatTextView tvTitle;

  private StockmarketItemReportAiPaperCardBinding(@NonNull SkinCompatConstraintLayout rootView,
      @NonNull SkinCompatImageView ivMore, @NonNull SkinCompatTextView tvContent,
      @NonNull SkinCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SkinCompatConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketItemReportAiPaperCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketItemReportAiPaperCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent supply layout params without
    // attaching; addView then attaches, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stockmarket_item_report_ai_paper_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketItemReportAiPaperCardBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the missing-view error below.
    int id;
    missingId: {
      id = R.id.iv_more;
      // The result of findViewById is cast to SkinCompatImageView, so a view with this id of
      // another class throws ClassCastException rather than the missing-view error.
      SkinCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SkinCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SkinCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a SkinCompatConstraintLayout fails with ClassCastException here, after
      // all three lookups have passed.
      return new StockmarketItemReportAiPaperCardBinding((SkinCompatConstraintLayout) rootView,
          ivMore, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
