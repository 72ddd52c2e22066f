/*
 * Holds typed references to every view in the paper_morning_v2_main_fragment layout, whose root is
 * a MorningPaperMainScrollView. Both inflate overloads inflate the layout and then call bind, and
 * bind can also be called directly on a tree that is already inflated. bind looks up each child by
 * id in a fixed order and builds an instance only when all of them are found; otherwise it throws,
 * naming the first missing id. All references are final once the instance is built, so it
 * describes one inflated tree and has to be rebuilt if the layout is inflated again.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.module_common.view.button.SwitchButton;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.morning.main.MorningPaperMainScrollView;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. The public final
 * fields are the way to reach individual children, and each of them was non-null at the moment
 * bind succeeded.
 */
public final class PaperMorningV2MainFragmentBinding implements ViewBinding {
  @NonNull
  private final MorningPaperMainScrollView rootView;

  @NonNull
  public final SwitchButton btnSwitch;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final LinearLayout commonLlContainer;

  @NonNull
  public final StatusView commonStatusView;

  /**
   * The seven Guideline fields are required like any other child, so removing one from the layout
   * makes bind throw even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineHeaderBottom;

  @NonNull
  public final Guideline guidelineHeaderBottom2;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineVerticalCenter;

  @NonNull
  public final Guideline guidelineVerticalCenter2;

  @NonNull
  public final Guideline guidelineVerticalCenter3;

  @NonNull
  public final AppCompatImageView ivHeaderBg;

  @NonNull
  public final LinearLayoutCompat llAnnounce;

  @NonNull
  public final LinearLayoutCompat llNews;

  @NonNull
  public final LinearLayoutCompat llReport;

  @NonNull
  public final ShadowLayout statusLayout;

  @NonNull
  public final AppCompatTextView tvAnnounce;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvLabelRefer1;

  @NonNull
  public final AppCompatTextView tvLabelRefer2;

  @NonNull
  public final AppCompatTextView tvNews;

  @NonNull
  public final AppCompatTextView tvReport;

  @NonNull
  public final AppCompatTextView tvWechatSwitchLabel;

  @NonNull
  public final AppCompatTextView tvWeek;

  /**
   * Looked up without a cast, so any View subclass carrying this id is accepted.
   */
  @NonNull
  public final View vHistory;

