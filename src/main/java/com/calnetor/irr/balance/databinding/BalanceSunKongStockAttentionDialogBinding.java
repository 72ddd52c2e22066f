/*
 * Binds the balance_sun_kong_stock_attention_dialog layout, a RelativeLayout root with four text
 * views. Either inflate overload inflates the layout and calls bind. bind finds each of the four
 * ids in a fixed order and builds the binding only if all exist; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

public final class BalanceSunKongStockAttentionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvBtnCancel;

  @NonNull
  public final AppCompatTextView tvBtnConfirm;

  @NonNull
  public final AppCompatTextView tvNotAttention;

  @NonNull
  public final AppCompatTextView tvSunKongDesc;

  /**
   * Private; bind is the only caller and passes the views only after each was found, so every
   * field is non-null.
   */
  private BalanceSunKongStockAttentionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvBtnCancel, @NonNull AppCompatTextView tvBtnConfirm,
      @NonNull AppCompatTextView tvNotAttention, @NonNull AppCompatTextView tvSunKongDesc) {
    this.rootView = rootView;
    this.tvBtnCancel = tvBtnCancel;
    this.tvBtnConfirm = tvBtnConfirm;
    this.tvNotAttention = tvNotAttention;
    this.tvSunKongDesc = tvSunKongDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller places the returned root itself.
   */
  @NonNull
  public static BalanceSunKongStockAttentionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceSunKongStockAttentionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root comes back rather than the parent; parent, when given,
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.balance_sun_kong_stock_attention_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceSunKongStockAttentionDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return and lands on the error lines, with id
    // naming the lookup that failed, e.g. R.id.tv_not_attention when only that view is missing.
    missingId: {
      id = R.id.tv_btn_cancel;
      AppCompatTextView tvBtnCancel = rootView.findViewById(id);
      if (tvBtnCancel == null) {
        break missingId;
      }

      id = R.id.tv_btn_confirm;
      AppCompatTextView tvBtnConfirm = rootView.findViewById(id);
      if (tvBtnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_not_attention;
      AppCompatTextView tvNotAttention = rootView.findViewById(id);
      if (tvNotAttention == null) {
        break missingId;
      }

      id = R.id.tv_sun_kong_desc;
      AppCompatTextView tvSunKongDesc = rootView.findViewById(id);
      if (tvSunKongDesc == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every lookup passes, so a missing view is
      // reported first.
      return new BalanceSunKongStockAttentionDialogBinding((RelativeLayout) rootView, tvBtnCancel,
          tvBtnConfirm, tvNotAttention, tvSunKongDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
