/*
 * Wraps the video_live_item_layout layout, whose FrameLayout root holds a single LiveCardView
 * under live_view. inflate hands the inflated root to bind, which finds that child, throws if it
 * is missing, and otherwise builds the instance.
 */
package com.calnetor.iia.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.video.R;
import com.calnetor.iia.video.pages.live.view.LiveCardView;

public final class VideoLiveItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveCardView liveView;

  private VideoLiveItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LiveCardView liveView) {
    this.rootView = rootView;
    this.liveView = liveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLiveItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLiveItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so inflate returns the root itself; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.video_live_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLiveItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.live_view;
      LiveCardView liveView = rootView.findViewById(id);
      if (liveView == null) {
        break missingId;
      }

      // The root cast is unchecked: a root that is not a FrameLayout throws ClassCastException.
      return new VideoLiveItemLayoutBinding((FrameLayout) rootView, liveView);
    }
    // Reached only through the break, naming the missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
