/*
 * Binds the dy_fund_item_recommend_layout tree, a ConstraintLayout root, to seven typed child
 * fields: an image view, five text views and a ShadowLayout. inflate creates the tree and, if
 * asked, adds it to a parent before handing it to bind. bind checks the children in a fixed order
 * and builds the binding only when all seven are found. Otherwise it throws a NullPointerException
 * naming the first missing id, so a layout edit that drops or retypes a view fails at bind time
 * rather than later at use.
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
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;
import com.calnetor.iia.module_common.view.ShadowLayout;

public final class DyFundItemRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheckImage;

  /**
   * Typed as a text view even though its name starts with iv. bind finds it by R.id.iv_rate and
   * assigns it as AppCompatTextView, so the layout must declare a text view under that id.
   */
  @NonNull
  public final AppCompatTextView ivRate;

  @NonNull
  public final ShadowLayout slCard;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvLabel1;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DyFundItemRecommendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheckImage, @NonNull AppCompatTextView ivRate,
      @NonNull ShadowLayout slCard, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvLabel1,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCheckImage = ivCheckImage;
    this.ivRate = ivRate;
    this.slCard = slCard;
    this.tvContent = tvContent;
    this.tvDetail = tvDetail;
    this.tvLabel1 = tvLabel1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundItemRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundItemRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_fund_item_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundItemRecommendLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    // Lookups run in field order: iv_checkImage, iv_rate, sl_card, tv_content, tv_detail,
    // tv_label1, tv_title. If both tv_detail and tv_title are absent, the break happens at
    // tv_detail, so only tv_detail is reported.
    missingId: {
      id = R.id.iv_checkImage;
      AppCompatImageView ivCheckImage = rootView.findViewById(id);
      if (ivCheckImage == null) {
        break missingId;
      }

      id = R.id.iv_rate;
      AppCompatTextView ivRate = rootView.findViewById(id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.sl_card;
      ShadowLayout slCard = rootView.findViewById(id);
      if (slCard == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      AppCompatTextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      AppCompatTextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven checks have passed here. The root cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new DyFundItemRecommendLayoutBinding((ConstraintLayout) rootView, ivCheckImage, ivRate,
          slCard, tvContent, tvDetail, tvLabel1, tvTitle);
    }
    // getResourceName gives the package:type/entry form. For example, a missing sl_card yields a
    // message ending in id/sl_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
