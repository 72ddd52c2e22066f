/*
 * Binds the report_empty_status_layout layout to typed fields for its image and hint text. The
 * inflate overloads inflate the layout, optionally attach it, and pass it to bind. bind requires
 * both views and throws a NullPointerException naming the first id it cannot find.
 */
package com.calnetor.iia.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.report.R;

public final class ReportEmptyStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmptyVideo;

  @NonNull
  public final AppCompatTextView tvEmptyHint;

  private ReportEmptyStatusLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ReportEmptyStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportEmptyStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the returned view. That is what bind casts and
    // what getRoot later returns.
    View root = inflater.inflate(R.layout.report_empty_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportEmptyStatusLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_empty_video;
      AppCompatImageView ivEmptyVideo = rootView.findViewById(id);
      if (ivEmptyVideo == null) {
        // A missing image ends the lookup here, so the hint text is not checked.
        break missingId;
      }

      id = R.id.tv_empty_hint;
      AppCompatTextView tvEmptyHint = rootView.findViewById(id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match the type returned by getRoot.
      return new ReportEmptyStatusLayoutBinding((ConstraintLayout) rootView, ivEmptyVideo,
          tvEmptyHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the failing id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
