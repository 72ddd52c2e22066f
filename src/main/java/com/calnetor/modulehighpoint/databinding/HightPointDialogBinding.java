/*
 * Binds a dialog layout whose only exposed view is its ConstraintLayout root. No children are
 * looked up, so bind only checks for null and casts. Both inflate overloads end in bind.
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

public final class HightPointDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HightPointDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HightPointDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HightPointDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is the separate addView
    // call.
    View root = inflater.inflate(R.layout.hight_point_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HightPointDialogBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check and the cast below are the only checks done. A root
    // that is not a ConstraintLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HightPointDialogBinding((ConstraintLayout) rootView);
  }
}
