/*
 * Binds the dy_fund_main_top_enter layout, whose whole tree is one AppCompatTextView root with no
 * children to look up. bind only checks for null and casts. getRoot returns that text view.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;

public final class DyFundMainTopEnterBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private DyFundMainTopEnterBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundMainTopEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundMainTopEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, and then added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dy_fund_main_top_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundMainTopEnterBinding bind(@NonNull View rootView) {
    // No findViewById runs here, so this explicit check is what makes a null root throw, with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an AppCompatTextView.
    return new DyFundMainTopEnterBinding((AppCompatTextView) rootView);
  }
}
