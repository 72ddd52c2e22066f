/*
 * Binds the dy_fund_item_org_clue layout, whose root is a FrameLayout. It exposes an image, a
 * divider view, two shadow layouts, a linear container and three text views as typed fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each child by id
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. The
 * llContent field is the root itself, so it needs no lookup.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;
import com.calnetor.iia.module_common.view.ShadowLayout;

public final class DyFundItemOrgClueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivImg;

  /**
   * Declared as a plain View, so any view type carrying the line1 id satisfies the lookup.
   */
  @NonNull
  public final View line1;

  /**
   * Always the same object as rootView, because bind fills it by casting the root rather than by
   * searching for an id.
   */
  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final LinearLayoutCompat llLayout;

  /**
   * Two separate ShadowLayout fields, each found by its own id, shadow_layout and sl_img.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final ShadowLayout slImg;

  @NonNull
  public final AppCompatTextView tvChannel;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTime;

  private DyFundItemOrgClueBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivImg, @NonNull View line1,
      @NonNull FrameLayout llContent, @NonNull LinearLayoutCompat llLayout,
      @NonNull ShadowLayout shadowLayout, @NonNull ShadowLayout slImg,
      @NonNull AppCompatTextView tvChannel, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.line1 = line1;
    this.llContent = llContent;
    this.llLayout = llLayout;
    this.shadowLayout = shadowLayout;
    this.slImg = slImg;
    this.tvChannel = tvChannel;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundItemOrgClueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundItemOrgClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the FrameLayout root. The parent only provides
    // layout parameters.
    View root = inflater.inflate(R.layout.dy_fund_item_org_clue, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundItemOrgClueBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries the id of the lookup that returned null. Every lookup
    // assigns id before searching, so the error always names the right view.
    missingId: {
      id = R.id.iv_img;
      AppCompatImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      // The root doubles as the content container, so no id is checked here. id still holds
      // R.id.line1, but this step cannot break.
      FrameLayout llContent = (FrameLayout) rootView;

      // For example, if tv_channel is absent, the lookups for iv_img, line1, ll_layout,
      // shadow_layout and sl_img succeed. id then becomes R.id.tv_channel and the error reports
      // that id.
      id = R.id.ll_layout;
      LinearLayoutCompat llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = rootView.findViewById(id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.sl_img;
      ShadowLayout slImg = rootView.findViewById(id);
      if (slImg == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      AppCompatTextView tvChannel = rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast again for the root field. A non-FrameLayout root already fails at the
      // llContent cast before any later lookup runs.
      return new DyFundItemOrgClueBinding((FrameLayout) rootView, ivImg, line1, llContent, llLayout,
          shadowLayout, slImg, tvChannel, tvContent, tvTime);
    }
    // getResourceName yields the package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
