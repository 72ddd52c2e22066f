/*
 * Binds one QA answer row: the icon, the title, the reward text and the answer's content, date,
 * detail, label and nickname texts. bind checks each id in field order, stops at the first view
 * not found and throws naming it. llContent is not looked up but is the root LinearLayout itself.
 * A binding therefore exists only when all eight looked-up views are present.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * View binding for the balance_award_winning_qa_item layout.
 */
public final class BalanceAwardWinningQaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The same object as rootView: bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvAnswerContent;

  @NonNull
  public final AppCompatTextView tvAnswerDate;

  @NonNull
  public final AppCompatTextView tvAnswerDetail;

  @NonNull
  public final AppCompatTextView tvAnswerLabel;

  @NonNull
  public final AppCompatTextView tvAnswerNickname;

  @NonNull
  public final AppCompatTextView tvRewardCash;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BalanceAwardWinningQaItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llContent, @NonNull AppCompatTextView tvAnswerContent, @NonNull AppCompatTextView tvAnswerDate, @NonNull AppCompatTextView tvAnswerDetail, @NonNull AppCompatTextView tvAnswerLabel, @NonNull AppCompatTextView tvAnswerNickname, @NonNull AppCompatTextView tvRewardCash, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvAnswerContent = tvAnswerContent;
    this.tvAnswerDate = tvAnswerDate;
    this.tvAnswerDetail = tvAnswerDetail;
    this.tvAnswerLabel = tvAnswerLabel;
    this.tvAnswerNickname = tvAnswerNickname;
    this.tvRewardCash = tvRewardCash;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceAwardWinningQaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceAwardWinningQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with false so the parent shapes the root's layout params without
    // attaching it; the addView below then attaches it, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.balance_award_winning_qa_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceAwardWinningQaItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so the message after the block names whichever view broke out,
    // and the labelled break skips the return.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // This is a cast, not a search, so a root that is not a LinearLayout fails here with a
      // ClassCastException rather than through the missing-id path.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_answer_content;
      AppCompatTextView tvAnswerContent = rootView.findViewById(id);
      if (tvAnswerContent == null) {
        break missingId;
      }

      id = R.id.tv_answer_date;
      AppCompatTextView tvAnswerDate = rootView.findViewById(id);
      if (tvAnswerDate == null) {
        break missingId;
      }

      id = R.id.tv_answer_detail;
      AppCompatTextView tvAnswerDetail = rootView.findViewById(id);
      if (tvAnswerDetail == null) {
        break missingId;
      }

      id = R.id.tv_answer_label;
      AppCompatTextView tvAnswerLabel = rootView.findViewById(id);
      if (tvAnswerLabel == null) {
        break missingId;
      }

      id = R.id.tv_answer_nickname;
      AppCompatTextView tvAnswerNickname = rootView.findViewById(id);
      if (tvAnswerNickname == null) {
        break missingId;
      }

      id = R.id.tv_reward_cash;
      AppCompatTextView tvRewardCash = rootView.findViewById(id);
      if (tvRewardCash == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BalanceAwardWinningQaItemBinding((LinearLayout) rootView, ivIcon, llContent, tvAnswerContent, tvAnswerDate, tvAnswerDetail, tvAnswerLabel, tvAnswerNickname, tvRewardCash, tvTitle);
    }
    // getResourceName gives the package, type and entry of the missing id, and the exception
    // thrown is a NullPointerException for every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
