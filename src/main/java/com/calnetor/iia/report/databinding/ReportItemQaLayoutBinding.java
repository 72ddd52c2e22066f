/*
 * Turns the report_item_qa_layout resource into a typed holder of its five child views and its
 * ConstraintLayout root. Both inflate overloads inflate the layout and hand the result to bind.
 * bind looks up every child by id and either returns a holder or throws, naming the first id it
 * could not find. bind can also be called directly on a view that is already inflated.
 */
package com.calnetor.iia.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.report.R;

public final class ReportItemQaLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIconA;

  @NonNull
  public final AppCompatImageView ivIconQ;

  @NonNull
  public final View line1;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ReportItemQaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIconA, @NonNull AppCompatImageView ivIconQ,
      @NonNull View line1, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIconA = ivIconA;
    this.ivIconQ = ivIconQ;
    this.line1 = line1;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemQaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemQaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attachment is done by hand afterwards;
    // with attachToParent true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.report_item_qa_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemQaLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup jumps past the return to the throw below, with id still holding the id
    // that was not found; lookups run in the order a, q, line1, content, title, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.iv_icon_a;
      AppCompatImageView ivIconA = rootView.findViewById(id);
      if (ivIconA == null) {
        break missingId;
      }

      id = R.id.iv_icon_q;
      AppCompatImageView ivIconQ = rootView.findViewById(id);
      if (ivIconQ == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a type check, so a root that is not a ConstraintLayout ends in a
      // ClassCastException.
      return new ReportItemQaLayoutBinding((ConstraintLayout) rootView, ivIconA, ivIconQ, line1,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
