/*
 * Binds the report_dialog_read_permission_prompt layout to typed fields for its close and lock
 * images and its cancel, confirm and content texts. The inflate overloads produce a detached or
 * attached root and pass it to bind. bind checks the five ids in order and throws a
 * NullPointerException naming the first one not found. The dialog's root, returned by getRoot, is
 * the ConstraintLayout passed in.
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

public final class ReportDialogReadPermissionPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  private ReportDialogReadPermissionPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivLock,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLock = ivLock;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogReadPermissionPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form returns a root with no parent, which suits a dialog that sets its
    // own content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogReadPermissionPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call so the returned view is the layout root itself.
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.report_dialog_read_permission_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogReadPermissionPromptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first, so after a break the id of the failed lookup is still held for
    // the error message.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        // The order matters only for reporting. With both cancel and confirm missing, only
        // tv_cancel is named.
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // All five views were found, so the holder is built with the root cast to ConstraintLayout.
      return new ReportDialogReadPermissionPromptBinding((ConstraintLayout) rootView, ivClose,
          ivLock, tvCancel, tvConfirm, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying the resource name, for example one
    // ending in id/tv_confirm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
