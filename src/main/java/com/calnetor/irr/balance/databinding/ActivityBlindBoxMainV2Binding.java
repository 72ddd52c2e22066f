/*
 * Binds the two text buttons of the layout to typed fields. inflate creates the view tree and
 * hands it to bind, which looks up each required view by id and throws as soon as one is missing.
 * The layout root must be a LinearLayout, because bind casts it to one.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * View binding for the activity_blind_box_main_v2 layout.
 */
public final class ActivityBlindBoxMainV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dyLeftButton;

  @NonNull
  public final TextView dyRightButton;

  private ActivityBlindBoxMainV2Binding(@NonNull LinearLayout rootView, @NonNull TextView dyLeftButton, @NonNull TextView dyRightButton) {
    this.rootView = rootView;
    this.dyLeftButton = dyLeftButton;
    this.dyRightButton = dyRightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlindBoxMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to and no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlindBoxMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params on the new root while leaving the
    // attaching to the addView below, and that call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_blind_box_main_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlindBoxMainV2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first missing view
    // for the error message below the block.
    missingId: {
      id = R.id.dy_left_button;
      TextView dyLeftButton = rootView.findViewById(id);
      if (dyLeftButton == null) {
        break missingId;
      }

      id = R.id.dy_right_button;
      TextView dyRightButton = rootView.findViewById(id);
      if (dyRightButton == null) {
        break missingId;
      }

      return new ActivityBlindBoxMainV2Binding((LinearLayout) rootView, dyLeftButton, dyRightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
