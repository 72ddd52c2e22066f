/*
 * Binds the news_smart_trace_status_view layout, whose RelativeLayout root holds an empty-state
 * container with an image and a text, plus a progress bar. inflate builds the tree and passes it
 * to bind, which verifies four children by id and then calls the private constructor. Unlike the
 * other fields, newsClTraceStatusRoot is not looked up; it is the root view itself, so it and
 * getRoot return the same object.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.news.R;

/**
 * A view Binding to easily bind a View from generated API
 *
 * @see androidx.viewbinding
 */
public final class NewsSmartTraceStatusViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout newsClEmptyContainer;

  /**
   * Same object as rootView; bind sets it from a cast of the root, not from a findViewById call.
   */
  @NonNull
  public final RelativeLayout newsClTraceStatusRoot;

  @NonNull
  public final AppCompatImageView newsIvTraceEmpty;

  @NonNull
  public final AppCompatTextView newsTvTraceEmptyTips;

  @NonNull
  public final ProgressBar pbProgressBar;

  private NewsSmartTraceStatusViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout newsClEmptyContainer,
      @NonNull RelativeLayout newsClTraceStatusRoot, @NonNull AppCompatImageView newsIvTraceEmpty,
      @NonNull AppCompatTextView newsTvTraceEmptyTips, @NonNull ProgressBar pbProgressBar) {
    this.rootView = rootView;
    this.newsClEmptyContainer = newsClEmptyContainer;
    this.newsClTraceStatusRoot = newsClTraceStatusRoot;
    this.newsIvTraceEmpty = newsIvTraceEmpty;
    this.newsTvTraceEmptyTips = newsTvTraceEmptyTips;
    this.pbProgressBar = pbProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSmartTraceStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSmartTraceStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next line when
    // requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.news_smart_trace_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSmartTraceStatusViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Labelled block: each lookup stores its id first, so a break leaves id pointing at the view
    // that was missing.
    missingId: {
      id = R.id.news_cl_empty_container;
      ConstraintLayout newsClEmptyContainer = rootView.findViewById(id);
      if (newsClEmptyContainer == null) {
        break missingId;
      }

      // The root is cast directly, with no null check and no change to id; a root of another type
      // throws ClassCastException here, before the remaining lookups run.
      RelativeLayout newsClTraceStatusRoot = (RelativeLayout) rootView;

      id = R.id.news_iv_trace_empty;
      AppCompatImageView newsIvTraceEmpty = rootView.findViewById(id);
      if (newsIvTraceEmpty == null) {
        break missingId;
      }

      id = R.id.news_tv_trace_empty_tips;
      AppCompatTextView newsTvTraceEmptyTips = rootView.findViewById(id);
      if (newsTvTraceEmptyTips == null) {
        break missingId;
      }

      id = R.id.pb_progressBar;
      ProgressBar pbProgressBar = rootView.findViewById(id);
      if (pbProgressBar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as newsClTraceStatusRoot, which is why
      // the two fields are the same object.
      return new NewsSmartTraceStatusViewBinding((RelativeLayout) rootView, newsClEmptyContainer,
          newsClTraceStatusRoot, newsIvTraceEmpty, newsTvTraceEmptyTips, pbProgressBar);
    }
    // Only reached by a break. If news_iv_trace_empty was the lookup that returned null, id still
    // holds it, and its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
