/*
 * Binds dy_fund_search_list_activity, a LinearLayout root containing a RecyclerView, a StatusView,
 * a FrameLayout and a DYSearchBar. The inflate overloads build the tree and pass it to bind. bind
 * resolves the four IDs in declaration order and throws a NullPointerException naming the first
 * one absent. The one-argument inflate attaches nothing, so the caller places getRoot() itself.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;
import com.calnetor.iia.module_common.view.DYSearchBar;
import com.calnetor.iia.module_common.view.statusview.StatusView;

public final class DyFundSearchListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commonRecyclerview;

  @NonNull
  public final StatusView commonStatusView;

  /**
   * Only the container is looked up here; its children, if any are added, are not part of this
   * binding.
   */
  @NonNull
  public final FrameLayout flNoDataContainer;

  @NonNull
  public final DYSearchBar searchBar;

  private DyFundSearchListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commonRecyclerview, @NonNull StatusView commonStatusView,
      @NonNull FrameLayout flNoDataContainer, @NonNull DYSearchBar searchBar) {
    this.rootView = rootView;
    this.commonRecyclerview = commonRecyclerview;
    this.commonStatusView = commonStatusView;
    this.flNoDataContainer = flNoDataContainer;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundSearchListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's
    // layout_width and layout_height take effect only once a container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundSearchListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's layout params. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dy_fund_search_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundSearchListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the null check, so a break from this labelled block
    // leaves the missing ID for the message below.
    missingId: {
      id = R.id.common_recyclerview;
      RecyclerView commonRecyclerview = rootView.findViewById(id);
      if (commonRecyclerview == null) {
        break missingId;
      }

      id = R.id.common_status_view;
      StatusView commonStatusView = rootView.findViewById(id);
      if (commonStatusView == null) {
        break missingId;
      }

      id = R.id.fl_no_data_container;
      FrameLayout flNoDataContainer = rootView.findViewById(id);
      if (flNoDataContainer == null) {
        break missingId;
      }

      id = R.id.search_bar;
      DYSearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new DyFundSearchListActivityBinding((LinearLayout) rootView, commonRecyclerview,
          commonStatusView, flNoDataContainer, searchBar);
    }
    // The failing ID is reported by resource name, for example one ending in id/search_bar, rather
    // than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
