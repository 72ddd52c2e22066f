/*
 * Binds the activity_feedback_list layout to a typed holder for its root and title bar. The
 * inflate overloads inflate the layout, optionally add it to the parent, and pass the root to
 * bind. bind finds the required view by id and throws a NullPointerException naming any missing
 * resource.
 */
package com.calnetor.iia.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.report.R;

public final class ActivityFeedbackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DYTitleBar commonTitleBar;

  private ActivityFeedbackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DYTitleBar commonTitleBar) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own root, which bind needs.
    // Attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.activity_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      DYTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        // Breaking out of the labeled block skips the return and leaves id set to the failed
        // lookup for the message below.
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout.
      return new ActivityFeedbackListBinding((ConstraintLayout) rootView, commonTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name from getResourceName, for example a name ending in
    // id/common_title_bar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
