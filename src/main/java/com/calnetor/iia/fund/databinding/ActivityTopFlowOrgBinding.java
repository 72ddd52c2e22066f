/*
 * Binds the activity_top_flow_org layout, whose root is a CoordinatorLayout, and exposes its app
 * bar, collapsing toolbar, search bar parts, tab layout, view pager and toolbar as typed fields.
 * Both inflate overloads inflate the layout and pass its root to bind, which is also the entry
 * point for a root inflated elsewhere. bind resolves the views in a fixed order and throws a
 * NullPointerException with the resource name of the first id it cannot find. As a result, every
 * field of a returned binding is non-null.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.viewpage.DYViewPager;
import com.calnetor.iia.fund.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityTopFlowOrgBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * clContent is never looked up by id. It is the same object as rootView, so both fields always
   * point at one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final AppCompatTextView dySearchBarEdtInput;

  @NonNull
  public final LinearLayoutCompat dySearchBarLl;

  @NonNull
  public final AppCompatImageView dySearchBarTvLeft;

  @NonNull
  public final DYViewPager modulecommonTabViewpage;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  private ActivityTopFlowOrgBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout clContent,
      @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull AppCompatTextView dySearchBarEdtInput,
      @NonNull LinearLayoutCompat dySearchBarLl, @NonNull AppCompatImageView dySearchBarTvLeft,
      @NonNull DYViewPager modulecommonTabViewpage, @NonNull SlidingTabLayout tabLayout,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clContent = clContent;
    this.collapsingLayout = collapsingLayout;
    this.dySearchBarEdtInput = dySearchBarEdtInput;
    this.dySearchBarLl = dySearchBarLl;
    this.dySearchBarTvLeft = dySearchBarTvLeft;
    this.modulecommonTabViewpage = modulecommonTabViewpage;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopFlowOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopFlowOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToRoot false, the inflater
    // returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_top_flow_org, parent, false);
    // Requires a non-null parent. The one-argument overload passes null with false, so it skips
    // this step.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopFlowOrgBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the constructor and lands on the error path, with
    // id still set to the lookup that returned null.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // No search is done here because the root itself is the content view. id still holds
      // R.id.app_bar at this point, but this step cannot break.
      CoordinatorLayout clContent = (CoordinatorLayout) rootView;

      // From here on, each id is assigned right before its lookup. For example, if tab_layout is
      // absent, the first six lookups succeed, id becomes R.id.tab_layout, and the error names
      // that id.
      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = rootView.findViewById(id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.dy_search_bar_edt_input;
      AppCompatTextView dySearchBarEdtInput = rootView.findViewById(id);
      if (dySearchBarEdtInput == null) {
        break missingId;
      }

      id = R.id.dy_search_bar_ll;
      LinearLayoutCompat dySearchBarLl = rootView.findViewById(id);
      if (dySearchBarLl == null) {
        break missingId;
      }

      id = R.id.dy_search_bar_tv_left;
      AppCompatImageView dySearchBarTvLeft = rootView.findViewById(id);
      if (dySearchBarTvLeft == null) {
        break missingId;
      }

      id = R.id.modulecommon_tab_viewpage;
      DYViewPager modulecommonTabViewpage = rootView.findViewById(id);
      if (modulecommonTabViewpage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so a root that is not a
      // CoordinatorLayout already fails earlier, at the clContent cast.
      return new ActivityTopFlowOrgBinding((CoordinatorLayout) rootView, appBar, clContent,
          collapsingLayout, dySearchBarEdtInput, dySearchBarLl, dySearchBarTvLeft,
          modulecommonTabViewpage, tabLayout, toolBar);
    }
    // getResourceName gives the readable package:type/entry form of the failing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
