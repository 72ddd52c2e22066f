/*
 * View binding for the live video web page layout, whose root is a FrameLayout. It holds four
 * required child views found by id, plus flContainer, which is the root itself. Both inflate
 * overloads inflate the layout and end in bind. bind checks the ids in order and throws a
 * NullPointerException that names the first missing one, so any binding it returns has all fields
 * set.
 */
package com.calnetor.iia.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.video.R;

public final class RrpvideoPolyvLiveActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StatusView commonStatusView;

  @NonNull
  public final DYTitleBar commonTitleBar;

  @NonNull
  public final WebView commonWebview;

  /**
   * The same object as rootView and getRoot(), set in bind without a lookup.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flWebviewContainer;

  private RrpvideoPolyvLiveActivityBinding(@NonNull FrameLayout rootView,
      @NonNull StatusView commonStatusView, @NonNull DYTitleBar commonTitleBar,
      @NonNull WebView commonWebview, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flWebviewContainer) {
    this.rootView = rootView;
    this.commonStatusView = commonStatusView;
    this.commonTitleBar = commonTitleBar;
    this.commonWebview = commonWebview;
    this.flContainer = flContainer;
    this.flWebviewContainer = flWebviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RrpvideoPolyvLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RrpvideoPolyvLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.rrpvideo_polyv_live_activity, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RrpvideoPolyvLiveActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. Each failed lookup breaks out with id still naming the missing view.
    missingId: {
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
      WebView commonWebview = rootView.findViewById(id);
      if (commonWebview == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after the first three lookups. A root of another
      // type throws ClassCastException rather than the missing-view error.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.fl_webview_container;
      FrameLayout flWebviewContainer = rootView.findViewById(id);
      if (flWebviewContainer == null) {
        break missingId;
      }

      // Passes the same root object twice, once as the root and once as flContainer.
      return new RrpvideoPolyvLiveActivityBinding((FrameLayout) rootView, commonStatusView,
          commonTitleBar, commonWebview, flContainer, flWebviewContainer);
    }
    // Only a break reaches here, and id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
