/*
 * Binds the dy_fund_empty_status_layout layout, a ConstraintLayout root with an image view and a
 * hint text view. Both inflate overloads inflate the layout and delegate to bind, which looks up
 * both children by id. If either one is absent, bind throws a NullPointerException naming that id
 * instead of returning a partial binding.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;

public final class DyFundEmptyStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmptyVideo;

  @NonNull
  public final AppCompatTextView tvEmptyHint;

  private DyFundEmptyStatusLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmptyVideo, @NonNull AppCompatTextView tvEmptyHint) {
    this.rootView = rootView;
    this.ivEmptyVideo = ivEmptyVideo;
    this.tvEmptyHint = tvEmptyHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundEmptyStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundEmptyStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root that bind needs. The parent, which may
    // be null, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dy_fund_empty_status_layout, parent, false);
    // This branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundEmptyStatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_empty_video, then tv_empty_hint. If only the hint view is
    // absent, id is R.id.tv_empty_hint when the break exits this block.
    missingId: {
      id = R.id.iv_empty_video;
      AppCompatImageView ivEmptyVideo = rootView.findViewById(id);
      if (ivEmptyVideo == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      AppCompatTextView tvEmptyHint = rootView.findViewById(id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new DyFundEmptyStatusLayoutBinding((ConstraintLayout) rootView, ivEmptyVideo,
          tvEmptyHint);
    }
    // The failing id is turned into its resource name so the message identifies which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
