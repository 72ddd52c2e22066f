/*
 * View binding for the speed switch dialog layout, whose root is a LinearLayout. It holds five
 * checked text views, one per speed option, found by id, plus llContent, which is the root itself.
 * The inflate overloads inflate the layout and end in bind. bind checks the five ids in order and
 * throws a NullPointerException that names the first missing one, so a returned binding has every
 * field set.
 */
package com.calnetor.iia.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.video.R;

public final class VideoDialogSpeedSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView btnSpeed05;

  @NonNull
  public final AppCompatCheckedTextView btnSpeed10;

  @NonNull
  public final AppCompatCheckedTextView btnSpeed125;

  @NonNull
  public final AppCompatCheckedTextView btnSpeed15;

  @NonNull
  public final AppCompatCheckedTextView btnSpeed20;

  /**
   * The same object as rootView and getRoot(); bind sets it by casting, not by lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  private VideoDialogSpeedSwitchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView btnSpeed05,
      @NonNull AppCompatCheckedTextView btnSpeed10, @NonNull AppCompatCheckedTextView btnSpeed125,
      @NonNull AppCompatCheckedTextView btnSpeed15, @NonNull AppCompatCheckedTextView btnSpeed20,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.btnSpeed05 = btnSpeed05;
    this.btnSpeed10 = btnSpeed10;
    this.btnSpeed125 = btnSpeed125;
    this.btnSpeed15 = btnSpeed15;
    this.btnSpeed20 = btnSpeed20;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDialogSpeedSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDialogSpeedSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout root rather than a parent.
    View root = inflater.inflate(R.layout.video_dialog_speed_switch_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDialogSpeedSwitchLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. A null lookup breaks out with id set to the id that failed.
    missingId: {
      id = R.id.btn_speed_0_5;
      AppCompatCheckedTextView btnSpeed05 = rootView.findViewById(id);
      if (btnSpeed05 == null) {
        break missingId;
      }

      id = R.id.btn_speed_1_0;
      AppCompatCheckedTextView btnSpeed10 = rootView.findViewById(id);
      if (btnSpeed10 == null) {
        break missingId;
      }

      id = R.id.btn_speed_1_25;
      AppCompatCheckedTextView btnSpeed125 = rootView.findViewById(id);
      if (btnSpeed125 == null) {
        break missingId;
      }

      id = R.id.btn_speed_1_5;
      AppCompatCheckedTextView btnSpeed15 = rootView.findViewById(id);
      if (btnSpeed15 == null) {
        break missingId;
      }

      id = R.id.btn_speed_2_0;
      AppCompatCheckedTextView btnSpeed20 = rootView.findViewById(id);
      if (btnSpeed20 == null) {
        break missingId;
      }

      // Cast only after all five speed buttons are found. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view error.
      LinearLayout llContent = (LinearLayout) rootView;

      // The same root object is passed as both the root and llContent.
      return new VideoDialogSpeedSwitchLayoutBinding((LinearLayout) rootView, btnSpeed05, btnSpeed10,
          btnSpeed125, btnSpeed15, btnSpeed20, llContent);
    }
    // Reached only through a break. For example, a layout without the 2.0 speed button fails with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
