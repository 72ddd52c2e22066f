/*
 * Wraps the inflated balance_item_risk_stock_warn tree: a ConstraintLayout root, two vertical
 * guidelines and four label text views. Both inflate overloads pass the root to bind, which
 * exposes the root a second time as clContent and then resolves the six children by id in field
 * order. It returns a binding only when every child is found and otherwise throws with the
 * resource name of the first missing id.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

public final class BalanceItemRiskStockWarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Guideline glV05;

  @NonNull
  public final Guideline glV75;

  @NonNull
  public final AppCompatTextView tvLabel01;

  @NonNull
  public final AppCompatTextView tvLabel02;

  @NonNull
  public final AppCompatTextView tvLabel03;

  @NonNull
  public final AppCompatTextView tvLabel04;

  private BalanceItemRiskStockWarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Guideline glV05, @NonNull Guideline glV75,
      @NonNull AppCompatTextView tvLabel01, @NonNull AppCompatTextView tvLabel02,
      @NonNull AppCompatTextView tvLabel03, @NonNull AppCompatTextView tvLabel04) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.glV05 = glV05;
    this.glV75 = glV75;
    this.tvLabel01 = tvLabel01;
    this.tvLabel02 = tvLabel02;
    this.tvLabel03 = tvLabel03;
    this.tvLabel04 = tvLabel04;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemRiskStockWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemRiskStockWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields parent-matched layout params while returning
    // the root itself; attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_item_risk_stock_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemRiskStockWarnBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Any null lookup breaks to the throw after the block. Order is gl_v_05, gl_v_75, then
      // labels 01 to 04, so a layout missing gl_v_75 and tv_label_03 reports gl_v_75.
      id = R.id.gl_v_05;
      Guideline glV05 = rootView.findViewById(id);
      if (glV05 == null) {
        break missingId;
      }

      id = R.id.gl_v_75;
      Guideline glV75 = rootView.findViewById(id);
      if (glV75 == null) {
        break missingId;
      }

      id = R.id.tv_label_01;
      AppCompatTextView tvLabel01 = rootView.findViewById(id);
      if (tvLabel01 == null) {
        break missingId;
      }

      id = R.id.tv_label_02;
      AppCompatTextView tvLabel02 = rootView.findViewById(id);
      if (tvLabel02 == null) {
        break missingId;
      }

      id = R.id.tv_label_03;
      AppCompatTextView tvLabel03 = rootView.findViewById(id);
      if (tvLabel03 == null) {
        break missingId;
      }

      id = R.id.tv_label_04;
      AppCompatTextView tvLabel04 = rootView.findViewById(id);
      if (tvLabel04 == null) {
        break missingId;
      }

      // clContent and the first argument are the same root object.
      return new BalanceItemRiskStockWarnBinding((ConstraintLayout) rootView, clContent, glV05,
          glV75, tvLabel01, tvLabel02, tvLabel03, tvLabel04);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
