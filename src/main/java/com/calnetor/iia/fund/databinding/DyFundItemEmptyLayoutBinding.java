/*
 * Binds the dy_fund_item_empty_layout layout, whose root is itself an AppCompatTextView. No child
 * lookup is done. bind checks the root for null and exposes the same text view through both
 * getRoot and the tvEmpty field.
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

public final class DyFundItemEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private DyFundItemEmptyLayoutBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundItemEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundItemEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, this returns the text view itself. The parent, if any, only
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.dy_fund_item_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundItemEmptyLayoutBinding bind(@NonNull View rootView) {
    // No ids are searched, so this explicit null test is the only validation before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvEmpty is the root cast to a text view, so tvEmpty and rootView are always the same object.
    // A root of any other type fails here with a ClassCastException.
    AppCompatTextView tvEmpty = (AppCompatTextView) rootView;

    return new DyFundItemEmptyLayoutBinding((AppCompatTextView) rootView, tvEmpty);
  }
}
