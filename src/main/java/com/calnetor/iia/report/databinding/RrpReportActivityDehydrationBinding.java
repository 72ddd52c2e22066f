/*
 * Wraps the rrp_report_activity_dehydration layout, whose root is a single FrameLayout, in a view
 * binding; inflate builds the view and bind wraps it.
 */
package com.calnetor.iia.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.report.R;

public final class RrpReportActivityDehydrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private RrpReportActivityDehydrationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RrpReportActivityDehydrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RrpReportActivityDehydrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rrp_report_activity_dehydration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RrpReportActivityDehydrationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container has no lookup by id: it is the root itself, so flContainer and getRoot return
    // the same FrameLayout, and a root of any other type fails this cast.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new RrpReportActivityDehydrationBinding((FrameLayout) rootView, flContainer);
  }
}
