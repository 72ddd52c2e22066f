/*
 * Holds typed references to the fifteen required child views of the video_item_pager_layout layout
 * and to its ConstraintLayout root. Both inflate overloads end in bind, and callers may also call
 * bind on a view they already inflated. bind finds each child by id and passes them to the private
 * constructor, which stores them in public final fields. If any child is absent, bind throws and
 * no instance is made.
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
import com.calnetor.iia.video.R;
import com.calnetor.iia.video.widget.video.DYNormalVideoPlayer;

public final class VideoItemPagerLayoutBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind casts the view it receives to ConstraintLayout
   * before it lands here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnDetail;

  /**
   * Typed as plain View, so bind accepts any view class under btn_goods_cover and callers get only
   * the base View API without a cast.
   */
  @NonNull
  public final View btnGoodsCover;

  @NonNull
  public final AppCompatTextView btnGoodsDetail;

  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final AppCompatTextView btnSpeed;

  @NonNull
  public final Group groupGoods;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivChangeHorizontal;

  @NonNull
  public final LottieAnimationView ivStar;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final AppCompatTextView tvStars;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpdateTime;

  @NonNull
  public final DYNormalVideoPlayer videoPlayer;

  /**
   * Private, so bind is the only way to build an instance; it stores the references without checks
   * and relies on bind having already rejected nulls.
   */
  private VideoItemPagerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnDetail, @NonNull View btnGoodsCover,
      @NonNull AppCompatTextView btnGoodsDetail, @NonNull AppCompatTextView btnShare,
      @NonNull AppCompatTextView btnSpeed, @NonNull Group groupGoods,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivChangeHorizontal,
      @NonNull LottieAnimationView ivStar, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvGoodsName, @NonNull AppCompatTextView tvStars,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUpdateTime,
      @NonNull DYNormalVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnGoodsCover = btnGoodsCover;
    this.btnGoodsDetail = btnGoodsDetail;
    this.btnShare = btnShare;
    this.btnSpeed = btnSpeed;
    this.groupGoods = groupGoods;
    this.guideline = guideline;
    this.ivChangeHorizontal = ivChangeHorizontal;
    this.ivStar = ivStar;
    this.tvAuthor = tvAuthor;
    this.tvGoodsName = tvGoodsName;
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

  /**
   * Passes a null parent, so the root gets no LayoutParams built from its XML layout attributes
   * and is left unattached.
   */
  @NonNull
  public static VideoItemPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout root itself, not parent, which is what
    // bind needs; parent is still passed so the root's LayoutParams come from its XML attributes.
    View root = inflater.inflate(R.layout.video_item_pager_layout, parent, false);
    // With attachToParent true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing child, so only that id appears in the error. Each result is
   * cast to its field type on assignment, so a view with the right id but another class throws
   * ClassCastException instead.
   */
  @NonNull
  public static VideoItemPagerLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_detail;
      AppCompatTextView btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_goods_cover;
      View btnGoodsCover = rootView.findViewById(id);
      // Example: if btn_detail exists but btn_goods_cover does not, this break leaves id at
      // R.id.btn_goods_cover and the thrown message names that id.
      if (btnGoodsCover == null) {
        break missingId;
      }

      id = R.id.btn_goods_detail;
      AppCompatTextView btnGoodsDetail = rootView.findViewById(id);
      if (btnGoodsDetail == null) {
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

      id = R.id.group_goods;
      Group groupGoods = rootView.findViewById(id);
      if (groupGoods == null) {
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

      id = R.id.tv_goods_name;
      AppCompatTextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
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
      DYNormalVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child was found.
      return new VideoItemPagerLayoutBinding((ConstraintLayout) rootView, btnDetail, btnGoodsCover,
          btnGoodsDetail, btnShare, btnSpeed, groupGoods, guideline, ivChangeHorizontal, ivStar,
          tvAuthor, tvGoodsName, tvStars, tvTitle, tvUpdateTime, videoPlayer);
    }
    // getResourceName yields the id's full package:type/entry name, so the message shows a
    // readable name instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
