/*
 * Binds a layout whose root is a ShadowLayout holding one text view, giving typed access to both
 * after inflating R.layout.news_item_trace_filter_layout. inflate builds the tree and calls bind,
 * which finds the text view by ID. bind either returns the binding or throws a
 * NullPointerException naming that ID.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.news.R;

public final class NewsItemTraceFilterLayoutBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout, so getRoot hands callers that class directly without a cast.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView newsTvTraceFilterContent;

  private NewsItemTraceFilterLayoutBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatTextView newsTvTraceFilterContent) {
    this.rootView = rootView;
    this.newsTvTraceFilterContent = newsTvTraceFilterContent;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemTraceFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemTraceFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent, if given, only shapes layout params; attaching is
    // done below when attachToParent is true.
    View root = inflater.inflate(R.layout.news_item_trace_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemTraceFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, this is the only ID the error message can name.
      id = R.id.news_tv_trace_filter_content;
      AppCompatTextView newsTvTraceFilterContent = rootView.findViewById(id);
      if (newsTvTraceFilterContent == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ShadowLayout; another root type throws
      // ClassCastException here after the child lookup has already succeeded.
      return new NewsItemTraceFilterLayoutBinding((ShadowLayout) rootView,
          newsTvTraceFilterContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
