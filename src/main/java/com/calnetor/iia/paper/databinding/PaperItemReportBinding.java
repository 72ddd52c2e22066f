/*
 * Binds paper_item_report, a ConstraintLayout root that holds a LinearLayoutListView and a title
 * text view, and exposes both as final fields. Inflation goes through bind, which resolves
 * ll_content before tv_title and throws on the first one that is absent.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.linearlayout.LinearLayoutListView;
import com.calnetor.iia.paper.R;

public final class PaperItemReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutListView llContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PaperItemReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutListView llContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here only lets the inflater derive LayoutParams for the root; attachment
    // waits for the addView call below.
    View root = inflater.inflate(R.layout.paper_item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperItemReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Checked first, so if both children are absent, ll_content is the one reported.
      id = R.id.ll_content;
      LinearLayoutListView llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PaperItemReportBinding((ConstraintLayout) rootView, llContent, tvTitle);
    }
    // Example: ll_content found and tv_title missing leaves id at R.id.tv_title, whose resource
    // name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
