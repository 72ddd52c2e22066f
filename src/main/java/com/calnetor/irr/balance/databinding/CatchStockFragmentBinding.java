/*
 * Holds the four views of the layout under a ConstraintLayout root: a status view, a content
 * group, the potential stock card and a tab layout. The inflate overloads create the view tree and
 * hand it to bind, which checks each id and fills the final fields once. bind also accepts a tree
 * inflated elsewhere.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.blindbox.main.cards.stock.PotentialStockView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for the catch_stock_fragment layout.
 */
public final class CatchStockFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusView commonStatusView;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final PotentialStockView potentialStock;

  @NonNull
  public final TabLayout tabLayout;

  private CatchStockFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull StatusView commonStatusView, @NonNull Group groupContent, @NonNull PotentialStockView potentialStock, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.commonStatusView = commonStatusView;
    this.groupContent = groupContent;
    this.potentialStock = potentialStock;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatchStockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatchStockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout params. Attaching is left to
    // the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.catch_stock_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatchStockFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this block means every view was found. Any null breaks out with id still
    // set to the view just searched. For example, a missing potential_stock reports that id, and
    // tab_layout is never searched.
    missingId: {
      id = R.id.common_status_view;
      StatusView commonStatusView = rootView.findViewById(id);
      if (commonStatusView == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = rootView.findViewById(id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.potential_stock;
      PotentialStockView potentialStock = rootView.findViewById(id);
      if (potentialStock == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new CatchStockFragmentBinding((ConstraintLayout) rootView, commonStatusView, groupContent, potentialStock, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
