/*
 * Inflates balance_dialog_experience_info and stores its four child views in final fields under a
 * LinearLayout root. Callers either go through inflate or call bind on a view they already have.
 * bind checks iv_close, tv_title, tv_expire_time and tv_btn_confirm in that order and throws for
 * the first one that is absent.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * Holds the views of balance_dialog_experience_info: the close icon, the title, the trial length and the confirm button, all required.
 */
public final class BalanceDialogExperienceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvBtnConfirm;

  private BalanceDialogExperienceInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull TextView tvExpireTime, @NonNull TextView tvBtnConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvExpireTime = tvExpireTime;
    this.tvBtnConfirm = tvBtnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceDialogExperienceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand form with no parent and no attachment, so placing getRoot() in a view hierarchy is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceDialogExperienceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.balance_dialog_experience_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceDialogExperienceInfoBinding bind(@NonNull View rootView) {
    // Reassigned before every findViewById, so the code after the labelled block always knows
    // which lookup broke out.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = rootView.findViewById(id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_btn_confirm;
      TextView tvBtnConfirm = rootView.findViewById(id);
      if (tvBtnConfirm == null) {
        break missingId;
      }

      return new BalanceDialogExperienceInfoBinding((LinearLayout) rootView, ivClose, tvTitle, tvExpireTime, tvBtnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name. A layout without
    // tv_expire_time therefore fails here at bind time, before any caller touches a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
