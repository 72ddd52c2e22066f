/*
 * Binds an editable list-item layout to its root ConstraintLayout, a selection image and two text
 * views. inflate builds the tree from R.layout.news_item_smart_trace_edit and passes it to bind.
 * bind takes the root as newsClItemRoot, then looks up three children by ID. It either returns a
 * fully populated instance or throws a NullPointerException naming the first ID not found.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.news.R;

public final class NewsItemSmartTraceEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout newsClItemRoot;

  @NonNull
  public final AppCompatImageView newsIvTraceEditSelect;

  @NonNull
  public final AppCompatTextView newsTvDesc;

  @NonNull
  public final AppCompatTextView newsTvTitle;

  /**
   * Callers cannot construct this directly; bind is the only path and it supplies only non-null
   * views.
   */
  private NewsItemSmartTraceEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newsClItemRoot,
      @NonNull AppCompatImageView newsIvTraceEditSelect, @NonNull AppCompatTextView newsTvDesc,
      @NonNull AppCompatTextView newsTvTitle) {
    this.rootView = rootView;
    this.newsClItemRoot = newsClItemRoot;
    this.newsIvTraceEditSelect = newsIvTraceEditSelect;
    this.newsTvDesc = newsTvDesc;
    this.newsTvTitle = newsTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemSmartTraceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemSmartTraceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Requires a non-null parent when attachToParent is true, since the following addView is
    // called on it.
    View root = inflater.inflate(R.layout.news_item_smart_trace_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemSmartTraceEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is first assigned, which is allowed because no break can occur until after
      // the first assignment below; a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout newsClItemRoot = (ConstraintLayout) rootView;

      // From here each lookup records its ID first, so the first missing view decides the error
      // message.
      id = R.id.news_iv_trace_edit_select;
      AppCompatImageView newsIvTraceEditSelect = rootView.findViewById(id);
      if (newsIvTraceEditSelect == null) {
        break missingId;
      }

      id = R.id.news_tv_desc;
      AppCompatTextView newsTvDesc = rootView.findViewById(id);
      if (newsTvDesc == null) {
        break missingId;
      }

      id = R.id.news_tv_title;
      AppCompatTextView newsTvTitle = rootView.findViewById(id);
      if (newsTvTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as newsClItemRoot, so getRoot and
      // newsClItemRoot return the same view.
      return new NewsItemSmartTraceEditBinding((ConstraintLayout) rootView, newsClItemRoot,
          newsIvTraceEditSelect, newsTvDesc, newsTvTitle);
    }
    // Reached only after a break; e.g. if news_tv_desc is absent, news_iv_trace_edit_select is
    // found first and the message names news_tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
