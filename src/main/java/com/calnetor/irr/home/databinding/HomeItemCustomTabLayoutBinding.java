/*
 * Binds a tab item layout under a ConstraintLayout root: two AppCompatImageViews, an
 * AppCompatTextView, a LinearLayoutCompat and a LottieAnimationView. inflate produces the view and
 * delegates to bind. bind finds all five children by id before it creates the binding, and throws
 * a NullPointerException with the resource name of the first id it cannot find.
 */
package com.calnetor.irr.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calnetor.irr.home.R;

public final class HomeItemCustomTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMsgRemind;

  @NonNull
  public final AppCompatImageView ivTab;

  @NonNull
  public final LinearLayoutCompat llLiveRemind;

  /**
   * Despite its prefix, this field is a LottieAnimationView, found under R.id.tv_state_gif.
   */
  @NonNull
  public final LottieAnimationView tvStateGif;

  @NonNull
  public final AppCompatTextView tvTab;

  /**
   * Private, so fields are set only by bind once all five lookups have returned non-null views.
   */
  private HomeItemCustomTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMsgRemind, @NonNull AppCompatImageView ivTab,
      @NonNull LinearLayoutCompat llLiveRemind, @NonNull LottieAnimationView tvStateGif,
      @NonNull AppCompatTextView tvTab) {
    this.rootView = rootView;
    this.ivMsgRemind = ivMsgRemind;
    this.ivTab = ivTab;
    this.llLiveRemind = llLiveRemind;
    this.tvStateGif = tvStateGif;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemCustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemCustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added to the parent only when asked, so bind always receives
    // the item's own root.
    View root = inflater.inflate(R.layout.home_item_custom_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemCustomTabLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if ll_liveRemind is absent, ivMsgRemind and ivTab are found, id stays at
    // R.id.ll_liveRemind after the break, and the message names that resource; tv_state_gif and
    // tv_tab are never looked up.
    missingId: {
      id = R.id.ivMsgRemind;
      AppCompatImageView ivMsgRemind = rootView.findViewById(id);
      if (ivMsgRemind == null) {
        break missingId;
      }

      id = R.id.iv_tab;
      AppCompatImageView ivTab = rootView.findViewById(id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.ll_liveRemind;
      LinearLayoutCompat llLiveRemind = rootView.findViewById(id);
      if (llLiveRemind == null) {
        break missingId;
      }

      id = R.id.tv_state_gif;
      LottieAnimationView tvStateGif = rootView.findViewById(id);
      if (tvStateGif == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      AppCompatTextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      // The item's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new HomeItemCustomTabLayoutBinding((ConstraintLayout) rootView, ivMsgRemind, ivTab,
          llLiveRemind, tvStateGif, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
