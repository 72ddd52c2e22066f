/*
 * View binding for the live activity layout. It holds the root ConstraintLayout and six child
 * views looked up by id. Callers either use one of the two inflate overloads, which end in bind,
 * or call bind on a view that is already inflated. bind checks the ids in a fixed order and throws
 * on the first one that is absent, so a binding it returns has no null fields.
 */
package com.calnetor.iia.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.common_view.widget.viewpage.DYViewPager;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.video.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusView commonStatusView;

  @NonNull
  public final DYTitleBar commonTitleBar;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final DYViewPager tabViewpage;

  private ActivityLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusView commonStatusView, @NonNull DYTitleBar commonTitleBar,
      @NonNull View dividerView, @NonNull Group groupContent, @NonNull SlidingTabLayout tabLayout,
      @NonNull DYViewPager tabViewpage) {
    this.rootView = rootView;
    this.commonStatusView = commonStatusView;
    this.commonTitleBar = commonTitleBar;
    this.dividerView = dividerView;
    this.groupContent = groupContent;
    this.tabLayout = tabLayout;
    this.tabViewpage = tabViewpage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflate call returns the layout root rather than the
    // parent, and bind receives that root. Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. Each failed lookup breaks out while id still holds the id that returned null,
    // and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.common_status_view;
      StatusView commonStatusView = rootView.findViewById(id);
      if (commonStatusView == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      DYTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = rootView.findViewById(id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_viewpage;
      DYViewPager tabViewpage = rootView.findViewById(id);
      if (tabViewpage == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A root of any other type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityLiveBinding((ConstraintLayout) rootView, commonStatusView, commonTitleBar,
          dividerView, groupContent, tabLayout, tabViewpage);
    }
    // Reached only through a break. The resource name of the missing id is put into the exception,
    // so a layout without the tab view pager fails with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
