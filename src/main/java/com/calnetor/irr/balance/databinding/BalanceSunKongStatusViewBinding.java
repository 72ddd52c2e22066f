/*
 * Binds the balance_sun_kong_status_view layout, whose LinearLayout root holds an icon, a
 * RelativeLayout named loadingView and three text views. inflate creates the root and passes it to
 * bind. bind looks up each id in order and either returns a binding with all five views or throws
 * a NullPointerException naming the first missing one.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * The LinearLayout root has no public field of its own and is reached only through getRoot.
 */
public final class BalanceSunKongStatusViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final AppCompatTextView tvBtnRefresh;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTongHuaLoading;

  private BalanceSunKongStatusViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull RelativeLayout loadingView,
      @NonNull AppCompatTextView tvBtnRefresh, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTongHuaLoading) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.loadingView = loadingView;
    this.tvBtnRefresh = tvBtnRefresh;
    this.tvContent = tvContent;
    this.tvTongHuaLoading = tvTongHuaLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceSunKongStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceSunKongStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the new root itself; the optional parent only provides
    // layout params before addView below.
    View root = inflater.inflate(R.layout.balance_sun_kong_status_view, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceSunKongStatusViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RelativeLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_btn_refresh;
      AppCompatTextView tvBtnRefresh = rootView.findViewById(id);
      if (tvBtnRefresh == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tong_hua_loading;
      AppCompatTextView tvTongHuaLoading = rootView.findViewById(id);
      if (tvTongHuaLoading == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass; a root that is not a LinearLayout
      // would then throw ClassCastException.
      return new BalanceSunKongStatusViewBinding((LinearLayout) rootView, ivIcon, loadingView,
          tvBtnRefresh, tvContent, tvTongHuaLoading);
    }
    // Example: if iv_icon and loading_view are found but tv_btn_refresh is not, id is
    // R.id.tv_btn_refresh here and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
