/*
 * Binds the video_video_card_layout layout: a ConstraintLayout root with ten children found by id,
 * among them a VolumeVideo, a plain cover View, a tag container, text views and a ShadowLayout.
 * Both inflate overloads end in bind, which checks each child in field order and throws naming the
 * first one missing before the private constructor stores them. The root fills both rootView and
 * llContent, so those fields hold the same object.
 */
package com.calnetor.iia.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.tag2.TagContainerLayout;
import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.video.R;
import com.calnetor.iia.video.widget.video.VolumeVideo;

public final class VideoVideoCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any class under cover_view and only the base View API is
   * available without a cast.
   */
  @NonNull
  public final View coverView;

  /**
   * Typed as VolumeVideo, so the assignment cast in bind throws ClassCastException if cv_video
   * names a view of another class.
   */
  @NonNull
  public final VolumeVideo cvVideo;

  /**
   * Not found by id: bind stores the root here, the same view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayoutCompat llTag;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final TagContainerLayout tvTag;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopic;

  @NonNull
  public final AppCompatTextView tvVideoDuration;

  @NonNull
  public final AppCompatTextView tvVideoViews;

  @NonNull
  public final ShadowLayout videoContainer;

  private VideoVideoCardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View coverView,
      @NonNull VolumeVideo cvVideo, @NonNull ConstraintLayout llContent,
      @NonNull LinearLayoutCompat llTag, @NonNull AppCompatTextView tvDate,
      @NonNull TagContainerLayout tvTag, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTopic, @NonNull AppCompatTextView tvVideoDuration,
      @NonNull AppCompatTextView tvVideoViews, @NonNull ShadowLayout videoContainer) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.cvVideo = cvVideo;
    this.llContent = llContent;
    this.llTag = llTag;
    this.tvDate = tvDate;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoViews = tvVideoViews;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVideoCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVideoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the root itself rather than parent; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.video_video_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing child, so if several are absent only the earliest in field
   * order is reported.
   */
  @NonNull
  public static VideoVideoCardLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cover_view;
      View coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.cv_video;
      VolumeVideo cvVideo = rootView.findViewById(id);
      if (cvVideo == null) {
        break missingId;
      }

      // This step cannot break, so id keeps R.id.cv_video until the next lookup; if the root is
      // not a ConstraintLayout, the cast throws ClassCastException here, before ll_tag is checked.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      id = R.id.ll_tag;
      LinearLayoutCompat llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TagContainerLayout tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      AppCompatTextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      AppCompatTextView tvVideoDuration = rootView.findViewById(id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_views;
      AppCompatTextView tvVideoViews = rootView.findViewById(id);
      if (tvVideoViews == null) {
        break missingId;
      }

      // Example: if every other child exists but video_container does not, the break leaves id at
      // R.id.video_container and that name is reported.
      id = R.id.video_container;
      ShadowLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      return new VideoVideoCardLayoutBinding((ConstraintLayout) rootView, coverView, cvVideo,
          llContent, llTag, tvDate, tvTag, tvTitle, tvTopic, tvVideoDuration, tvVideoViews,
          videoContainer);
    }
    // getResourceName gives the id's package:type/entry name, so the message is readable rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
