/*
 * Binds dy_fund_recommend_dialog: a ConstraintLayout root with a RecyclerView, a refresh image, a
 * LinearLayoutCompat, an add-fund text view and an image view whose ID is tv_title. The inflate
 * overloads and bind share one path ending in bind. bind checks the five IDs in declaration order
 * and throws a NullPointerException with the resource name of the first one not found.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;

public final class DyFundRecommendDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView commonRecyclerview;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final LinearLayoutCompat llRefresh;

  @NonNull
  public final AppCompatTextView tvBtnAddFund;

  /**
   * Typed as AppCompatImageView, so callers set a drawable or image on it, not text.
   */
  @NonNull
  public final AppCompatImageView tvTitle;

  private DyFundRecommendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView commonRecyclerview, @NonNull AppCompatImageView ivRefresh,
      @NonNull LinearLayoutCompat llRefresh, @NonNull AppCompatTextView tvBtnAddFund,
      @NonNull AppCompatImageView tvTitle) {
    this.rootView = rootView;
    this.commonRecyclerview = commonRecyclerview;
    this.ivRefresh = ivRefresh;
    this.llRefresh = llRefresh;
    this.tvBtnAddFund = tvBtnAddFund;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent-generated layout params.
    // Attaching is then done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dy_fund_recommend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundRecommendDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id first; a break from this labelled block therefore leaves
    // the failing ID available for the error message.
    missingId: {
      id = R.id.common_recyclerview;
      RecyclerView commonRecyclerview = rootView.findViewById(id);
      if (commonRecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayoutCompat llRefresh = rootView.findViewById(id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.tv_btn_add_fund;
      AppCompatTextView tvBtnAddFund = rootView.findViewById(id);
      if (tvBtnAddFund == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // findViewById is generic, so the result is cast to AppCompatImageView at this assignment; a
      // view of another type under tv_title fails here with ClassCastException.
      AppCompatImageView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DyFundRecommendDialogBinding((ConstraintLayout) rootView, commonRecyclerview,
          ivRefresh, llRefresh, tvBtnAddFund, tvTitle);
    }
    // The numeric ID is turned into its resource name, for example one ending in
    // id/tv_btn_add_fund, and the construction fails with a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
