/*
 * Binds a layout whose root is itself a PullToRefreshFrameLayout that holds a
 * PullToLoadMoreRecyclerView, a StatusView and an UpdateCountTextView. The root is cast first and
 * also fills the commonPullToRefresh field, so that field and getRoot return the same object. bind
 * then looks up the three children by id and builds the holder only when all three are present.
 * The inflate overloads only create the tree and route it through bind.
 */
package com.calnetor.iia.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.UpdateCountTextView;
import com.calnetor.iia.module_common.view.pulltorefresh.PullToLoadMoreRecyclerView;
import com.calnetor.iia.module_common.view.pulltorefresh.PullToRefreshFrameLayout;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.video.R;

public final class VideoFragmentLiveBinding implements ViewBinding {
  @NonNull
  private final PullToRefreshFrameLayout rootView;

  /**
   * Same instance as rootView: the layout's pull-to-refresh view is its root, so bind casts it
   * rather than looking it up.
   */
  @NonNull
  public final PullToRefreshFrameLayout commonPullToRefresh;

  @NonNull
  public final PullToLoadMoreRecyclerView commonRecyclerview;

  @NonNull
  public final StatusView commonStatusView;

  @NonNull
  public final UpdateCountTextView tvUpdateTips;

  private VideoFragmentLiveBinding(@NonNull PullToRefreshFrameLayout rootView,
      @NonNull PullToRefreshFrameLayout commonPullToRefresh,
      @NonNull PullToLoadMoreRecyclerView commonRecyclerview,
      @NonNull StatusView commonStatusView, @NonNull UpdateCountTextView tvUpdateTips) {
    this.rootView = rootView;
    this.commonPullToRefresh = commonPullToRefresh;
    this.commonRecyclerview = commonRecyclerview;
    this.commonStatusView = commonStatusView;
    this.tvUpdateTips = tvUpdateTips;
  }

  @Override
  @NonNull
  public PullToRefreshFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view; the add below happens only when asked. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.video_fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentLiveBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    PullToRefreshFrameLayout commonPullToRefresh = (PullToRefreshFrameLayout) rootView;

    int id;
    // Three lookups at most; the first null one leaves id set to its value for the message below.
    missingId: {
      id = R.id.common_recyclerview;
      PullToLoadMoreRecyclerView commonRecyclerview = rootView.findViewById(id);
      if (commonRecyclerview == null) {
        break missingId;
      }

      id = R.id.common_status_view;
      StatusView commonStatusView = rootView.findViewById(id);
      if (commonStatusView == null) {
        break missingId;
      }

      id = R.id.tv_update_tips;
      UpdateCountTextView tvUpdateTips = rootView.findViewById(id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      // The cast repeats the one done at the top on the same reference, so it cannot fail at this
      // point.
      return new VideoFragmentLiveBinding((PullToRefreshFrameLayout) rootView,
          commonPullToRefresh, commonRecyclerview, commonStatusView, tvUpdateTips);
    }
    // If, say, the status view is absent, id still holds R.id.common_status_view, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
