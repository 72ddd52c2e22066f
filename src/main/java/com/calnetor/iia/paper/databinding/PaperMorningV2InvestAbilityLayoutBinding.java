/*
 * Holds typed references to the views of the paper_morning_v2_invest_ability_layout layout, whose
 * root is a LinearLayout. inflate builds the view tree and passes its root to bind. bind looks up
 * each child by ID in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find; if all are found, it builds the binding through the private constructor. Fields are
 * final and set once.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.paper.R;

public final class PaperMorningV2InvestAbilityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnFeedback;

  @NonNull
  public final AppCompatTextView btnResearch;

  @NonNull
  public final ConstraintLayout clCourse;

  @NonNull
  public final AppCompatImageView ivBanner;

  /**
   * Not found by ID: bind assigns the root itself, so llContent and getRoot() refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvLabel1;

  @NonNull
  public final AppCompatTextView tvLabel2;

  @NonNull
  public final AppCompatTextView tvStudy;

  @NonNull
  public final AppCompatTextView tvSubjectName;

  private PaperMorningV2InvestAbilityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnFeedback, @NonNull AppCompatTextView btnResearch,
      @NonNull ConstraintLayout clCourse, @NonNull AppCompatImageView ivBanner,
      @NonNull LinearLayout llContent, @NonNull AppCompatTextView tvLabel1,
      @NonNull AppCompatTextView tvLabel2, @NonNull AppCompatTextView tvStudy,
      @NonNull AppCompatTextView tvSubjectName) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.btnResearch = btnResearch;
    this.clCourse = clCourse;
    this.ivBanner = ivBanner;
    this.llContent = llContent;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvStudy = tvStudy;
    this.tvSubjectName = tvSubjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperMorningV2InvestAbilityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperMorningV2InvestAbilityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, is returned for binding; passing
    // parent still gives the root LayoutParams built from it. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.paper_morning_v2_invest_ability_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperMorningV2InvestAbilityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view. Example:
    // a layout without iv_banner passes the first three lookups, breaks at iv_banner and reports
    // that ID.
    missingId: {
      id = R.id.btn_feedback;
      AppCompatTextView btnFeedback = rootView.findViewById(id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_research;
      AppCompatTextView btnResearch = rootView.findViewById(id);
      if (btnResearch == null) {
        break missingId;
      }

      id = R.id.cl_course;
      ConstraintLayout clCourse = rootView.findViewById(id);
      if (clCourse == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      AppCompatImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      // A cast rather than a lookup. A root that is not a LinearLayout throws a ClassCastException
      // here, once the four lookups above have succeeded.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_label1;
      AppCompatTextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      AppCompatTextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_study;
      AppCompatTextView tvStudy = rootView.findViewById(id);
      if (tvStudy == null) {
        break missingId;
      }

      id = R.id.tv_subject_name;
      AppCompatTextView tvSubjectName = rootView.findViewById(id);
      if (tvSubjectName == null) {
        break missingId;
      }

      // All argument checks are done; the order must match the constructor's parameters, since
      // several are AppCompatTextView and a swap would still compile.
      return new PaperMorningV2InvestAbilityLayoutBinding((LinearLayout) rootView, btnFeedback,
          btnResearch, clCourse, ivBanner, llContent, tvLabel1, tvLabel2, tvStudy, tvSubjectName);
    }
    // Converts the ID into its resource name for the exception message; a missing view means no
    // binding is returned at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
