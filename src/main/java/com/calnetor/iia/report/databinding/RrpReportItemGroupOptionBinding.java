/*
 * Binds the rrp_report_item_group_option layout, a ConstraintLayout root holding one text view, to
 * typed fields; inflate creates the view and delegates to bind, which finds the text view by id or
 * throws.
 */
package com.calnetor.iia.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.report.R;

public final class RrpReportItemGroupOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvOption;

  private RrpReportItemGroupOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvOption) {
    this.rootView = rootView;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RrpReportItemGroupOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RrpReportItemGroupOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view to the parent only on request; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rrp_report_item_group_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RrpReportItemGroupOptionBinding bind(@NonNull View rootView) {
    // The id is stored first so a missing view can be named in the exception.
    int id;
    // A missing text view breaks out of this block to the throw below, with id still set to the
    // absent view's id.
    missingId: {
      id = R.id.tv_option;
      AppCompatTextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new RrpReportItemGroupOptionBinding((ConstraintLayout) rootView, tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
