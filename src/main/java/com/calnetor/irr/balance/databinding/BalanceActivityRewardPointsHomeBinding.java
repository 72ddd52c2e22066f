/*
 * Binds the balance_activity_reward_points_home layout to an immutable holder of 36 typed child
 * views plus its CoordinatorLayout root. Both inflate overloads funnel into bind, which looks up
 * every child by id in a fixed order and stops at the first one it cannot find. Only bind calls
 * the private constructor, so a holder exists only when every lookup succeeded. After that,
 * callers read the public final fields directly; the class keeps no other state and never changes
 * the views it holds.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class BalanceActivityRewardPointsHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView btnFetchPoints;

  @NonNull
  public final AppCompatTextView btnFilter1;

  @NonNull
  public final AppCompatTextView btnFilter2;

  @NonNull
  public final AppCompatTextView btnInvite;

  @NonNull
  public final AppCompatTextView btnReceive;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * Typed as a plain View, so any view class under this id is accepted, but callers get only the
   * View API without casting.
   */
  @NonNull
  public final View convertBg;

  @NonNull
  public final CardView cvPdf;

  @NonNull
  public final CardView cvQa;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to every view
   * it references, so this one field can show or hide a whole set of views at once.
   */
  @NonNull
  public final Group groupPoints;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivHighPoints;

  /**
   * This class sets no adapter or layout manager on either RecyclerView; the code that uses the
   * binding must attach both before items can appear.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvPoints;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, which is the type
   * AppCompatActivity.setSupportActionBar expects.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvAddPoints;

  @NonNull
  public final AppCompatTextView tvAllTask;

  @NonNull
  public final AppCompatTextView tvHighPointsTask;

  @NonNull
  public final AppCompatTextView tvInviteLabel;

  @NonNull
  public final AppCompatTextView tvInvitePoints;

  @NonNull
  public final AppCompatTextView tvPdfHint;

  @NonNull
  public final AppCompatTextView tvPdfPoints;

  @NonNull
  public final AppCompatTextView tvPercentHint;

  @NonNull
  public final AppCompatTextView tvPointLabel;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvPointsDetail;

  @NonNull
  public final AppCompatTextView tvPointsGoodsLabel;

  @NonNull
  public final AppCompatTextView tvPointsLabelMini;

  @NonNull
  public final AppCompatTextView tvPointsRightLabel;

  @NonNull
  public final AppCompatTextView tvQaHint;

  @NonNull
  public final AppCompatTextView tvQaPoints;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewConvert;

  /**
   * Every argument is stored unchanged, and bind passes them in the same order as the fields are
   * declared. Adding a view means updating the field, this parameter list and the bind call
   * together, or values land in the wrong fields.
   */
  private BalanceActivityRewardPointsHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatTextView btnFetchPoints, @NonNull AppCompatTextView btnFilter1,
      @NonNull AppCompatTextView btnFilter2, @NonNull AppCompatTextView btnInvite,
      @NonNull AppCompatTextView btnReceive, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull View convertBg, @NonNull CardView cvPdf, @NonNull CardView cvQa,
      @NonNull Group groupPoints, @NonNull Guideline guideline, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivHighPoints, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvPoints, @NonNull Toolbar toolBar,
      @NonNull AppCompatTextView tvAddPoints, @NonNull AppCompatTextView tvAllTask,
      @NonNull AppCompatTextView tvHighPointsTask, @NonNull AppCompatTextView tvInviteLabel,
      @NonNull AppCompatTextView tvInvitePoints, @NonNull AppCompatTextView tvPdfHint,
      @NonNull AppCompatTextView tvPdfPoints, @NonNull AppCompatTextView tvPercentHint,
      @NonNull AppCompatTextView tvPointLabel, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvPointsDetail, @NonNull AppCompatTextView tvPointsGoodsLabel,
      @NonNull AppCompatTextView tvPointsLabelMini, @NonNull AppCompatTextView tvPointsRightLabel,
      @NonNull AppCompatTextView tvQaHint, @NonNull AppCompatTextView tvQaPoints,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewConvert) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnFetchPoints = btnFetchPoints;
    this.btnFilter1 = btnFilter1;
    this.btnFilter2 = btnFilter2;
    this.btnInvite = btnInvite;
    this.btnReceive = btnReceive;
    this.collapsingLayout = collapsingLayout;
    this.convertBg = convertBg;
    this.cvPdf = cvPdf;
    this.cvQa = cvQa;
    this.groupPoints = groupPoints;
    this.guideline = guideline;
    this.ivArrow = ivArrow;
    this.ivHighPoints = ivHighPoints;
    this.rvContent = rvContent;
    this.rvPoints = rvPoints;
    this.toolBar = toolBar;
    this.tvAddPoints = tvAddPoints;
    this.tvAllTask = tvAllTask;
    this.tvHighPointsTask = tvHighPointsTask;
    this.tvInviteLabel = tvInviteLabel;
    this.tvInvitePoints = tvInvitePoints;
    this.tvPdfHint = tvPdfHint;
    this.tvPdfPoints = tvPdfPoints;
    this.tvPercentHint = tvPercentHint;
    this.tvPointLabel = tvPointLabel;
    this.tvPoints = tvPoints;
    this.tvPointsDetail = tvPointsDetail;
    this.tvPointsGoodsLabel = tvPointsGoodsLabel;
    this.tvPointsLabelMini = tvPointsLabelMini;
    this.tvPointsRightLabel = tvPointsRightLabel;
    this.tvQaHint = tvQaHint;
    this.tvQaPoints = tvQaPoints;
    this.tvTitle = tvTitle;
    this.viewConvert = viewConvert;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to generate layout params from, so layout_*
   * attributes on the layout's root are not applied.
   */
  @NonNull
  public static BalanceActivityRewardPointsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceActivityRewardPointsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned and can be handed to
    // bind; attaching happens separately below. With attachToParent true and a null parent,
    // addView is called on null.
    View root = inflater.inflate(R.layout.balance_activity_reward_points_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceActivityRewardPointsHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is overwritten before each one. When a view is
      // missing, id still holds that view's id at the break, and the views listed after it are
      // never checked.
      id = R.id.app_bar;
      // findViewById searches rootView and all of its descendants and returns null when nothing
      // matches. Its generic result is cast on assignment, so a view of the wrong class under this
      // id throws ClassCastException here rather than breaking out.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_fetch_points;
      AppCompatTextView btnFetchPoints = rootView.findViewById(id);
      if (btnFetchPoints == null) {
        break missingId;
      }

      id = R.id.btn_filter_1;
      AppCompatTextView btnFilter1 = rootView.findViewById(id);
      if (btnFilter1 == null) {
        break missingId;
      }

      id = R.id.btn_filter_2;
      AppCompatTextView btnFilter2 = rootView.findViewById(id);
      if (btnFilter2 == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      AppCompatTextView btnInvite = rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      AppCompatTextView btnReceive = rootView.findViewById(id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = rootView.findViewById(id);
      if (collapsingLayout == null) {
        break missingId;
      }

      // Because the target type is View, this lookup fails only when the id is absent, never
      // because of the view's class.
      id = R.id.convert_bg;
      View convertBg = rootView.findViewById(id);
      if (convertBg == null) {
        break missingId;
      }

      id = R.id.cv_pdf;
      CardView cvPdf = rootView.findViewById(id);
      if (cvPdf == null) {
        break missingId;
      }

      id = R.id.cv_qa;
      CardView cvQa = rootView.findViewById(id);
      if (cvQa == null) {
        break missingId;
      }

      // Group and Guideline are found by id like any other view, so the layout must give them
      // these ids even though they draw no content.
      id = R.id.group_points;
      Group groupPoints = rootView.findViewById(id);
      if (groupPoints == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_high_points;
      AppCompatImageView ivHighPoints = rootView.findViewById(id);
      if (ivHighPoints == null) {
        break missingId;
      }

      // Two views of the same class are looked up back to back; giving both the same id in the
      // layout would bind one view to both fields.
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_points;
      RecyclerView rvPoints = rootView.findViewById(id);
      if (rvPoints == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_add_points;
      AppCompatTextView tvAddPoints = rootView.findViewById(id);
      if (tvAddPoints == null) {
        break missingId;
      }

      id = R.id.tv_all_task;
      AppCompatTextView tvAllTask = rootView.findViewById(id);
      if (tvAllTask == null) {
        break missingId;
      }

      id = R.id.tv_high_points_task;
      AppCompatTextView tvHighPointsTask = rootView.findViewById(id);
      if (tvHighPointsTask == null) {
        break missingId;
      }

      id = R.id.tv_invite_label;
      AppCompatTextView tvInviteLabel = rootView.findViewById(id);
      if (tvInviteLabel == null) {
        break missingId;
      }

      id = R.id.tv_invite_points;
      AppCompatTextView tvInvitePoints = rootView.findViewById(id);
      if (tvInvitePoints == null) {
        break missingId;
      }

      id = R.id.tv_pdf_hint;
      AppCompatTextView tvPdfHint = rootView.findViewById(id);
      if (tvPdfHint == null) {
        break missingId;
      }

      id = R.id.tv_pdf_points;
      AppCompatTextView tvPdfPoints = rootView.findViewById(id);
      if (tvPdfPoints == null) {
        break missingId;
      }

      id = R.id.tv_percent_hint;
      AppCompatTextView tvPercentHint = rootView.findViewById(id);
      if (tvPercentHint == null) {
        break missingId;
      }

      id = R.id.tv_point_label;
      AppCompatTextView tvPointLabel = rootView.findViewById(id);
      if (tvPointLabel == null) {
        break missingId;
      }

      id = R.id.tv_points;
      AppCompatTextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_points_detail;
      AppCompatTextView tvPointsDetail = rootView.findViewById(id);
      if (tvPointsDetail == null) {
        break missingId;
      }

      id = R.id.tv_points_goods_label;
      AppCompatTextView tvPointsGoodsLabel = rootView.findViewById(id);
      if (tvPointsGoodsLabel == null) {
        break missingId;
      }

      id = R.id.tv_points_label_mini;
      AppCompatTextView tvPointsLabelMini = rootView.findViewById(id);
      if (tvPointsLabelMini == null) {
        break missingId;
      }

      id = R.id.tv_points_right_label;
      AppCompatTextView tvPointsRightLabel = rootView.findViewById(id);
      if (tvPointsRightLabel == null) {
        break missingId;
      }

      id = R.id.tv_qa_hint;
      AppCompatTextView tvQaHint = rootView.findViewById(id);
      if (tvQaHint == null) {
        break missingId;
      }

      id = R.id.tv_qa_points;
      AppCompatTextView tvQaPoints = rootView.findViewById(id);
      if (tvQaPoints == null) {
        break missingId;
      }

      // Example: if every view up to here exists but tv_title does not, id equals R.id.tv_title at
      // the break. The exception message then ends in id/tv_title, and view_convert is never
      // looked up.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_convert;
      View viewConvert = rootView.findViewById(id);
      if (viewConvert == null) {
        break missingId;
      }

      // Reached only after all 36 lookups returned non-null. The root cast assumes a
      // CoordinatorLayout and throws ClassCastException for any other root class.
      return new BalanceActivityRewardPointsHomeBinding((CoordinatorLayout) rootView, appBar,
          btnBack, btnFetchPoints, btnFilter1, btnFilter2, btnInvite, btnReceive, collapsingLayout,
          convertBg, cvPdf, cvQa, groupPoints, guideline, ivArrow, ivHighPoints, rvContent, rvPoints,
          toolBar, tvAddPoints, tvAllTask, tvHighPointsTask, tvInviteLabel, tvInvitePoints,
          tvPdfHint, tvPdfPoints, tvPercentHint, tvPointLabel, tvPoints, tvPointsDetail,
          tvPointsGoodsLabel, tvPointsLabelMini, tvPointsRightLabel, tvQaHint, tvQaPoints, tvTitle,
          viewConvert);
    }
    // getResourceName returns the full package:type/entry name, so the message points to the exact
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying this message, not a null field, so a holder is
    // never partly filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
