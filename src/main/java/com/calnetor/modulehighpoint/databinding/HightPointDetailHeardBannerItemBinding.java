/*
 * View binding for hight_point_detail_heard_banner_item that binds only the ConstraintLayout root.
 * No child views are looked up, so bind cannot fail on a missing id, only on a null root or a root
 * of another type.
 */
package com.calnetor.modulehighpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.modulehighpoint.R;

public final class HightPointDetailHeardBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HightPointDetailHeardBannerItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HightPointDetailHeardBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HightPointDetailHeardBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, shapes the root's layout params; attachToParent decides whether addView runs
    // below.
    View root = inflater.inflate(R.layout.hight_point_detail_heard_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HightPointDetailHeardBannerItemBinding bind(@NonNull View rootView) {
    // The cast below would let null through into the binding, so a null root is rejected here
    // despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HightPointDetailHeardBannerItemBinding((ConstraintLayout) rootView);
  }
}
