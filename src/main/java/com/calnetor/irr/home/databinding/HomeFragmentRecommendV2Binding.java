/*
 * Binds the four views of the recommend layout to final fields: a pull-to-refresh container, a
 * load-more list, a status view and an update-count text view. The RelativeLayout root is returned
 * by getRoot. Both inflate overloads end in bind, which checks the ids in declaration order and
 * constructs the binding only if all four exist. Otherwise it throws a NullPointerException
 * carrying the resource name of the missing id.
 */
package com.calnetor.irr.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.UpdateCountTextView;
import com.calnetor.iia.module_common.view.pulltorefresh.PullToLoadMoreRecyclerView;
import com.calnetor.iia.module_common.view.pulltorefresh.PullToRefreshFrameLayout;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.irr.home.R;

public final class HomeFragmentRecommendV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshFrameLayout commonPullToRefresh;

  @NonNull
  public final PullToLoadMoreRecyclerView commonRecyclerview;

  @NonNull
  public final StatusView commonStatusView;

  @NonNull
  public final UpdateCountTextView tvUpdateTips;

  /**
   * Called only from bind after its null checks pass, so every final field holds a non-null view.
   */
  private HomeFragmentRecommendV2Binding(@NonNull RelativeLayout rootView,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentRecommendV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentRecommendV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed to inflate, so layout params can be generated from the XML root,
    // even though attaching is done by hand below.
    View root = inflater.inflate(R.layout.home_fragment_recommend_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentRecommendV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and the first null stops the rest, so the error names the
    // earliest missing id in that order.
    missingId: {
      id = R.id.common_pull_to_refresh;
      PullToRefreshFrameLayout commonPullToRefresh = rootView.findViewById(id);
      if (commonPullToRefresh == null) {
        break missingId;
      }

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

      // The root itself must be a RelativeLayout for this cast to succeed.
      return new HomeFragmentRecommendV2Binding((RelativeLayout) rootView, commonPullToRefresh,
          commonRecyclerview, commonStatusView, tvUpdateTips);
    }
    // getResourceName turns the stored int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
