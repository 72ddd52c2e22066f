/*
 * Binds the dy_fund_main_golden_select layout, a ConstraintLayout root, to a more button, a fund
 * RecyclerView and a title text view. inflate creates the tree, attaches it to parent only if
 * requested, and then calls bind. bind checks btn_more, rv_funds and tv_title in that order, then
 * builds the binding or throws naming the first id not found.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;

public final class DyFundMainGoldenSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnMore;

  @NonNull
  public final RecyclerView rvFunds;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way in, and every field is non-null once constructed.
   */
  private DyFundMainGoldenSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnMore, @NonNull RecyclerView rvFunds,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.rvFunds = rvFunds;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundMainGoldenSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundMainGoldenSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The view is added separately through addView, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.dy_fund_main_golden_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundMainGoldenSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The ids btn_more, rv_funds and tv_title also occur in the AI select layout. Each binding
      // searches only its own rootView, so the lookups do not cross.
      id = R.id.btn_more;
      AppCompatTextView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.rv_funds;
      RecyclerView rvFunds = rootView.findViewById(id);
      if (rvFunds == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three checks pass. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DyFundMainGoldenSelectBinding((ConstraintLayout) rootView, btnMore, rvFunds,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
