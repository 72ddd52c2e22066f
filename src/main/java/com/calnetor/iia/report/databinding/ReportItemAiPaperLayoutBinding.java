/*
 * Binds the report_item_ai_paper_layout layout to typed fields for a list item. The fields are a
 * constraint barrier, an image, a preview card, and content and update texts. inflate yields the
 * root, optionally attached, and bind looks up all five ids in order. Any missing one stops the
 * binding with a NullPointerException naming that id. A Barrier is a ConstraintLayout helper view,
 * so it is found by id like the others.
 */
package com.calnetor.iia.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.report.R;

public final class ReportItemAiPaperLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final CardView ivPreview;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvUpdate;

  private ReportItemAiPaperLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatImageView ivImg, @NonNull CardView ivPreview,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvUpdate) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivImg = ivImg;
    this.ivPreview = ivPreview;
    this.tvContent = tvContent;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemAiPaperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. A list adapter normally uses the three-argument form with its
    // parent so that the row's layout params are resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemAiPaperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. The root is added by hand below when attaching
    // is requested.
    View root = inflater.inflate(R.layout.report_item_ai_paper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemAiPaperLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On any failed lookup the block is left, and id still holds that lookup's id for the error
    // below.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_img;
      AppCompatImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      // This id is bound as a CardView despite the iv prefix, so the layout must declare a
      // CardView here or the assignment fails at runtime.
      CardView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_update;
      AppCompatTextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // All five views were found, and the root is cast to ConstraintLayout to match getRoot.
      return new ReportItemAiPaperLayoutBinding((ConstraintLayout) rootView, barrier, ivImg,
          ivPreview, tvContent, tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the resource name of the missing id, for example one ending in
    // id/tv_update.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
