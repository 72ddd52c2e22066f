/*
 * Gives typed access to dy_fund_org_content_layout, a ShadowLayout root with fourteen public view
 * fields. inflate builds the tree and hands it to bind. bind resolves each child by ID in a fixed
 * order, stops at the first absent one and throws a NullPointerException carrying that ID's
 * resource name. Once an instance exists, every field is non-null and points into the same tree,
 * so callers set text, images and visibility without further lookups.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;
import com.calnetor.iia.module_common.view.ShadowLayout;

public final class DyFundOrgContentLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed publicly as llContent.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout imgParent;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final AppCompatImageView ivTipsIcon;

  @NonNull
  public final View lineVc;

  /**
   * Not found by ID: bind stores the root itself here, so llContent and getRoot() are one view and
   * a change through either affects both.
   */
  @NonNull
  public final ShadowLayout llContent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvInfoKey1;

  @NonNull
  public final AppCompatTextView tvInfoKey2;

  @NonNull
  public final AppCompatTextView tvInfoValue1;

  @NonNull
  public final AppCompatTextView tvInfoValue2;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNewTag;

  @NonNull
  public final View vImportantInfo;

  private DyFundOrgContentLayoutBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout imgParent, @NonNull AppCompatImageView ivImg,
      @NonNull AppCompatImageView ivTipsIcon, @NonNull View lineVc,
      @NonNull ShadowLayout llContent, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvInfoKey1,
      @NonNull AppCompatTextView tvInfoKey2, @NonNull AppCompatTextView tvInfoValue1,
      @NonNull AppCompatTextView tvInfoValue2, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNewTag, @NonNull View vImportantInfo) {
    this.rootView = rootView;
    this.imgParent = imgParent;
    this.ivImg = ivImg;
    this.ivTipsIcon = ivTipsIcon;
    this.lineVc = lineVc;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvInfoKey1 = tvInfoKey1;
    this.tvInfoKey2 = tvInfoKey2;
    this.tvInfoValue1 = tvInfoValue1;
    this.tvInfoValue2 = tvInfoValue2;
    this.tvName = tvName;
    this.tvNewTag = tvNewTag;
    this.vImportantInfo = vImportantInfo;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundOrgContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundOrgContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent without attaching makes the root receive layout params generated by parent, so
    // its layout_width and layout_height are honoured. The addView below attaches it only when
    // asked and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dy_fund_org_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundOrgContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the null test, so a break out of this labelled block
    // leaves id naming the missing view for the message below.
    missingId: {
      id = R.id.img_parent;
      ShadowLayout imgParent = rootView.findViewById(id);
      if (imgParent == null) {
        break missingId;
      }

      id = R.id.iv_img;
      AppCompatImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_tips_icon;
      AppCompatImageView ivTipsIcon = rootView.findViewById(id);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.line_vc;
      View lineVc = rootView.findViewById(id);
      if (lineVc == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so this step has no null check and can never
      // take the missing-ID path. A root that is not a ShadowLayout fails with ClassCastException
      // here, before the remaining lookups.
      ShadowLayout llContent = (ShadowLayout) rootView;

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

      id = R.id.tv_info_key_1;
      AppCompatTextView tvInfoKey1 = rootView.findViewById(id);
      if (tvInfoKey1 == null) {
        break missingId;
      }

      id = R.id.tv_info_key_2;
      AppCompatTextView tvInfoKey2 = rootView.findViewById(id);
      if (tvInfoKey2 == null) {
        break missingId;
      }

      id = R.id.tv_info_value_1;
      AppCompatTextView tvInfoValue1 = rootView.findViewById(id);
      if (tvInfoValue1 == null) {
        break missingId;
      }

      id = R.id.tv_info_value_2;
      AppCompatTextView tvInfoValue2 = rootView.findViewById(id);
      if (tvInfoValue2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_new_tag;
      AppCompatTextView tvNewTag = rootView.findViewById(id);
      if (tvNewTag == null) {
        break missingId;
      }

      id = R.id.v_important_info;
      View vImportantInfo = rootView.findViewById(id);
      if (vImportantInfo == null) {
        break missingId;
      }

      // Reached only when all thirteen looked-up views were found; the root cast repeats the one
      // already done for llContent.
      return new DyFundOrgContentLayoutBinding((ShadowLayout) rootView, imgParent, ivImg, ivTipsIcon,
          lineVc, llContent, tvContent, tvDesc, tvInfoKey1, tvInfoKey2, tvInfoValue1, tvInfoValue2,
          tvName, tvNewTag, vImportantInfo);
    }
    // getResourceName turns the integer ID into its full resource name, so an absent tv_desc, for
    // example, produces a message ending in id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
