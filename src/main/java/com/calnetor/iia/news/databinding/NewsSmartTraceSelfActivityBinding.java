/*
 * Inflates news_smart_trace_self_activity, whose root is a LinearLayout, and exposes nine child
 * views as typed fields. These include a list, a status view, a title bar, a frame container and
 * four bottom text views. inflate creates the tree and passes it to bind. bind finds each id in a
 * fixed order, throws with the resource name of the first one missing, and builds the binding only
 * when all are present. The root is reachable only through getRoot.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.news.R;

public final class NewsSmartTraceSelfActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commonRecyclerview;

  @NonNull
  public final StatusView commonStatusView;

  @NonNull
  public final DYTitleBar commonTitleBar;

  /**
   * Typed as FrameLayout, so the view with id fl_self_list_container must be a FrameLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout flSelfListContainer;

  @NonNull
  public final View newsFilterUnderBg;

  @NonNull
  public final AppCompatTextView tvBottomDesc0;

  @NonNull
  public final AppCompatTextView tvBottomDesc1;

  @NonNull
  public final AppCompatTextView tvBottomDesc2;

  @NonNull
  public final AppCompatTextView tvSelfBottomTitle;

  /**
   * The parameters follow the order in which bind passes them. Reordering either side silently
   * swaps views of the same type, such as the four AppCompatTextView fields.
   */
  private NewsSmartTraceSelfActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commonRecyclerview, @NonNull StatusView commonStatusView,
      @NonNull DYTitleBar commonTitleBar, @NonNull FrameLayout flSelfListContainer,
      @NonNull View newsFilterUnderBg, @NonNull AppCompatTextView tvBottomDesc0,
      @NonNull AppCompatTextView tvBottomDesc1, @NonNull AppCompatTextView tvBottomDesc2,
      @NonNull AppCompatTextView tvSelfBottomTitle) {
    this.rootView = rootView;
    this.commonRecyclerview = commonRecyclerview;
    this.commonStatusView = commonStatusView;
    this.commonTitleBar = commonTitleBar;
    this.flSelfListContainer = flSelfListContainer;
    this.newsFilterUnderBg = newsFilterUnderBg;
    this.tvBottomDesc0 = tvBottomDesc0;
    this.tvBottomDesc1 = tvBottomDesc1;
    this.tvBottomDesc2 = tvBottomDesc2;
    this.tvSelfBottomTitle = tvSelfBottomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSmartTraceSelfActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, giving a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSmartTraceSelfActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own LinearLayout root.
    View root = inflater.inflate(R.layout.news_smart_trace_self_activity, parent, false);
    // When requested, the root is added after inflation, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSmartTraceSelfActivityBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // The first null lookup stops the search, so later ids are not checked and only one missing id
    // is reported.
    missingId: {
      id = R.id.common_recyclerview;
      RecyclerView commonRecyclerview = rootView.findViewById(id);
      if (commonRecyclerview == null) {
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

      id = R.id.fl_self_list_container;
      FrameLayout flSelfListContainer = rootView.findViewById(id);
      if (flSelfListContainer == null) {
        break missingId;
      }

      id = R.id.news_filter_under_bg;
      View newsFilterUnderBg = rootView.findViewById(id);
      if (newsFilterUnderBg == null) {
        break missingId;
      }

      // The three bottom description views are looked up as tv_bottom_desc_0, _1 and _2 in that
      // order, matching tvBottomDesc0 to tvBottomDesc2.
      id = R.id.tv_bottom_desc_0;
      AppCompatTextView tvBottomDesc0 = rootView.findViewById(id);
      if (tvBottomDesc0 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_desc_1;
      AppCompatTextView tvBottomDesc1 = rootView.findViewById(id);
      if (tvBottomDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_desc_2;
      AppCompatTextView tvBottomDesc2 = rootView.findViewById(id);
      if (tvBottomDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_self_bottom_title;
      AppCompatTextView tvSelfBottomTitle = rootView.findViewById(id);
      if (tvSelfBottomTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, after every child is found.
      return new NewsSmartTraceSelfActivityBinding((LinearLayout) rootView, commonRecyclerview,
          commonStatusView, commonTitleBar, flSelfListContainer, newsFilterUnderBg, tvBottomDesc0,
          tvBottomDesc1, tvBottomDesc2, tvSelfBottomTitle);
    }
    // getResourceName converts the numeric id to its package:id/name form, for example ending in
    // id/tv_self_bottom_title when that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
