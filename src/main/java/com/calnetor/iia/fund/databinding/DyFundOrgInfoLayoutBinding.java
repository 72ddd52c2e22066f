/*
 * Binds dy_fund_org_info_layout, a ShadowLayout root holding two included cards, a constraint
 * Group and recommendation image and text views. bind looks up each child in order. For the two
 * cards it passes the found view to DyFundItemOrgLayoutBinding.bind, so callers reach the card
 * contents through cardOrg1 and cardOrg2 rather than raw views. A missing ID at any step ends
 * construction with a NullPointerException naming that resource.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;
import com.calnetor.iia.module_common.view.ShadowLayout;

public final class DyFundOrgInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Holds a nested binding built from the view with ID card_org_1, not the view itself.
   */
  @NonNull
  public final DyFundItemOrgLayoutBinding cardOrg1;

  @NonNull
  public final DyFundItemOrgLayoutBinding cardOrg2;

  /**
   * A ConstraintLayout Group, so setting its visibility changes the visibility of all views it
   * references together.
   */
  @NonNull
  public final Group groupTopArea;

  @NonNull
  public final AppCompatImageView ivRecommendImg;

  @NonNull
  public final ShadowLayout llContent;

  @NonNull
  public final AppCompatTextView tvRecommendContent;

  @NonNull
  public final AppCompatTextView tvRecommendLabel;

  @NonNull
  public final AppCompatTextView tvRecommendTime;

  private DyFundOrgInfoLayoutBinding(@NonNull ShadowLayout rootView,
      @NonNull DyFundItemOrgLayoutBinding cardOrg1, @NonNull DyFundItemOrgLayoutBinding cardOrg2,
      @NonNull Group groupTopArea, @NonNull AppCompatImageView ivRecommendImg,
      @NonNull ShadowLayout llContent, @NonNull AppCompatTextView tvRecommendContent,
      @NonNull AppCompatTextView tvRecommendLabel, @NonNull AppCompatTextView tvRecommendTime) {
    this.rootView = rootView;
    this.cardOrg1 = cardOrg1;
    this.cardOrg2 = cardOrg2;
    this.groupTopArea = groupTopArea;
    this.ivRecommendImg = ivRecommendImg;
    this.llContent = llContent;
    this.tvRecommendContent = tvRecommendContent;
    this.tvRecommendLabel = tvRecommendLabel;
    this.tvRecommendTime = tvRecommendTime;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundOrgInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundOrgInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent-generated layout params. The
    // explicit addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dy_fund_org_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundOrgInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The null check comes before the nested bind call, so an absent card is reported by this
      // method under card_org_1's name.
      id = R.id.card_org_1;
      View cardOrg1 = rootView.findViewById(id);
      if (cardOrg1 == null) {
        break missingId;
      }
      DyFundItemOrgLayoutBinding binding_cardOrg1 = DyFundItemOrgLayoutBinding.bind(cardOrg1);

      id = R.id.card_org_2;
      View cardOrg2 = rootView.findViewById(id);
      if (cardOrg2 == null) {
        break missingId;
      }
      DyFundItemOrgLayoutBinding binding_cardOrg2 = DyFundItemOrgLayoutBinding.bind(cardOrg2);

      id = R.id.group_top_area;
      Group groupTopArea = rootView.findViewById(id);
      if (groupTopArea == null) {
        break missingId;
      }

      id = R.id.iv_recommend_img;
      AppCompatImageView ivRecommendImg = rootView.findViewById(id);
      if (ivRecommendImg == null) {
        break missingId;
      }

      // Assigned from the root without any lookup, so llContent and getRoot() refer to the same
      // ShadowLayout.
      ShadowLayout llContent = (ShadowLayout) rootView;

      id = R.id.tv_recommend_content;
      AppCompatTextView tvRecommendContent = rootView.findViewById(id);
      if (tvRecommendContent == null) {
        break missingId;
      }

      id = R.id.tv_recommend_label;
      AppCompatTextView tvRecommendLabel = rootView.findViewById(id);
      if (tvRecommendLabel == null) {
        break missingId;
      }

      id = R.id.tv_recommend_time;
      AppCompatTextView tvRecommendTime = rootView.findViewById(id);
      if (tvRecommendTime == null) {
        break missingId;
      }

      return new DyFundOrgInfoLayoutBinding((ShadowLayout) rootView, binding_cardOrg1,
          binding_cardOrg2, groupTopArea, ivRecommendImg, llContent, tvRecommendContent,
          tvRecommendLabel, tvRecommendTime);
    }
    // id still holds the ID whose lookup failed, and its resource name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
