/*
 * Binds a small layout whose LinearLayoutCompat root also serves as the llLiveRemind field, plus
 * one LottieAnimationView child. bind reuses the root for that field instead of searching for it,
 * so only tv_state_gif is looked up. A missing tv_state_gif raises a NullPointerException naming
 * that resource.
 */
package com.calnetor.irr.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calnetor.irr.home.R;

public final class HomeItemVideoLivingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final LinearLayoutCompat llLiveRemind;

  @NonNull
  public final LottieAnimationView tvStateGif;

  private HomeItemVideoLivingLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llLiveRemind, @NonNull LottieAnimationView tvStateGif) {
    this.rootView = rootView;
    this.llLiveRemind = llLiveRemind;
    this.tvStateGif = tvStateGif;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemVideoLivingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemVideoLivingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_video_living_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemVideoLivingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // No lookup is done here: the root itself is this field, so it cannot be missing, although a
      // root of a different type would throw ClassCastException.
      LinearLayoutCompat llLiveRemind = (LinearLayoutCompat) rootView;

      id = R.id.tv_state_gif;
      LottieAnimationView tvStateGif = rootView.findViewById(id);
      if (tvStateGif == null) {
        break missingId;
      }

      return new HomeItemVideoLivingLayoutBinding((LinearLayoutCompat) rootView, llLiveRemind,
          tvStateGif);
    }
    // Only tv_state_gif can lead here, since it is the only id assigned before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
