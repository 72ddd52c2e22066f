/*
 * Wraps the inflated balance_item_point_receive_layout tree, a ConstraintLayout root with a points
 * text view and a source text view. Both inflate overloads end in bind, which looks up each child
 * by id in field order and either returns a binding holding all of them or throws with the
 * resource name of the first id not found.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

public final class BalanceItemPointReceiveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvSource;

  private BalanceItemPointReceiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPoints, @NonNull AppCompatTextView tvSource) {
    this.rootView = rootView;
    this.tvPoints = tvPoints;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemPointReceiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemPointReceiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params while returning
    // the root itself; attaching happens below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.balance_item_point_receive_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemPointReceiveLayoutBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Any null lookup breaks to the throw after the block; because tv_points is checked first, a
    // layout lacking both views reports tv_points.
    missingId: {
      id = R.id.tv_points;
      AppCompatTextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_source;
      AppCompatTextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      // Both children were found by this point; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new BalanceItemPointReceiveLayoutBinding((ConstraintLayout) rootView, tvPoints,
          tvSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