  /**
   * Private, so instances come only from bind, where every argument has already been checked for
   * null.
   */
  private PaperMorningV2MainFragmentBinding(@NonNull MorningPaperMainScrollView rootView,
      @NonNull SwitchButton btnSwitch, @NonNull ConstraintLayout clImage,
      @NonNull LinearLayout commonLlContainer, @NonNull StatusView commonStatusView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineHeaderBottom,
      @NonNull Guideline guidelineHeaderBottom2, @NonNull Guideline guidelineTop,
      @NonNull Guideline guidelineVerticalCenter, @NonNull Guideline guidelineVerticalCenter2,
      @NonNull Guideline guidelineVerticalCenter3, @NonNull AppCompatImageView ivHeaderBg,
      @NonNull LinearLayoutCompat llAnnounce, @NonNull LinearLayoutCompat llNews,
      @NonNull LinearLayoutCompat llReport, @NonNull ShadowLayout statusLayout,
      @NonNull AppCompatTextView tvAnnounce, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvLabelRefer1,
      @NonNull AppCompatTextView tvLabelRefer2, @NonNull AppCompatTextView tvNews,
      @NonNull AppCompatTextView tvReport, @NonNull AppCompatTextView tvWechatSwitchLabel,
      @NonNull AppCompatTextView tvWeek, @NonNull View vHistory) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.clImage = clImage;
    this.commonLlContainer = commonLlContainer;
    this.commonStatusView = commonStatusView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineHeaderBottom = guidelineHeaderBottom;
    this.guidelineHeaderBottom2 = guidelineHeaderBottom2;
    this.guidelineTop = guidelineTop;
    this.guidelineVerticalCenter = guidelineVerticalCenter;
    this.guidelineVerticalCenter2 = guidelineVerticalCenter2;
    this.guidelineVerticalCenter3 = guidelineVerticalCenter3;
    this.ivHeaderBg = ivHeaderBg;
    this.llAnnounce = llAnnounce;
    this.llNews = llNews;
    this.llReport = llReport;
    this.statusLayout = statusLayout;
    this.tvAnnounce = tvAnnounce;
    this.tvDate = tvDate;
    this.tvLabel = tvLabel;
    this.tvLabelRefer1 = tvLabelRefer1;
    this.tvLabelRefer2 = tvLabelRefer2;
    this.tvNews = tvNews;
    this.tvReport = tvReport;
    this.tvWechatSwitchLabel = tvWechatSwitchLabel;
    this.tvWeek = tvWeek;
    this.vHistory = vHistory;
  }

  @Override
  @NonNull
  public MorningPaperMainScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperMorningV2MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // later adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperMorningV2MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to the
    // parent while still returning the layout root. With attach set to true it would return parent
    // instead, which bind could not cast to the scroll view root.
    View root = inflater.inflate(R.layout.paper_morning_v2_main_fragment, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added before bind runs, so
    // if a lookup then fails, the view stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperMorningV2MainFragmentBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // The labelled block is a single exit for every failed lookup. Each step sets id before its
    // lookup and breaks out on null, so after the block id names the first view in this order that
    // was not found. For example, if tv_date is absent, the error cites tv_date even when later
    // views are missing too.
    missingId: {
      id = R.id.btn_switch;
      // findViewById checks rootView itself and its descendants and returns null when no view has
      // the id. A view that has the id but a different class fails the cast with
      // ClassCastException instead of reaching the error below.
      SwitchButton btnSwitch = (SwitchButton) rootView.findViewById(id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.cl_image;
      ConstraintLayout clImage = (ConstraintLayout) rootView.findViewById(id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.common_ll_container;
      LinearLayout commonLlContainer = (LinearLayout) rootView.findViewById(id);
      if (commonLlContainer == null) {
        break missingId;
      }

      id = R.id.common_status_view;
      StatusView commonStatusView = (StatusView) rootView.findViewById(id);
      if (commonStatusView == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = (Guideline) rootView.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineHeaderBottom;
      Guideline guidelineHeaderBottom = (Guideline) rootView.findViewById(id);
      if (guidelineHeaderBottom == null) {
        break missingId;
      }

      id = R.id.guidelineHeaderBottom2;
      Guideline guidelineHeaderBottom2 = (Guideline) rootView.findViewById(id);
      if (guidelineHeaderBottom2 == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = (Guideline) rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guidelineVerticalCenter;
      Guideline guidelineVerticalCenter = (Guideline) rootView.findViewById(id);
      if (guidelineVerticalCenter == null) {
        break missingId;
      }

      id = R.id.guidelineVerticalCenter2;
      Guideline guidelineVerticalCenter2 = (Guideline) rootView.findViewById(id);
      if (guidelineVerticalCenter2 == null) {
        break missingId;
      }

      id = R.id.guidelineVerticalCenter3;
      Guideline guidelineVerticalCenter3 = (Guideline) rootView.findViewById(id);
      if (guidelineVerticalCenter3 == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      AppCompatImageView ivHeaderBg = (AppCompatImageView) rootView.findViewById(id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ll_announce;
      LinearLayoutCompat llAnnounce = (LinearLayoutCompat) rootView.findViewById(id);
      if (llAnnounce == null) {
        break missingId;
      }

      id = R.id.ll_news;
      LinearLayoutCompat llNews = (LinearLayoutCompat) rootView.findViewById(id);
      if (llNews == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayoutCompat llReport = (LinearLayoutCompat) rootView.findViewById(id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.status_layout;
      ShadowLayout statusLayout = (ShadowLayout) rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_announce;
      AppCompatTextView tvAnnounce = (AppCompatTextView) rootView.findViewById(id);
      if (tvAnnounce == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = (AppCompatTextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = (AppCompatTextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_refer1;
      AppCompatTextView tvLabelRefer1 = (AppCompatTextView) rootView.findViewById(id);
      if (tvLabelRefer1 == null) {
        break missingId;
      }

      id = R.id.tv_label_refer2;
      AppCompatTextView tvLabelRefer2 = (AppCompatTextView) rootView.findViewById(id);
      if (tvLabelRefer2 == null) {
        break missingId;
      }

      id = R.id.tv_news;
      AppCompatTextView tvNews = (AppCompatTextView) rootView.findViewById(id);
      if (tvNews == null) {
        break missingId;
      }

      id = R.id.tv_report;
      AppCompatTextView tvReport = (AppCompatTextView) rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_wechat_switch_label;
      AppCompatTextView tvWechatSwitchLabel = (AppCompatTextView) rootView.findViewById(id);
      if (tvWechatSwitchLabel == null) {
        break missingId;
      }

      id = R.id.tv_week;
      AppCompatTextView tvWeek = (AppCompatTextView) rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.v_history;
      View vHistory = rootView.findViewById(id);
      if (vHistory == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed. This cast means bind also throws
      // ClassCastException when it is handed a tree whose root is not a
      // MorningPaperMainScrollView.
      return new PaperMorningV2MainFragmentBinding((MorningPaperMainScrollView) rootView, btnSwitch,
          clImage, commonLlContainer, commonStatusView, guidelineBottom, guidelineHeaderBottom,
          guidelineHeaderBottom2, guidelineTop, guidelineVerticalCenter, guidelineVerticalCenter2,
          guidelineVerticalCenter3, ivHeaderBg, llAnnounce, llNews, llReport, statusLayout,
          tvAnnounce, tvDate, tvLabel, tvLabelRefer1, tvLabelRefer2, tvNews, tvReport,
          tvWechatSwitchLabel, tvWeek, vHistory);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
