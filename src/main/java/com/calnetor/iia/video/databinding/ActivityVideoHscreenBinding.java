/*
 * View binding for the horizontal video activity layout. It holds the root ConstraintLayout and
 * thirteen child views: twelve are found by id, and one, container, is the root itself. The
 * inflate overloads inflate the layout and hand it to bind, and bind can also wrap a view that is
 * already inflated. Lookups run in field order and stop at the first missing id with a
 * NullPointerException that names it, so every field of a returned binding is non-null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calnetor.common_view.widget.textview.SkinMarqueeTextView;
import com.calnetor.iia.video.R;
import com.calnetor.iia.video.widget.video.HorizontalVideoView;

public final class ActivityVideoHscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnGoodsCover;

  @NonNull
  public final AppCompatTextView btnGoodsDetail;

  /**
   * The same object as rootView and as getRoot(), not a separate child. See bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final HorizontalVideoView cvVideo;

  @NonNull
  public final Guideline glStar;

  @NonNull
  public final Group groupGoods;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LottieAnimationView ivStar;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvStar;

  @NonNull
  public final SkinMarqueeTextView tvTitle;

  private ActivityVideoHscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnGoodsCover, @NonNull AppCompatTextView btnGoodsDetail,
      @NonNull ConstraintLayout container, @NonNull HorizontalVideoView cvVideo,
      @NonNull Guideline glStar, @NonNull Group groupGoods, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivShare, @NonNull LottieAnimationView ivStar,
      @NonNull AppCompatTextView tvGoodsName, @NonNull AppCompatTextView tvSpeed,
      @NonNull AppCompatTextView tvStar, @NonNull SkinMarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.btnGoodsCover = btnGoodsCover;
    this.btnGoodsDetail = btnGoodsDetail;
    this.container = container;
    this.cvVideo = cvVideo;
    this.glStar = glStar;
    this.groupGoods = groupGoods;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivStar = ivStar;
    this.tvGoodsName = tvGoodsName;
    this.tvSpeed = tvSpeed;
    this.tvStar = tvStar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoHscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoHscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflate call, so the returned view is always the
    // layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_video_hscreen, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoHscreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. A null lookup breaks out with id set to the failing id, and the code after
    // the block uses it to build the error.
    missingId: {
      id = R.id.btn_goods_cover;
      View btnGoodsCover = rootView.findViewById(id);
      if (btnGoodsCover == null) {
        break missingId;
      }

      id = R.id.btn_goods_detail;
      AppCompatTextView btnGoodsDetail = rootView.findViewById(id);
      if (btnGoodsDetail == null) {
        break missingId;
      }

      // No lookup here: container is the root cast to ConstraintLayout. A root of another type
      // throws ClassCastException at this point, after the two goods button lookups but before
      // cvVideo is checked. id is not touched because this step cannot fail for a missing view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cv_video;
      HorizontalVideoView cvVideo = rootView.findViewById(id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.gl_star;
      Guideline glStar = rootView.findViewById(id);
      if (glStar == null) {
        break missingId;
      }

      id = R.id.group_goods;
      Group groupGoods = rootView.findViewById(id);
      if (groupGoods == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_star;
      LottieAnimationView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      AppCompatTextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      AppCompatTextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_star;
      AppCompatTextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SkinMarqueeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root again for the private root field. It is the same object as container.
      return new ActivityVideoHscreenBinding((ConstraintLayout) rootView, btnGoodsCover,
          btnGoodsDetail, container, cvVideo, glStar, groupGoods, ivBack, ivShare, ivStar,
          tvGoodsName, tvSpeed, tvStar, tvTitle);
    }
    // Reached only through a break, so id always holds the last id assigned, the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
