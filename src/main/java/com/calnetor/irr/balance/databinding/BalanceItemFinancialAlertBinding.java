/*
 * Wraps balance_item_financial_alert, whose root is a single text view, and exposes that one view
 * both as the root and as tvLabel. bind does no child lookup at all; it only checks and casts the
 * view it is given.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

public final class BalanceItemFinancialAlertBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvLabel;

  private BalanceItemFinancialAlertBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemFinancialAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemFinancialAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching, so the text view itself is returned;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_item_financial_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemFinancialAlertBinding bind(@NonNull View rootView) {
    // In Java, casting null succeeds, so without this check a null root would yield a binding
    // holding null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLabel is the root object itself; a root that is not an AppCompatTextView fails here with
    // ClassCastException.
    AppCompatTextView tvLabel = (AppCompatTextView) rootView;

    return new BalanceItemFinancialAlertBinding((AppCompatTextView) rootView, tvLabel);
  }
}
