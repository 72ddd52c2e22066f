/*
 * Wraps one inflated copy of R.layout.activity_create_question and exposes its required child
 * views as final, typed fields, so callers need no repeated findViewById calls or casts. Both
 * inflate overloads inflate the layout detached, may add it to a parent, and pass the root to
 * bind. bind looks up every required ID in a fixed order and throws at the first one that is
 * absent. Otherwise it builds the binding through the private constructor, so no instance ever
 * holds a null field.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.qa.widget.RelateStocksCard;

public final class ActivityCreateQuestionBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the root to ConstraintLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final AppCompatEditText etRewardCash;

  @NonNull
  public final FrameLayout flRuleArea;

  @NonNull
  public final View gap1;

  @NonNull
  public final View gap2;

  @NonNull
  public final View gap3;

  /**
   * A ConstraintLayout Group: changing its visibility applies to each view whose ID it references,
   * not to a container of its own.
   */
  @NonNull
  public final Group groupInputTips;

  @NonNull
  public final AppCompatImageView ivInputTipsClose;

  @NonNull
  public final LinearLayoutCompat llRule;

  @NonNull
  public final AppCompatCheckBox rbRule;

  @NonNull
  public final RelateStocksCard refStocks;

  @NonNull
  public final DYTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvInputLimit;

  @NonNull
  public final AppCompatTextView tvInputTips;

  @NonNull
  public final AppCompatTextView tvRewardCash;

  @NonNull
  public final AppCompatTextView tvRewardCashTips;

  @NonNull
  public final AppCompatTextView tvRewardCashUnit;

  @NonNull
  public final AppCompatTextView tvRule;

  /**
   * Private, so bind is the only way to create a binding, and it calls this only after every
   * lookup succeeds. The arguments are stored as given.
   */
  private ActivityCreateQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull AppCompatEditText etRewardCash,
      @NonNull FrameLayout flRuleArea, @NonNull View gap1, @NonNull View gap2, @NonNull View gap3,
      @NonNull Group groupInputTips, @NonNull AppCompatImageView ivInputTipsClose,
      @NonNull LinearLayoutCompat llRule, @NonNull AppCompatCheckBox rbRule,
      @NonNull RelateStocksCard refStocks, @NonNull DYTitleBar titleBar,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvInputLimit,
      @NonNull AppCompatTextView tvInputTips, @NonNull AppCompatTextView tvRewardCash,
      @NonNull AppCompatTextView tvRewardCashTips, @NonNull AppCompatTextView tvRewardCashUnit,
      @NonNull AppCompatTextView tvRule) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.etRewardCash = etRewardCash;
    this.flRuleArea = flRuleArea;
    this.gap1 = gap1;
    this.gap2 = gap2;
    this.gap3 = gap3;
    this.groupInputTips = groupInputTips;
    this.ivInputTipsClose = ivInputTipsClose;
    this.llRule = llRule;
    this.rbRule = rbRule;
    this.refStocks = refStocks;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvInputLimit = tvInputLimit;
    this.tvInputTips = tvInputTips;
    this.tvRewardCash = tvRewardCash;
    this.tvRewardCashTips = tvRewardCashTips;
    this.tvRewardCashUnit = tvRewardCashUnit;
    this.tvRule = tvRule;
  }

  /**
   * Returns the same root object bind received, typed as ConstraintLayout to meet ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have no parent to be resolved against until
   * the caller attaches the view.
   */
  @NonNull
  public static ActivityCreateQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater gets the parent but false, so the parent can produce layout params for the root
   * while the call still returns the root itself rather than the parent. When attachToParent is
   * true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityCreateQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout with every required ID somewhere below it.
   * findViewById searches the root and all its descendants.
   */
  @NonNull
  public static ActivityCreateQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw. id is set before every lookup, so at the break it holds the ID that
    // failed.
    missingId: {
      id = R.id.et_input;
      AppCompatEditText etInput = (AppCompatEditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_reward_cash;
      AppCompatEditText etRewardCash = (AppCompatEditText) rootView.findViewById(id);
      if (etRewardCash == null) {
        break missingId;
      }

      id = R.id.fl_rule_area;
      FrameLayout flRuleArea = (FrameLayout) rootView.findViewById(id);
      if (flRuleArea == null) {
        break missingId;
      }

      id = R.id.gap1;
      View gap1 = rootView.findViewById(id);
      if (gap1 == null) {
        break missingId;
      }

      id = R.id.gap2;
      View gap2 = rootView.findViewById(id);
      if (gap2 == null) {
        break missingId;
      }

      id = R.id.gap3;
      View gap3 = rootView.findViewById(id);
      if (gap3 == null) {
        break missingId;
      }

      id = R.id.group_input_tips;
      Group groupInputTips = (Group) rootView.findViewById(id);
      if (groupInputTips == null) {
        break missingId;
      }

      id = R.id.iv_input_tips_close;
      AppCompatImageView ivInputTipsClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivInputTipsClose == null) {
        break missingId;
      }

      id = R.id.ll_rule;
      LinearLayoutCompat llRule = (LinearLayoutCompat) rootView.findViewById(id);
      if (llRule == null) {
        break missingId;
      }

      id = R.id.rb_rule;
      AppCompatCheckBox rbRule = (AppCompatCheckBox) rootView.findViewById(id);
      if (rbRule == null) {
        break missingId;
      }

      id = R.id.ref_stocks;
      RelateStocksCard refStocks = (RelateStocksCard) rootView.findViewById(id);
      if (refStocks == null) {
        break missingId;
      }

      id = R.id.title_bar;
      DYTitleBar titleBar = (DYTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = (AppCompatTextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_input_limit;
      AppCompatTextView tvInputLimit = (AppCompatTextView) rootView.findViewById(id);
      if (tvInputLimit == null) {
        break missingId;
      }

      id = R.id.tv_input_tips;
      AppCompatTextView tvInputTips = (AppCompatTextView) rootView.findViewById(id);
      if (tvInputTips == null) {
        break missingId;
      }

      id = R.id.tv_reward_cash;
      AppCompatTextView tvRewardCash = (AppCompatTextView) rootView.findViewById(id);
      if (tvRewardCash == null) {
        break missingId;
      }

      id = R.id.tv_reward_cash_tips;
      AppCompatTextView tvRewardCashTips = (AppCompatTextView) rootView.findViewById(id);
      if (tvRewardCashTips == null) {
        break missingId;
      }

      id = R.id.tv_reward_cash_unit;
      AppCompatTextView tvRewardCashUnit = (AppCompatTextView) rootView.findViewById(id);
      if (tvRewardCashUnit == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView tvRule = (AppCompatTextView) rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // Reached only when all lookups returned a view. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityCreateQuestionBinding((ConstraintLayout) rootView, etInput, etRewardCash,
          flRuleArea, gap1, gap2, gap3, groupInputTips, ivInputTipsClose, llRule, rbRule, refStocks,
          titleBar, tvConfirm, tvInputLimit, tvInputTips, tvRewardCash, tvRewardCashTips,
          tvRewardCashUnit, tvRule);
    }
    // getResourceName gives a readable package:type/entry form. For example, a missing tv_rule
    // yields a name ending in id/tv_rule.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, even if later ones are also absent, because the
    // lookups stop at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
