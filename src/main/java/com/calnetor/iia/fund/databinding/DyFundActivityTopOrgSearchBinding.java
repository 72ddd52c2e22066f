/*
 * Binds the dy_fund_activity_top_org_search layout, a LinearLayout root holding a frame container,
 * a recycler view and a search bar. Both inflate overloads inflate the layout without attaching it
 * through the inflater and then call bind. bind finds the three children by id in order and throws
 * a NullPointerException naming the first absent id, so no binding is built with a missing view.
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

import com.calnetor.common_view.widget.DYSearchBar;
import com.calnetor.iia.fund.R;

public final class DyFundActivityTopOrgSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final DYSearchBar searchBar;

  private DyFundActivityTopOrgSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RecyclerView rvContent,
      @NonNull DYSearchBar searchBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rvContent = rvContent;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundActivityTopOrgSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundActivityTopOrgSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root and not the parent. The parent
    // is used only for layout parameters.
    View root = inflater.inflate(R.layout.dy_fund_activity_top_org_search, parent, false);
    // Attaching is a separate step so bind still gets the layout root. parent must be non-null
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundActivityTopOrgSearchBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup. A break therefore reports exactly the view
    // that was not found.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.search_bar;
      DYSearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new DyFundActivityTopOrgSearchBinding((LinearLayout) rootView, flContainer, rvContent,
          searchBar);
    }
    // Converts the failing numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
