/*
 * Binds the dy_fund_main_activity layout, whose root FrameLayout is itself the container exposed
 * as flContainer. bind looks up no children, so apart from the null check and the cast it cannot
 * fail. getRoot and flContainer return the same object.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;

public final class DyFundMainActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private DyFundMainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_fund_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundMainActivityBinding bind(@NonNull View rootView) {
    // There is no findViewById call here that would fail on a null root, so the null check is what
    // makes a null argument throw, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, not a child looked up by id, so rootView and flContainer
    // reference one FrameLayout.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new DyFundMainActivityBinding((FrameLayout) rootView, flContainer);
  }
}
