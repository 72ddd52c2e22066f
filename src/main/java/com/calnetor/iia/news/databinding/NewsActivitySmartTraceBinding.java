/*
 * Binds a coordinator-rooted screen layout to twenty typed public fields, covering an app bar with
 * a collapsing toolbar, a pull-to-refresh list, a status view, filter and push bars, an
 * empty-state scroll view and several labels. inflate builds the tree from
 * R.layout.news_activity_smart_trace and hands it to bind. bind looks up nineteen children by ID
 * in field order and uses the root itself as newsClContainer. It either returns an instance whose
 * fields are all non-null or throws a NullPointerException naming the first ID not found.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.button.SwitchButton;
import com.calnetor.iia.module_common.view.pulltorefresh.PullToLoadMoreRecyclerView;
import com.calnetor.iia.module_common.view.pulltorefresh.PullToRefreshFrameLayout;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.trace.main.TraceStatusView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class NewsActivitySmartTraceBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot; the CoordinatorLayout type here is why bind casts
   * the root, and a root of any other type fails that cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final PullToRefreshFrameLayout commonPullToRefresh;

  @NonNull
  public final PullToLoadMoreRecyclerView commonRecyclerview;

  /**
   * Typed as TraceStatusView, so the view carrying common_status_view in this layout must be that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TraceStatusView commonStatusView;

  @NonNull
  public final AppCompatImageView newsBgSmartTraceHeader;

  @NonNull
  public final LinearLayoutCompat newsBgTraceFilter;

  @NonNull
  public final AppCompatImageView newsBtnBack;

  /**
   * Same object as rootView; it is not looked up, so no ID check guards it.
   */
  @NonNull
  public final CoordinatorLayout newsClContainer;

  @NonNull
  public final ConstraintLayout newsClFilterBar;

  /**
   * Declared as plain View, so the lookup accepts any view type under news_filter_under_bg.
   */
  @NonNull
  public final View newsFilterUnderBg;

  @NonNull
  public final SwitchButton newsSbSwitch;

  @NonNull
  public final ConstraintLayout newsSmartTracePushBar;

  @NonNull
  public final NestedScrollView newsSvEmpty;

  @NonNull
  public final AppCompatTextView newsTvFilter;

  @NonNull
  public final AppCompatTextView newsTvTitle;

  @NonNull
  public final AppCompatTextView newsTvTraceLabel;

  @NonNull
  public final AppCompatTextView newsTvTraceLabel1;

  @NonNull
  public final AppCompatTextView newsTvTracePushLabel;

  /**
   * Last in lookup order, so a layout missing only tool_bar passes every earlier check before bind
   * throws for this ID.
   */
  @NonNull
  public final Toolbar toolBar;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance; the
   * argument order must match the field list exactly, since several parameters share a type and a
   * swap would still compile.
   */
  private NewsActivitySmartTraceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull PullToRefreshFrameLayout commonPullToRefresh,
      @NonNull PullToLoadMoreRecyclerView commonRecyclerview,
      @NonNull TraceStatusView commonStatusView, @NonNull AppCompatImageView newsBgSmartTraceHeader,
      @NonNull LinearLayoutCompat newsBgTraceFilter, @NonNull AppCompatImageView newsBtnBack,
      @NonNull CoordinatorLayout newsClContainer, @NonNull ConstraintLayout newsClFilterBar,
      @NonNull View newsFilterUnderBg, @NonNull SwitchButton newsSbSwitch,
      @NonNull ConstraintLayout newsSmartTracePushBar, @NonNull NestedScrollView newsSvEmpty,
      @NonNull AppCompatTextView newsTvFilter, @NonNull AppCompatTextView newsTvTitle,
      @NonNull AppCompatTextView newsTvTraceLabel, @NonNull AppCompatTextView newsTvTraceLabel1,
      @NonNull AppCompatTextView newsTvTracePushLabel, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingLayout = collapsingLayout;
    this.commonPullToRefresh = commonPullToRefresh;
    this.commonRecyclerview = commonRecyclerview;
    this.commonStatusView = commonStatusView;
    this.newsBgSmartTraceHeader = newsBgSmartTraceHeader;
    this.newsBgTraceFilter = newsBgTraceFilter;
    this.newsBtnBack = newsBtnBack;
    this.newsClContainer = newsClContainer;
    this.newsClFilterBar = newsClFilterBar;
    this.newsFilterUnderBg = newsFilterUnderBg;
    this.newsSbSwitch = newsSbSwitch;
    this.newsSmartTracePushBar = newsSmartTracePushBar;
    this.newsSvEmpty = newsSvEmpty;
    this.newsTvFilter = newsTvFilter;
    this.newsTvTitle = newsTvTitle;
    this.newsTvTraceLabel = newsTvTraceLabel;
    this.newsTvTraceLabel1 = newsTvTraceLabel1;
    this.newsTvTracePushLabel = newsTvTracePushLabel;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivitySmartTraceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivitySmartTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent is used only to build the root's layout
    // params; the optional addView below then does the single attach.
    View root = inflater.inflate(R.layout.news_activity_smart_trace, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivitySmartTraceBinding bind(@NonNull View rootView) {
    // Records the ID being resolved, so the code after the block can report which one failed; each
    // assignment comes before its lookup, so every break leaves it set.
    int id;
    // A labelled block instead of nested ifs: any missing view breaks straight to the error path,
    // and the return at the end runs only if all nineteen lookups found a view.
    missingId: {
      id = R.id.app_bar;
      // findViewById searches the root and its descendants and returns the first match; its
      // generic result is cast to the declared type, so a view of another class under this ID
      // throws ClassCastException rather than returning null.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = rootView.findViewById(id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.common_pull_to_refresh;
      PullToRefreshFrameLayout commonPullToRefresh = rootView.findViewById(id);
      if (commonPullToRefresh == null) {
        break missingId;
      }

      id = R.id.common_recyclerview;
      PullToLoadMoreRecyclerView commonRecyclerview = rootView.findViewById(id);
      if (commonRecyclerview == null) {
        break missingId;
      }

      id = R.id.common_status_view;
      TraceStatusView commonStatusView = rootView.findViewById(id);
      if (commonStatusView == null) {
        break missingId;
      }

      id = R.id.news_bg_smart_trace_header;
      AppCompatImageView newsBgSmartTraceHeader = rootView.findViewById(id);
      if (newsBgSmartTraceHeader == null) {
        break missingId;
      }

      id = R.id.news_bg_trace_filter;
      LinearLayoutCompat newsBgTraceFilter = rootView.findViewById(id);
      if (newsBgTraceFilter == null) {
        break missingId;
      }

      id = R.id.news_btn_back;
      AppCompatImageView newsBtnBack = rootView.findViewById(id);
      if (newsBtnBack == null) {
        break missingId;
      }

      // Placed between lookups but does not touch id, so a failure in the next lookup still
      // reports news_cl_filter_bar and never the root.
      CoordinatorLayout newsClContainer = (CoordinatorLayout) rootView;

      id = R.id.news_cl_filter_bar;
      ConstraintLayout newsClFilterBar = rootView.findViewById(id);
      if (newsClFilterBar == null) {
        break missingId;
      }

      id = R.id.news_filter_under_bg;
      View newsFilterUnderBg = rootView.findViewById(id);
      if (newsFilterUnderBg == null) {
        break missingId;
      }

      id = R.id.news_sb_switch;
      SwitchButton newsSbSwitch = rootView.findViewById(id);
      if (newsSbSwitch == null) {
        break missingId;
      }

      id = R.id.news_smart_trace_push_bar;
      ConstraintLayout newsSmartTracePushBar = rootView.findViewById(id);
      if (newsSmartTracePushBar == null) {
        break missingId;
      }

      id = R.id.news_sv_empty;
      NestedScrollView newsSvEmpty = rootView.findViewById(id);
      if (newsSvEmpty == null) {
        break missingId;
      }

      id = R.id.news_tv_filter;
      AppCompatTextView newsTvFilter = rootView.findViewById(id);
      if (newsTvFilter == null) {
        break missingId;
      }

      id = R.id.news_tv_title;
      AppCompatTextView newsTvTitle = rootView.findViewById(id);
      if (newsTvTitle == null) {
        break missingId;
      }

      id = R.id.news_tv_trace_label;
      AppCompatTextView newsTvTraceLabel = rootView.findViewById(id);
      if (newsTvTraceLabel == null) {
        break missingId;
      }

      id = R.id.news_tv_trace_label1;
      AppCompatTextView newsTvTraceLabel1 = rootView.findViewById(id);
      if (newsTvTraceLabel1 == null) {
        break missingId;
      }

      id = R.id.news_tv_trace_push_label;
      AppCompatTextView newsTvTracePushLabel = rootView.findViewById(id);
      if (newsTvTracePushLabel == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Both rootView and newsClContainer receive the root, one through this cast and one through
      // the earlier local, so the two fields hold the same object.
      return new NewsActivitySmartTraceBinding((CoordinatorLayout) rootView, appBar,
          collapsingLayout, commonPullToRefresh, commonRecyclerview, commonStatusView,
          newsBgSmartTraceHeader, newsBgTraceFilter, newsBtnBack, newsClContainer, newsClFilterBar,
          newsFilterUnderBg, newsSbSwitch, newsSmartTracePushBar, newsSvEmpty, newsTvFilter,
          newsTvTitle, newsTvTraceLabel, newsTvTraceLabel1, newsTvTracePushLabel, toolBar);
    }
    // Reached only by a break; e.g. if news_sv_empty is absent, the thirteen lookups before it
    // succeed and the message carries its package:id/news_sv_empty resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
