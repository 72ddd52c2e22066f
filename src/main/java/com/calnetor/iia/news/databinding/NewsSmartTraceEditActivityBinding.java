/*
 * Inflates news_smart_trace_edit_activity and gathers its title bar, list, empty-state view,
 * bottom bar pieces and three action text views into one object of typed fields. Both inflate
 * overloads converge on bind, which looks up nine required ids in a fixed order. bind stops at the
 * first id that is absent and throws with its resource name. Only when all nine exist is the
 * ConstraintLayout root cast and the binding built.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.trace.main.TraceStatusView;

public final class NewsSmartTraceEditActivityBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DYTitleBar commonTitleBar;

  @NonNull
  public final View newsBgBottomBar;

  @NonNull
  public final View newsLineBottom;

  @NonNull
  public final View newsLineTop;

  @NonNull
  public final RecyclerView newsRvSmartTraceEdit;

  @NonNull
  public final TraceStatusView newsSvEmpty;

  @NonNull
  public final AppCompatTextView newsTvAddTo;

  @NonNull
  public final AppCompatTextView newsTvDelete;

  @NonNull
  public final AppCompatTextView newsTvSelectAll;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private NewsSmartTraceEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull DYTitleBar commonTitleBar, @NonNull View newsBgBottomBar,
      @NonNull View newsLineBottom, @NonNull View newsLineTop,
      @NonNull RecyclerView newsRvSmartTraceEdit, @NonNull TraceStatusView newsSvEmpty,
      @NonNull AppCompatTextView newsTvAddTo, @NonNull AppCompatTextView newsTvDelete,
      @NonNull AppCompatTextView newsTvSelectAll) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.newsBgBottomBar = newsBgBottomBar;
    this.newsLineBottom = newsLineBottom;
    this.newsLineTop = newsLineTop;
    this.newsRvSmartTraceEdit = newsRvSmartTraceEdit;
    this.newsSvEmpty = newsSvEmpty;
    this.newsTvAddTo = newsTvAddTo;
    this.newsTvDelete = newsTvDelete;
    this.newsTvSelectAll = newsTvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSmartTraceEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without parent layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSmartTraceEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the return value as this layout's
    // root in both attach modes.
    View root = inflater.inflate(R.layout.news_smart_trace_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSmartTraceEditActivityBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Lookups run in declaration order, so if both news_line_bottom and news_line_top are absent,
    // the error names news_line_bottom.
    missingId: {
      id = R.id.common_title_bar;
      DYTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.news_bg_bottom_bar;
      View newsBgBottomBar = rootView.findViewById(id);
      if (newsBgBottomBar == null) {
        break missingId;
      }

      id = R.id.news_line_bottom;
      View newsLineBottom = rootView.findViewById(id);
      if (newsLineBottom == null) {
        break missingId;
      }

      id = R.id.news_line_top;
      View newsLineTop = rootView.findViewById(id);
      if (newsLineTop == null) {
        break missingId;
      }

      id = R.id.news_rv_smart_trace_edit;
      RecyclerView newsRvSmartTraceEdit = rootView.findViewById(id);
      if (newsRvSmartTraceEdit == null) {
        break missingId;
      }

      id = R.id.news_sv_empty;
      // The declared type of the local drives the implicit cast from findViewById. A view with
      // this id of another class throws ClassCastException here.
      TraceStatusView newsSvEmpty = rootView.findViewById(id);
      if (newsSvEmpty == null) {
        break missingId;
      }

      id = R.id.news_tv_add_to;
      AppCompatTextView newsTvAddTo = rootView.findViewById(id);
      if (newsTvAddTo == null) {
        break missingId;
      }

      id = R.id.news_tv_delete;
      AppCompatTextView newsTvDelete = rootView.findViewById(id);
      if (newsTvDelete == null) {
        break missingId;
      }

      id = R.id.news_tv_select_all;
      AppCompatTextView newsTvSelectAll = rootView.findViewById(id);
      if (newsTvSelectAll == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new NewsSmartTraceEditActivityBinding((ConstraintLayout) rootView, commonTitleBar,
          newsBgBottomBar, newsLineBottom, newsLineTop, newsRvSmartTraceEdit, newsSvEmpty,
          newsTvAddTo, newsTvDelete, newsTvSelectAll);
    }
    // For example, a missing news_tv_delete yields a message ending in its package-qualified name
    // id/news_tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
