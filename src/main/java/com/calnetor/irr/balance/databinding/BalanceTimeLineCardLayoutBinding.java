/*
 * Gives typed references to the views of the balance_time_line_card_layout layout. Both inflate
 * overloads delegate to bind, which can also be called directly on an inflated root. bind looks up
 * fifteen ids under the root in a fixed order and assigns the root itself to clContent. A new
 * immutable holder is returned only when every lookup finds a view; otherwise a
 * NullPointerException names the first missing id. getRoot and clContent therefore return the same
 * LinearLayout.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

public final class BalanceTimeLineCardLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is the same object stored in clContent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found with findViewById, which searches the root's whole subtree, so the barrier can be nested
   * anywhere under the root LinearLayout, not only as a direct child.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Never looked up by id: bind casts the root into this field, so clContent == getRoot() always
   * holds.
   */
  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final AppCompatTextView ivFeature;

  @NonNull
  public final AppCompatTextView ivNow;

  @NonNull
  public final AppCompatTextView ivPast;

  @NonNull
  public final AppCompatTextView tvChgPct;

  @NonNull
  public final AppCompatTextView tvChgPctIndustry;

  @NonNull
  public final AppCompatTextView tvContent1;

  @NonNull
  public final AppCompatTextView tvFuture;

  @NonNull
  public final AppCompatTextView tvIndustry;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvLabelLeft;

  @NonNull
  public final AppCompatTextView tvLabelRight;

  @NonNull
  public final AppCompatTextView tvNow;

  @NonNull
  public final AppCompatTextView tvPast;

  /**
   * Typed as plain View, so any view class at view_divider satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Used only by bind, once all fifteen lookups have produced views.
   */
  private BalanceTimeLineCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier, @NonNull LinearLayout clContent, @NonNull AppCompatTextView ivFeature,
      @NonNull AppCompatTextView ivNow, @NonNull AppCompatTextView ivPast,
      @NonNull AppCompatTextView tvChgPct, @NonNull AppCompatTextView tvChgPctIndustry,
      @NonNull AppCompatTextView tvContent1, @NonNull AppCompatTextView tvFuture,
      @NonNull AppCompatTextView tvIndustry, @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvLabelLeft, @NonNull AppCompatTextView tvLabelRight,
      @NonNull AppCompatTextView tvNow, @NonNull AppCompatTextView tvPast,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clContent = clContent;
    this.ivFeature = ivFeature;
    this.ivNow = ivNow;
    this.ivPast = ivPast;
    this.tvChgPct = tvChgPct;
    this.tvChgPctIndustry = tvChgPctIndustry;
    this.tvContent1 = tvContent1;
    this.tvFuture = tvFuture;
    this.tvIndustry = tvIndustry;
    this.tvLabel = tvLabel;
    this.tvLabelLeft = tvLabelLeft;
    this.tvLabelRight = tvLabelRight;
    this.tvNow = tvNow;
    this.tvPast = tvPast;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceTimeLineCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: there are no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceTimeLineCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent only shapes the layout params, and attachment happens
    // solely through the addView call below.
    View root = inflater.inflate(R.layout.balance_time_line_card_layout, parent, false);
    if (attachToParent) {
      // With attachToParent set to true, a null parent reaches addView directly, so callers must
      // supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceTimeLineCardLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // id always holds the id being searched when a break happens. For example, if tv_label_right
    // is missing, the eleven earlier lookups succeed, the later three never run, and the message
    // names tv_label_right.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // This step neither changes id nor searches, so it cannot trigger the missing-view path. A
      // root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout clContent = (LinearLayout) rootView;

      id = R.id.iv_feature;
      // findViewById is generic, so a view at iv_feature that is not an AppCompatTextView fails
      // with a ClassCastException at this assignment.
      AppCompatTextView ivFeature = rootView.findViewById(id);
      if (ivFeature == null) {
        break missingId;
      }

      id = R.id.iv_now;
      AppCompatTextView ivNow = rootView.findViewById(id);
      if (ivNow == null) {
        break missingId;
      }

      id = R.id.iv_past;
      AppCompatTextView ivPast = rootView.findViewById(id);
      if (ivPast == null) {
        break missingId;
      }

      id = R.id.tv_chgPct;
      AppCompatTextView tvChgPct = rootView.findViewById(id);
      if (tvChgPct == null) {
        break missingId;
      }

      id = R.id.tv_chgPct_industry;
      AppCompatTextView tvChgPctIndustry = rootView.findViewById(id);
      if (tvChgPctIndustry == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      AppCompatTextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_future;
      AppCompatTextView tvFuture = rootView.findViewById(id);
      if (tvFuture == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      AppCompatTextView tvIndustry = rootView.findViewById(id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_left;
      AppCompatTextView tvLabelLeft = rootView.findViewById(id);
      if (tvLabelLeft == null) {
        break missingId;
      }

      id = R.id.tv_label_right;
      AppCompatTextView tvLabelRight = rootView.findViewById(id);
      if (tvLabelRight == null) {
        break missingId;
      }

      id = R.id.tv_now;
      AppCompatTextView tvNow = rootView.findViewById(id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_past;
      AppCompatTextView tvPast = rootView.findViewById(id);
      if (tvPast == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The repeated cast of the root is already known to succeed from the clContent step.
      return new BalanceTimeLineCardLayoutBinding((LinearLayout) rootView, barrier, clContent,
          ivFeature, ivNow, ivPast, tvChgPct, tvChgPctIndustry, tvContent1, tvFuture, tvIndustry,
          tvLabel, tvLabelLeft, tvLabelRight, tvNow, tvPast, viewDivider);
    }
    // Only a break reaches here; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
