/*
 * Inflates news_merge_trace_product_tips_layout and keeps typed references to its two required
 * child views. inflate builds the view tree and hands it to bind, which checks for both ids in
 * order and throws, naming the first one absent. The root is expected to be a ConstraintLayout.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.news.R;

public final class NewsMergeTraceProductTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat newsLlProductTips;

  @NonNull
  public final View newsTraceTipsTop;

  private NewsMergeTraceProductTipsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat newsLlProductTips, @NonNull View newsTraceTipsTop) {
    this.rootView = rootView;
    this.newsLlProductTips = newsLlProductTips;
    this.newsTraceTipsTop = newsTraceTipsTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsMergeTraceProductTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsMergeTraceProductTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself; attaching, if requested,
    // happens on the next line.
    View root = inflater.inflate(R.layout.news_merge_trace_product_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsMergeTraceProductTipsLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // The order of the two lookups decides which id is reported when both are absent, because
    // news_ll_product_tips is checked first.
    missingId: {
      id = R.id.news_ll_product_tips;
      LinearLayoutCompat newsLlProductTips = rootView.findViewById(id);
      if (newsLlProductTips == null) {
        break missingId;
      }

      id = R.id.news_trace_tips_top;
      View newsTraceTipsTop = rootView.findViewById(id);
      if (newsTraceTipsTop == null) {
        break missingId;
      }

      // The root cast happens only after both children are found. A wrong root type therefore
      // surfaces as ClassCastException here rather than as a missing-id error.
      return new NewsMergeTraceProductTipsLayoutBinding((ConstraintLayout) rootView,
          newsLlProductTips, newsTraceTipsTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
