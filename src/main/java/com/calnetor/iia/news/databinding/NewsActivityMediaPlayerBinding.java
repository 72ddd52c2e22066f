/*
 * Resolves the audio player layout's child views into typed final fields, so callers use them
 * without further lookups. Either inflate method inflates news_activity_media_player and passes
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind checks the
 * thirteen required ids in a fixed order and stops at the first absent one, throwing an exception
 * named after that id. An instance therefore exists only when every public field is non-null. The
 * class holds no state beyond these references.
 */
package com.calnetor.iia.news.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.media.player.IndicatorSeekBar;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.clue.player.AudioIntroductionView;
import com.calnetor.iia.news.clue.player.AudioLockedShadeView;

/**
 * Holds typed references to the views of news_activity_media_player, the audio player screen.
 */
public final class NewsActivityMediaPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it receives to LinearLayout, so a root of any other
   * type fails with ClassCastException even when every child id is present.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnControl;

  @NonNull
  public final ImageView btnList;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPre;

  @NonNull
  public final LinearLayout btnSpeed;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final IndicatorSeekBar sbProgress;

  @NonNull
  public final DYTitleBar titleBar;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AudioIntroductionView vIntro;

  @NonNull
  public final AudioLockedShadeView vLockedShade;

  /**
   * Private, so instances come only from bind, after each argument has been found non-null.
   */
  private NewsActivityMediaPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnControl, @NonNull ImageView btnList, @NonNull ImageView btnNext, @NonNull ImageView btnPre, @NonNull LinearLayout btnSpeed, @NonNull FrameLayout flCover, @NonNull ImageView ivCover, @NonNull IndicatorSeekBar sbProgress, @NonNull DYTitleBar titleBar, @NonNull TextView tvSpeed, @NonNull TextView tvTitle, @NonNull AudioIntroductionView vIntro, @NonNull AudioLockedShadeView vLockedShade) {
    this.rootView = rootView;
    this.btnControl = btnControl;
    this.btnList = btnList;
    this.btnNext = btnNext;
    this.btnPre = btnPre;
    this.btnSpeed = btnSpeed;
    this.flCover = flCover;
    this.ivCover = ivCover;
    this.sbProgress = sbProgress;
    this.titleBar = titleBar;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
    this.vIntro = vIntro;
    this.vLockedShade = vLockedShade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout params from a
   * container; the caller attaches it.
   */
  @NonNull
  public static NewsActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches, and parent only supplies layout params for the
    // root. Attaching is done by hand below, so bind always receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.news_activity_media_player, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityMediaPlayerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Any null lookup breaks out of this block to the throw below; reaching the return requires
    // all thirteen views.
    missingId: {
      id = R.id.btn_control;
      ImageView btnControl = rootView.findViewById(id);
      if (btnControl == null) {
        break missingId;
      }

      id = R.id.btn_list;
      ImageView btnList = rootView.findViewById(id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_pre;
      ImageView btnPre = rootView.findViewById(id);
      if (btnPre == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      LinearLayout btnSpeed = rootView.findViewById(id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = rootView.findViewById(id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      IndicatorSeekBar sbProgress = rootView.findViewById(id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.title_bar;
      DYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_intro;
      AudioIntroductionView vIntro = rootView.findViewById(id);
      if (vIntro == null) {
        break missingId;
      }

      id = R.id.v_locked_shade;
      AudioLockedShadeView vLockedShade = rootView.findViewById(id);
      if (vLockedShade == null) {
        break missingId;
      }

      return new NewsActivityMediaPlayerBinding((LinearLayout) rootView, btnControl, btnList, btnNext, btnPre, btnSpeed, flCover, ivCover, sbProgress, titleBar, tvSpeed, tvTitle, vIntro, vLockedShade);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/v_intro when
    // the intro view is absent, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
