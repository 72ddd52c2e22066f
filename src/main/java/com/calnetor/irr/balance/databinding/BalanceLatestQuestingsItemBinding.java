/*
 * Binds the balance_latest_questings_item layout: a LinearLayout root plus five text views for
 * count, content, date and two labels. inflate creates the tree and bind resolves the children.
 * llContent is not looked up but is taken to be the root itself, so the binding holds that view
 * twice, once as rootView and once as llContent.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * View binding for the balance_latest_questings_item layout.
 */
public final class BalanceLatestQuestingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, set in bind by casting the root, so changes made through
   * either field affect one view.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvCommitCount;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvLabel01;

  @NonNull
  public final AppCompatTextView tvLabel02;

  private BalanceLatestQuestingsItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent, @NonNull AppCompatTextView tvCommitCount, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvLabel01, @NonNull AppCompatTextView tvLabel02) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCommitCount = tvCommitCount;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvLabel01 = tvLabel01;
    this.tvLabel02 = tvLabel02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceLatestQuestingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceLatestQuestingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root. An attachToParent of true adds it
    // to parent and needs parent to be non-null.
    View root = inflater.inflate(R.layout.balance_latest_questings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceLatestQuestingsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id lookup takes place, so no null check is needed for this view. A root that is not a
      // LinearLayout throws ClassCastException here, before any child is searched.
      LinearLayout llContent = (LinearLayout) rootView;

      // The remaining lookups run in the order tv_commit_count, tv_content, tv_date, tv_label01,
      // tv_label02, and the first null result ends the block.
      id = R.id.tv_commit_count;
      AppCompatTextView tvCommitCount = rootView.findViewById(id);
      if (tvCommitCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_label01;
      AppCompatTextView tvLabel01 = rootView.findViewById(id);
      if (tvLabel01 == null) {
        break missingId;
      }

      id = R.id.tv_label02;
      AppCompatTextView tvLabel02 = rootView.findViewById(id);
      if (tvLabel02 == null) {
        break missingId;
      }

      // rootView is cast a second time here. It succeeds whenever the cast for llContent did.
      return new BalanceLatestQuestingsItemBinding((LinearLayout) rootView, llContent, tvCommitCount, tvContent, tvDate, tvLabel01, tvLabel02);
    }
    // id is still set to the lookup that returned null, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
