/*
 * Binds the inflated views of one screen layout to typed final fields, so callers reach each child
 * without repeated lookups. The two inflate overloads build the view tree and pass it to bind.
 * bind resolves six children by ID in a fixed order and uses the FrameLayout root for a seventh
 * field. It either returns an instance whose fields are all non-null or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.news.R;
import com.calnetor.iia.video.widget.video.DYNormalVideoPlayer;

public final class NewsActivityClueDetailLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; because the field is final, getRoot returns the same object for
   * the life of the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoContainer;

  @NonNull
  public final StatusView commonStatusView;

  @NonNull
  public final DYTitleBar commonTitleBar;

  @NonNull
  public final BaseX5WebView commonWebview;

  /**
   * Refers to the same object as rootView; bind assigns it from the root cast rather than from an
   * ID lookup.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flWebviewContainer;

  @NonNull
  public final DYNormalVideoPlayer videoPlayer;

  /**
   * Private, so instances come only from bind, which passes a value here only after each lookup
   * has returned non-null.
   */
  private NewsActivityClueDetailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clVideoContainer, @NonNull StatusView commonStatusView,
      @NonNull DYTitleBar commonTitleBar, @NonNull BaseX5WebView commonWebview,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flWebviewContainer,
      @NonNull DYNormalVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.clVideoContainer = clVideoContainer;
    this.commonStatusView = commonStatusView;
    this.commonTitleBar = commonTitleBar;
    this.commonWebview = commonWebview;
    this.flContainer = flContainer;
    this.flWebviewContainer = flWebviewContainer;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityClueDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityClueDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params suited to the
    // parent's type; attaching happens separately below, so the root is added at most once.
    View root = inflater.inflate(R.layout.news_activity_clue_detail_layout, parent, false);
    if (attachToParent) {
      // attachToParent true therefore needs a non-null parent; the one-argument inflate passes
      // null with false and so never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityClueDetailLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on an early exit it holds the ID that failed; e.g. if
    // video_player is absent, the five lookups before it succeed and id ends as R.id.video_player.
    int id;
    missingId: {
      id = R.id.cl_video_container;
      ConstraintLayout clVideoContainer = rootView.findViewById(id);
      if (clVideoContainer == null) {
        break missingId;
      }

      id = R.id.common_status_view;
      StatusView commonStatusView = rootView.findViewById(id);
      if (commonStatusView == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      DYTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.common_webview;
      BaseX5WebView commonWebview = rootView.findViewById(id);
      if (commonWebview == null) {
        break missingId;
      }

      // The root itself serves as this view, so no lookup or null check applies; a root that is
      // not a FrameLayout throws ClassCastException here.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.fl_webview_container;
      FrameLayout flWebviewContainer = rootView.findViewById(id);
      if (flWebviewContainer == null) {
        break missingId;
      }

      id = R.id.video_player;
      DYNormalVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new NewsActivityClueDetailLayoutBinding((FrameLayout) rootView, clVideoContainer,
          commonStatusView, commonTitleBar, commonWebview, flContainer, flWebviewContainer,
          videoPlayer);
    }
    // Reached only through a break; getResourceName gives the readable package:type/entry name for
    // the failed ID, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
