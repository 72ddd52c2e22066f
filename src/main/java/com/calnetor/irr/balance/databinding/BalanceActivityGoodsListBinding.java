/*
 * Turns the balance_activity_goods_list layout into a holder object with typed references to its
 * views. inflate builds the view tree and passes its root to bind. bind looks up the single
 * required FrameLayout child and stores it, together with the root, in final fields. Callers use
 * getRoot as the content view and balanceFlContainer to reach the child, and bind throws if that
 * child is absent.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

public final class BalanceActivityGoodsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout balanceFlContainer;

  private BalanceActivityGoodsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout balanceFlContainer) {
    this.rootView = rootView;
    this.balanceFlContainer = balanceFlContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, which is what bind needs; parent only supplies layout params. When attachToParent is
    // true, parent must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.balance_activity_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceActivityGoodsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.balance_fl_container;
      FrameLayout balanceFlContainer = rootView.findViewById(id);
      if (balanceFlContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root class raises
      // ClassCastException here instead of the missing-view exception.
      return new BalanceActivityGoodsListBinding((ConstraintLayout) rootView, balanceFlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
