/*
 * Inflates the balance_points_empty_status_view layout, or binds a view from it, and keeps its
 * LinearLayout root and the icon, progress bar and two text views found in it. Both inflate
 * methods end in bind. bind checks iv_icon, pb_progressBar, tv_btn_refresh and tv_content in that
 * order, and an instance exists only when all four are found.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

public final class BalancePointsEmptyStatusViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar pbProgressBar;

  @NonNull
  public final TextView tvBtnRefresh;

  @NonNull
  public final TextView tvContent;

  private BalancePointsEmptyStatusViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ProgressBar pbProgressBar,
      @NonNull TextView tvBtnRefresh, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.pbProgressBar = pbProgressBar;
    this.tvBtnRefresh = tvBtnRefresh;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalancePointsEmptyStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalancePointsEmptyStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.balance_points_empty_status_view, parent, false);
    // Inflation used the parent only for layout params, so attaching happens here and only on
    // request. A true attachToParent with a null parent would fail at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalancePointsEmptyStatusViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pb_progressBar;
      ProgressBar pbProgressBar = rootView.findViewById(id);
      if (pbProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_btn_refresh;
      TextView tvBtnRefresh = rootView.findViewById(id);
      if (tvBtnRefresh == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast needs the layout's top-level element to be a LinearLayout, or it throws
      // ClassCastException.
      return new BalancePointsEmptyStatusViewBinding((LinearLayout) rootView, ivIcon, pbProgressBar,
          tvBtnRefresh, tvContent);
    }
    // id is the last ID set before the break, which is the lookup that returned null; its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
