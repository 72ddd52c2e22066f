/*
 * View binding for the fullscreen video activity layout. It holds the root ConstraintLayout and
 * seven child views, and each child is found by id. Callers use the inflate overloads, which end
 * in bind, or call bind on a view that is already inflated. bind stops at the first id not found
 * and throws a NullPointerException that names it, so a returned binding never has a null field.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.calnetor.iia.module_common.view.pulltorefresh.PullToRefreshFrameLayout;
import com.calnetor.iia.video.R;

public final class VideoActivityFullscreenLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMoreArrow;

  @NonNull
  public final Group lottieGroup;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final PullToRefreshFrameLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final ViewPager2 vpContent;

  private VideoActivityFullscreenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMoreArrow,
      @NonNull Group lottieGroup, @NonNull LottieAnimationView lottieView,
      @NonNull PullToRefreshFrameLayout refreshLayout, @NonNull AppCompatTextView tvMore,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMoreArrow = ivMoreArrow;
    this.lottieGroup = lottieGroup;
    this.lottieView = lottieView;
    this.refreshLayout = refreshLayout;
    this.tvMore = tvMore;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityFullscreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityFullscreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not passed to the inflate call, so bind always gets the inflated root.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.video_activity_fullscreen_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityFullscreenLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. Each lookup sets id before searching, so a break leaves id equal to the view
    // that was missing.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more_arrow;
      AppCompatImageView ivMoreArrow = rootView.findViewById(id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      id = R.id.lottie_group;
      Group lottieGroup = rootView.findViewById(id);
      if (lottieGroup == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullToRefreshFrameLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // This is the only cast in bind, and it comes after all seven lookups succeed. A root that
      // is not a ConstraintLayout therefore passes every id check and then throws
      // ClassCastException.
      return new VideoActivityFullscreenLayoutBinding((ConstraintLayout) rootView, ivBack,
          ivMoreArrow, lottieGroup, lottieView, refreshLayout, tvMore, vpContent);
    }
    // Reached only by a break. For example, a layout that lacks the refresh layout fails with that
    // id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
