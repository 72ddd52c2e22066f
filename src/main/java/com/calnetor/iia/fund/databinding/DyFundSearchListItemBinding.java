/*
 * Binds one row of a fund search list. It inflates R.layout.dy_fund_search_list_item and holds the
 * RelativeLayout root, one image view and two text views in final fields. Both inflate overloads
 * inflate without attaching, add the root to the parent themselves when asked, and pass the view
 * to bind. bind is the only caller of the private constructor, so an instance exists only after
 * all three child views are found.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;

public final class DyFundSearchListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddFund;

  @NonNull
  public final AppCompatTextView tvFundCode;

  @NonNull
  public final AppCompatTextView tvFundName;

  private DyFundSearchListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivAddFund, @NonNull AppCompatTextView tvFundCode,
      @NonNull AppCompatTextView tvFundName) {
    this.rootView = rootView;
    this.ivAddFund = ivAddFund;
    this.tvFundCode = tvFundCode;
    this.tvFundName = tvFundName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater use the parent for layout
    // params, while the add itself is left to the check below.
    View root = inflater.inflate(R.layout.dy_fund_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundSearchListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the first view that
    // was not found, and later views are never searched.
    missingId: {
      id = R.id.iv_add_fund;
      AppCompatImageView ivAddFund = rootView.findViewById(id);
      if (ivAddFund == null) {
        break missingId;
      }

      id = R.id.tv_fund_code;
      AppCompatTextView tvFundCode = rootView.findViewById(id);
      if (tvFundCode == null) {
        break missingId;
      }

      id = R.id.tv_fund_name;
      AppCompatTextView tvFundName = rootView.findViewById(id);
      if (tvFundName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type makes this
      // throw ClassCastException instead of returning.
      return new DyFundSearchListItemBinding((RelativeLayout) rootView, ivAddFund, tvFundCode,
          tvFundName);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
