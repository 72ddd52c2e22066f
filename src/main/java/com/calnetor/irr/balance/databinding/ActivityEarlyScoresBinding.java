/*
 * Binds the views of R.layout.activity_early_scores, whose root is a FrameLayout, into public
 * final fields of their concrete widget types. A caller gets an instance either from inflate,
 * which inflates the layout and may add it to a parent, or from bind, given an already inflated
 * tree. bind resolves each required ID in turn and fails fast on the first one that is missing.
 * The object is only a holder: it keeps no state besides the view references, which never change
 * after construction.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.irr.balance.R;

public final class ActivityEarlyScoresBinding implements ViewBinding {
  /**
   * The outermost view, typed FrameLayout because bind casts the root to that class; getRoot hands
   * it out.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StatusView commonStatusView;

  @NonNull
  public final DYTitleBar commonTitleBar;

  /**
   * A ConstraintLayout Group, so one visibility change here reaches every view listed in its
   * referenced IDs.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final AppCompatImageView ivHeaderBg;

  @NonNull
  public final AppCompatImageView ivStockNameBg;

  @NonNull
  public final AppCompatTextView tvCard1Content;

  @NonNull
  public final AppCompatTextView tvCard1Title;

  @NonNull
  public final AppCompatTextView tvCard2Title;

  @NonNull
  public final AppCompatTextView tvCard2Val;

  @NonNull
  public final AppCompatTextView tvCard3Title;

  @NonNull
  public final AppCompatTextView tvCard3Val;

  @NonNull
  public final AppCompatTextView tvCard4Chg;

  @NonNull
  public final AppCompatTextView tvCard4Date;

  @NonNull
  public final AppCompatTextView tvCard4StockName;

  @NonNull
  public final AppCompatTextView tvCard4Title;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available without a cast; vCard1 and vCard2
   * below are the same.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vCard1;

  @NonNull
  public final View vCard2;

  /**
   * Unlike vCard1 and vCard2, this card and vCard4 are typed as layouts, so callers can add or
   * inspect their children directly.
   */
  @NonNull
  public final LinearLayoutCompat vCard3;

  @NonNull
  public final ConstraintLayout vCard4;

  /**
   * Reachable only from bind, after all the lookups have returned non-null. It stores each
   * reference unchanged.
   */
  private ActivityEarlyScoresBinding(@NonNull FrameLayout rootView,
      @NonNull StatusView commonStatusView, @NonNull DYTitleBar commonTitleBar,
      @NonNull Group groupContent, @NonNull AppCompatImageView ivHeaderBg,
      @NonNull AppCompatImageView ivStockNameBg, @NonNull AppCompatTextView tvCard1Content,
      @NonNull AppCompatTextView tvCard1Title, @NonNull AppCompatTextView tvCard2Title,
      @NonNull AppCompatTextView tvCard2Val, @NonNull AppCompatTextView tvCard3Title,
      @NonNull AppCompatTextView tvCard3Val, @NonNull AppCompatTextView tvCard4Chg,
      @NonNull AppCompatTextView tvCard4Date, @NonNull AppCompatTextView tvCard4StockName,
      @NonNull AppCompatTextView tvCard4Title, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvTitle, @NonNull View vBg, @NonNull View vCard1,
      @NonNull View vCard2, @NonNull LinearLayoutCompat vCard3,
      @NonNull ConstraintLayout vCard4) {
    this.rootView = rootView;
    this.commonStatusView = commonStatusView;
    this.commonTitleBar = commonTitleBar;
    this.groupContent = groupContent;
    this.ivHeaderBg = ivHeaderBg;
    this.ivStockNameBg = ivStockNameBg;
    this.tvCard1Content = tvCard1Content;
    this.tvCard1Title = tvCard1Title;
    this.tvCard2Title = tvCard2Title;
    this.tvCard2Val = tvCard2Val;
    this.tvCard3Title = tvCard3Title;
    this.tvCard3Val = tvCard3Val;
    this.tvCard4Chg = tvCard4Chg;
    this.tvCard4Date = tvCard4Date;
    this.tvCard4StockName = tvCard4StockName;
    this.tvCard4Title = tvCard4Title;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vCard1 = vCard1;
    this.vCard2 = vCard2;
    this.vCard3 = vCard3;
    this.vCard4 = vCard4;
  }

  /**
   * Always returns the same FrameLayout that bind was given.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. The caller is responsible for placing the
   * returned root in a hierarchy.
   */
  @NonNull
  public static ActivityEarlyScoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the call returns the layout's own
   * root, which bind needs. Attaching happens afterwards through addView, which requires a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityEarlyScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_early_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required ID is missing, and ClassCastException if a found
   * view or the root is not of the expected class. Searches cover the root and its whole subtree.
   */
  @NonNull
  public static ActivityEarlyScoresBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup. Because id is assigned just
    // before each findViewById, the code after the block knows which lookup failed without any
    // extra bookkeeping.
    missingId: {
      id = R.id.common_status_view;
      StatusView commonStatusView = (StatusView) rootView.findViewById(id);
      if (commonStatusView == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      DYTitleBar commonTitleBar = (DYTitleBar) rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = (Group) rootView.findViewById(id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      AppCompatImageView ivHeaderBg = (AppCompatImageView) rootView.findViewById(id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.iv_stock_name_bg;
      AppCompatImageView ivStockNameBg = (AppCompatImageView) rootView.findViewById(id);
      if (ivStockNameBg == null) {
        break missingId;
      }

      id = R.id.tv_card1_content;
      AppCompatTextView tvCard1Content = (AppCompatTextView) rootView.findViewById(id);
      if (tvCard1Content == null) {
        break missingId;
      }

      id = R.id.tv_card1_title;
      AppCompatTextView tvCard1Title = (AppCompatTextView) rootView.findViewById(id);
      if (tvCard1Title == null) {
        break missingId;
      }

      id = R.id.tv_card2_title;
      AppCompatTextView tvCard2Title = (AppCompatTextView) rootView.findViewById(id);
      if (tvCard2Title == null) {
        break missingId;
      }

      id = R.id.tv_card2_val;
      AppCompatTextView tvCard2Val = (AppCompatTextView) rootView.findViewById(id);
      if (tvCard2Val == null) {
        break missingId;
      }

      id = R.id.tv_card3_title;
      AppCompatTextView tvCard3Title = (AppCompatTextView) rootView.findViewById(id);
      if (tvCard3Title == null) {
        break missingId;
      }

      id = R.id.tv_card3_val;
      AppCompatTextView tvCard3Val = (AppCompatTextView) rootView.findViewById(id);
      if (tvCard3Val == null) {
        break missingId;
      }

      id = R.id.tv_card4_chg;
      AppCompatTextView tvCard4Chg = (AppCompatTextView) rootView.findViewById(id);
      if (tvCard4Chg == null) {
        break missingId;
      }

      id = R.id.tv_card4_date;
      AppCompatTextView tvCard4Date = (AppCompatTextView) rootView.findViewById(id);
      if (tvCard4Date == null) {
        break missingId;
      }

      id = R.id.tv_card4_stock_name;
      AppCompatTextView tvCard4StockName = (AppCompatTextView) rootView.findViewById(id);
      if (tvCard4StockName == null) {
        break missingId;
      }

      id = R.id.tv_card4_title;
      AppCompatTextView tvCard4Title = (AppCompatTextView) rootView.findViewById(id);
      if (tvCard4Title == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = (AppCompatTextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_card1;
      View vCard1 = rootView.findViewById(id);
      if (vCard1 == null) {
        break missingId;
      }

      id = R.id.v_card2;
      View vCard2 = rootView.findViewById(id);
      if (vCard2 == null) {
        break missingId;
      }

      id = R.id.v_card3;
      LinearLayoutCompat vCard3 = (LinearLayoutCompat) rootView.findViewById(id);
      if (vCard3 == null) {
        break missingId;
      }

      id = R.id.v_card4;
      ConstraintLayout vCard4 = (ConstraintLayout) rootView.findViewById(id);
      if (vCard4 == null) {
        break missingId;
      }

      // All checks passed here, so each argument is non-null. The root must actually be a
      // FrameLayout for this cast to succeed.
      return new ActivityEarlyScoresBinding((FrameLayout) rootView, commonStatusView, commonTitleBar,
          groupContent, ivHeaderBg, ivStockNameBg, tvCard1Content, tvCard1Title, tvCard2Title,
          tvCard2Val, tvCard3Title, tvCard3Val, tvCard4Chg, tvCard4Date, tvCard4StockName,
          tvCard4Title, tvTips, tvTitle, vBg, vCard1, vCard2, vCard3, vCard4);
    }
    // Converts the failing numeric id into its resource name for the message. For example, a
    // missing v_card4 gives a name ending in id/v_card4.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so a layout missing both tv_tips and v_bg reports only
    // tv_tips, the one checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
