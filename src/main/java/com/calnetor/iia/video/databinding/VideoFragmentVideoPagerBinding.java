/*
 * Gives typed access to the eleven views of a ConstraintLayout-rooted page: seven
 * AppCompatTextViews, an AppCompatImageView, a LottieAnimationView, a Guideline and a
 * StandardGSYVideoPlayer from the GSYVideoPlayer library. inflate builds the tree from
 * R.layout.video_fragment_video_pager and hands it to bind. bind walks the ids in field order,
 * stops at the first one that is absent and throws with its resource name; otherwise it constructs
 * the holder. The @NonNull fields hold because the constructor is reached only after every lookup
 * passed.
 */
package com.calnetor.iia.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calnetor.iia.video.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class VideoFragmentVideoPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnDetail;

  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final AppCompatTextView btnSpeed;

  /**
   * A Guideline draws nothing, but bind still requires it, so removing it from the layout makes
   * every bind call throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivChangeHorizontal;

  /**
   * The declared type must match the layout element: findViewById casts at assignment, so a
   * different widget under R.id.iv_star throws ClassCastException, not the missing-view error.
   */
  @NonNull
  public final LottieAnimationView ivStar;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvStars;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpdateTime;

  /**
   * The holder only stores this player reference and configures nothing on it.
   */
  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  /**
   * Private, so instances come only from bind, after all eleven references have been checked
   * against null.
   */
  private VideoFragmentVideoPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnDetail, @NonNull AppCompatTextView btnShare,
      @NonNull AppCompatTextView btnSpeed, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivChangeHorizontal, @NonNull LottieAnimationView ivStar,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvStars,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUpdateTime,
      @NonNull StandardGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnShare = btnShare;
    this.btnSpeed = btnSpeed;
    this.guideline = guideline;
    this.ivChangeHorizontal = ivChangeHorizontal;
    this.ivStar = ivStar;
    this.tvAuthor = tvAuthor;
    this.tvStars = tvStars;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentVideoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the new root is attached nowhere and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentVideoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and the view is
    // added below only when attachToParent is true. With a null parent that add throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.video_fragment_video_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentVideoPagerBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Eleven lookups in field order; the first null one breaks out with id still holding its
    // value, and the later lookups never run.
    missingId: {
      id = R.id.btn_detail;
      AppCompatTextView btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatTextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      AppCompatTextView btnSpeed = rootView.findViewById(id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_change_horizontal;
      AppCompatImageView ivChangeHorizontal = rootView.findViewById(id);
      if (ivChangeHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_star;
      LottieAnimationView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_stars;
      AppCompatTextView tvStars = rootView.findViewById(id);
      if (tvStars == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      AppCompatTextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.video_player;
      StandardGSYVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // passed to bind is not a ConstraintLayout.
      return new VideoFragmentVideoPagerBinding((ConstraintLayout) rootView, btnDetail, btnShare,
          btnSpeed, guideline, ivChangeHorizontal, ivStar, tvAuthor, tvStars, tvTitle, tvUpdateTime,
          videoPlayer);
    }
    // For example, if the fifth lookup fails, id is R.id.iv_change_horizontal, and the message
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
