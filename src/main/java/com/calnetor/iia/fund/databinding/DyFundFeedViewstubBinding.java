/*
 * Binds the dy_fund_feed_viewstub layout, which exposes only its LinearLayout root and no child
 * views. The inflate overloads inflate the layout and pass the root to bind, which just checks it
 * for null and casts it.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;

public final class DyFundFeedViewstubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DyFundFeedViewstubBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundFeedViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundFeedViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, and the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.dy_fund_feed_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundFeedViewstubBinding bind(@NonNull View rootView) {
    // With no ids to look up, the only validation is this explicit null test. It throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new DyFundFeedViewstubBinding((LinearLayout) rootView);
  }
}
