/*
 * Inflates news_popup_trace_filter_layout, a ConstraintLayout root holding one RecyclerView, and
 * keeps a typed reference to that list. bind does the single id lookup and either builds the
 * binding or throws, naming the missing id.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.news.R;

public final class NewsPopupTraceFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView newsRvTraceFilter;

  private NewsPopupTraceFilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView newsRvTraceFilter) {
    this.rootView = rootView;
    this.newsRvTraceFilter = newsRvTraceFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsPopupTraceFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, leaving the caller to place the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsPopupTraceFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_popup_trace_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsPopupTraceFilterLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // With one lookup, id can only hold news_rv_trace_filter when the block is left early.
    missingId: {
      id = R.id.news_rv_trace_filter;
      RecyclerView newsRvTraceFilter = rootView.findViewById(id);
      if (newsRvTraceFilter == null) {
        break missingId;
      }

      // The cast needs the passed root to be a ConstraintLayout, so calling bind on any other root
      // type throws ClassCastException.
      return new NewsPopupTraceFilterLayoutBinding((ConstraintLayout) rootView, newsRvTraceFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
