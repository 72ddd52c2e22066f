/*
 * Binds the video_live_recommend_card_layout layout: a ConstraintLayout root holding two
 * LiveCardView cards and two text views. inflate passes the inflated root to bind, which looks up
 * the four children in order and throws naming the first missing one. The root fills both rootView
 * and llContent, so those two fields hold the same object.
 */
package com.calnetor.iia.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.video.R;
import com.calnetor.iia.video.pages.live.view.LiveCardView;

public final class VideoLiveRecommendCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveCardView live1;

  @NonNull
  public final LiveCardView live2;

  /**
   * Not found by id: bind stores the root here, so this is the same view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final AppCompatTextView tvLiveLabel;

  @NonNull
  public final AppCompatTextView tvMore;

  private VideoLiveRecommendCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveCardView live1, @NonNull LiveCardView live2,
      @NonNull ConstraintLayout llContent, @NonNull AppCompatTextView tvLiveLabel,
      @NonNull AppCompatTextView tvMore) {
    this.rootView = rootView;
    this.live1 = live1;
    this.live2 = live2;
    this.llContent = llContent;
    this.tvLiveLabel = tvLiveLabel;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLiveRecommendCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLiveRecommendCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.video_live_recommend_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLiveRecommendCardLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.live_1;
      LiveCardView live1 = rootView.findViewById(id);
      if (live1 == null) {
        break missingId;
      }

      id = R.id.live_2;
      LiveCardView live2 = rootView.findViewById(id);
      if (live2 == null) {
        break missingId;
      }

      // This step cannot break, so id keeps R.id.live_2 until the next lookup reassigns it; if the
      // root is not a ConstraintLayout, the cast throws ClassCastException before any later lookup
      // runs.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      // Example: with both cards present but tv_live_label absent, the break leaves id at
      // R.id.tv_live_label and that name is reported.
      id = R.id.tv_live_label;
      AppCompatTextView tvLiveLabel = rootView.findViewById(id);
      if (tvLiveLabel == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      return new VideoLiveRecommendCardLayoutBinding((ConstraintLayout) rootView, live1, live2,
          llContent, tvLiveLabel, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
