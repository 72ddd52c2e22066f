/*
 * Builds and holds references for balance_daily_topic_card_layout: a confirm text view, an answer
 * container, a constraint Group, several text views, and the UltraViewPager view and its
 * indicator. inflate turns the layout resource into views and hands the root to bind. bind
 * resolves eight children by id in a fixed order and throws on the first one that is missing.
 * llContent is not looked up; it is the root itself, so the root must be a ConstraintLayout.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPagerIndicator;
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPagerView;
import com.calnetor.irr.balance.R;

/**
 * View binding for the balance_daily_topic_card_layout layout.
 */
public final class BalanceDailyTopicCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final FrameLayout flAnswer;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * toggling it shows or hides all of them together.
   */
  @NonNull
  public final Group groupUltra;

  /**
   * The same ConstraintLayout as rootView and getRoot(); bind casts the root instead of searching
   * for an id.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final AppCompatTextView tvCashLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopicAnswer;

  @NonNull
  public final UltraViewPagerIndicator ultraIndicator;

  @NonNull
  public final UltraViewPagerView ultraViewpager;

  private BalanceDailyTopicCardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnConfirm, @NonNull FrameLayout flAnswer, @NonNull Group groupUltra, @NonNull ConstraintLayout llContent, @NonNull AppCompatTextView tvCashLabel, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTopicAnswer, @NonNull UltraViewPagerIndicator ultraIndicator, @NonNull UltraViewPagerView ultraViewpager) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flAnswer = flAnswer;
    this.groupUltra = groupUltra;
    this.llContent = llContent;
    this.tvCashLabel = tvCashLabel;
    this.tvTitle = tvTitle;
    this.tvTopicAnswer = tvTopicAnswer;
    this.ultraIndicator = ultraIndicator;
    this.ultraViewpager = ultraViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceDailyTopicCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not turned into layout params,
    // so a caller who adds the root later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceDailyTopicCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.balance_daily_topic_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceDailyTopicCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_answer;
      FrameLayout flAnswer = rootView.findViewById(id);
      if (flAnswer == null) {
        break missingId;
      }

      id = R.id.group_ultra;
      Group groupUltra = rootView.findViewById(id);
      if (groupUltra == null) {
        break missingId;
      }

      // This field has no id check, so the cast runs between the group_ultra and tv_cash_label
      // lookups. It throws ClassCastException if the root is some other view type.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      id = R.id.tv_cash_label;
      AppCompatTextView tvCashLabel = rootView.findViewById(id);
      if (tvCashLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic_answer;
      AppCompatTextView tvTopicAnswer = rootView.findViewById(id);
      if (tvTopicAnswer == null) {
        break missingId;
      }

      id = R.id.ultra_indicator;
      UltraViewPagerIndicator ultraIndicator = rootView.findViewById(id);
      if (ultraIndicator == null) {
        break missingId;
      }

      id = R.id.ultra_viewpager;
      UltraViewPagerView ultraViewpager = rootView.findViewById(id);
      if (ultraViewpager == null) {
        break missingId;
      }

      // Reached only when all eight lookups return non-null, which is what backs the @NonNull
      // markings on the public fields.
      return new BalanceDailyTopicCardLayoutBinding((ConstraintLayout) rootView, btnConfirm, flAnswer, groupUltra, llContent, tvCashLabel, tvTitle, tvTopicAnswer, ultraIndicator, ultraViewpager);
    }
    // id still holds the last id tried, the one that returned null. getResourceName turns it into
    // a readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
