/*
 * View binding for high_point_common_item_banner_view. Its root is itself the banner image, so
 * rootView and ivBanner refer to the same AppCompatImageView. inflate creates the view and bind
 * only casts it, with no child lookups.
 */
package com.calnetor.modulehighpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.modulehighpoint.R;

public final class HighPointCommonItemBannerViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivBanner;

  private HighPointCommonItemBannerViewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HighPointCommonItemBannerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighPointCommonItemBannerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching is done by addView below.
    View root = inflater.inflate(R.layout.high_point_common_item_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighPointCommonItemBannerViewBinding bind(@NonNull View rootView) {
    // The casts below would pass null straight through, so a null root is rejected here despite
    // @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup here: the root is the banner view, and a root of any other type fails
    // this cast.
    AppCompatImageView ivBanner = (AppCompatImageView) rootView;

    return new HighPointCommonItemBannerViewBinding((AppCompatImageView) rootView, ivBanner);
  }
}
