/*
 * Wraps the header layout, which holds two banner views, a barrier, a linear layout and a default
 * image, behind typed, non-null fields. Both inflate overloads inflate the layout and end in bind,
 * and bind can also be called on a view that already exists. bind looks up each child by id in a
 * fixed order and throws if any is absent, so a returned binding never holds a null view.
 */
package com.calnetor.modulehighpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnetor.modulehighpoint.R;
import com.calnetor.modulehighpoint.widget.HighPointCommonBannerView;

public final class HightPointDetailHeardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HighPointCommonBannerView bannerBottom;

  @NonNull
  public final HighPointCommonBannerView bannerTop;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final LinearLayout fixLayout;

  @NonNull
  public final ImageView imgTopDefault;

  private HightPointDetailHeardBinding(@NonNull ConstraintLayout rootView,
      @NonNull HighPointCommonBannerView bannerBottom, @NonNull HighPointCommonBannerView bannerTop,
      @NonNull Barrier barrierTop, @NonNull LinearLayout fixLayout,
      @NonNull ImageView imgTopDefault) {
    this.rootView = rootView;
    this.bannerBottom = bannerBottom;
    this.bannerTop = bannerTop;
    this.barrierTop = barrierTop;
    this.fixLayout = fixLayout;
    this.imgTopDefault = imgTopDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HightPointDetailHeardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HightPointDetailHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the call returns the
    // layout's own root, which bind needs. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.hight_point_detail_heard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HightPointDetailHeardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks out with id still set, so the later lookups are skipped and only the
    // first missing view is named. For example, if banner_top and fix_layout are both absent, the
    // message names banner_top.
    missingId: {
      id = R.id.banner_bottom;
      HighPointCommonBannerView bannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottom == null) {
        break missingId;
      }

      id = R.id.banner_top;
      HighPointCommonBannerView bannerTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerTop == null) {
        break missingId;
      }

      id = R.id.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.fix_layout;
      LinearLayout fixLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixLayout == null) {
        break missingId;
      }

      id = R.id.img_top_default;
      ImageView imgTopDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgTopDefault == null) {
        break missingId;
      }

      return new HightPointDetailHeardBinding((ConstraintLayout) rootView, bannerBottom, bannerTop,
          barrierTop, fixLayout, imgTopDefault);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
