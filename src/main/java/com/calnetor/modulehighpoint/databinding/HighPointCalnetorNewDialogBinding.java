/*
 * View binding for the high_point_calnetor_new_dialog layout, holding its RelativeLayout root and
 * seven named child views. inflate builds the view tree and passes it to bind. bind looks each
 * child up by id in a fixed order and either returns a binding with every field set or throws,
 * naming the first missing id. Callers then read the public fields directly, and nothing is
 * rebound after construction.
 */
package com.calnetor.modulehighpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnetor.modulehighpoint.R;
import com.calnetor.modulehighpoint.widget.HighPointMediumBoldTextView;

public final class HighPointCalnetorNewDialogBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts it, so the layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogBtnNegative;

  @NonNull
  public final TextView dialogBtnPositive;

  @NonNull
  public final ImageView dialogCloseBtn;

  @NonNull
  public final ImageView dialogImgAbove;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView dialogMessage;

  /**
   * The dialog_title view must be a HighPointMediumBoldTextView, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final HighPointMediumBoldTextView dialogTitle;

  /**
   * Private, so instances come only from bind after every child has been found non-null.
   */
  private HighPointCalnetorNewDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogBtnNegative, @NonNull TextView dialogBtnPositive,
      @NonNull ImageView dialogCloseBtn, @NonNull ImageView dialogImgAbove,
      @NonNull RelativeLayout dialogLayout, @NonNull TextView dialogMessage,
      @NonNull HighPointMediumBoldTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtnNegative = dialogBtnNegative;
    this.dialogBtnPositive = dialogBtnPositive;
    this.dialogCloseBtn = dialogCloseBtn;
    this.dialogImgAbove = dialogImgAbove;
    this.dialogLayout = dialogLayout;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighPointCalnetorNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighPointCalnetorNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets parent supply layout params while
    // attaching stays with the caller's flag; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.high_point_calnetor_new_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighPointCalnetorNewDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the error path below, so
    // views after the first missing one are never searched.
    missingId: {
      id = R.id.dialog_btn_negative;
      TextView dialogBtnNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnNegative == null) {
        break missingId;
      }

      id = R.id.dialog_btn_positive;
      TextView dialogBtnPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnPositive == null) {
        break missingId;
      }

      id = R.id.dialog_close_btn;
      ImageView dialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_img_above;
      ImageView dialogImgAbove = ViewBindings.findChildViewById(rootView, id);
      if (dialogImgAbove == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      HighPointMediumBoldTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new HighPointCalnetorNewDialogBinding((RelativeLayout) rootView, dialogBtnNegative,
          dialogBtnPositive, dialogCloseBtn, dialogImgAbove, dialogLayout, dialogMessage,
          dialogTitle);
    }
    // For example, if the first five views were found, id holds R.id.dialog_message and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
