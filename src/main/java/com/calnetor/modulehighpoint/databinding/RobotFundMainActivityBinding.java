/*
 * Binds the activity layout and exposes only its LinearLayout root. inflate builds the tree and
 * passes it to bind, which checks for null and casts without looking up any children.
 */
package com.calnetor.modulehighpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.modulehighpoint.R;

public final class RobotFundMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RobotFundMainActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotFundMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotFundMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root. Attaching is done by
    // addView, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.robot_fund_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotFundMainActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The null check above is the only guard before this cast. A root of any type other than
    // LinearLayout throws ClassCastException here.
    return new RobotFundMainActivityBinding((LinearLayout) rootView);
  }
}
