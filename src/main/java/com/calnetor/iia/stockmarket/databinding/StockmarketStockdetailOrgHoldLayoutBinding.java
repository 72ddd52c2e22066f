/*
 * Wraps one inflated layout in typed references to its views, so callers avoid repeated
 * findViewById calls and casts. inflate builds the view tree and passes its root to bind. bind
 * looks up each required child in field order and stops at the first one that is absent, throwing
 * an error that names its id; otherwise it passes every reference to the private constructor.
 * getRoot returns the root view, which must be a ConstraintLayout.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.stockmarket.R;

public final class StockmarketStockdetailOrgHoldLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final RecyclerView commonRecyclerview;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final Guideline glCV;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvOrgHoldChg;

  @NonNull
  public final AppCompatTextView tvOrgName;

  @NonNull
  public final AppCompatTextView tvOrgValue;

  @NonNull
  public final AppCompatTextView tvPrev;

  /**
   * Private, so instances come only from bind, after every view has been found; the final fields
   * are then never null.
   */
  private StockmarketStockdetailOrgHoldLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull RecyclerView commonRecyclerview,
      @NonNull AppCompatTextView date, @NonNull Guideline glCV, @NonNull Group groupContent,
      @NonNull AppCompatImageView ivClose, @NonNull View line, @NonNull View line1,
      @NonNull StatusView statusView, @NonNull AppCompatTextView title, @NonNull View topView,
      @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvOrgHoldChg,
      @NonNull AppCompatTextView tvOrgName, @NonNull AppCompatTextView tvOrgValue,
      @NonNull AppCompatTextView tvPrev) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.commonRecyclerview = commonRecyclerview;
    this.date = date;
    this.glCV = glCV;
    this.groupContent = groupContent;
    this.ivClose = ivClose;
    this.line = line;
    this.line1 = line1;
    this.statusView = statusView;
    this.title = title;
    this.topView = topView;
    this.tvNext = tvNext;
    this.tvOrgHoldChg = tvOrgHoldChg;
    this.tvOrgName = tvOrgName;
    this.tvOrgValue = tvOrgValue;
    this.tvPrev = tvPrev;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketStockdetailOrgHoldLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketStockdetailOrgHoldLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching happens below, and
    // passing true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.stockmarket_stockdetail_org_hold_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketStockdetailOrgHoldLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in field order and any null breaks out of the block, so no later view is
    // searched and no binding is created.
    missingId: {
      id = R.id.bottom_view;
      ConstraintLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.common_recyclerview;
      RecyclerView commonRecyclerview = rootView.findViewById(id);
      if (commonRecyclerview == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // Guideline and Group are View subclasses in ConstraintLayout, so findViewById finds them
      // like any other child and the same missing-id rule applies.
      id = R.id.gl_c_v;
      Guideline glCV = rootView.findViewById(id);
      if (glCV == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = rootView.findViewById(id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // line and line1 are typed as plain View, so any widget class under these ids binds; only
      // their presence is checked.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      // The assignment casts to StatusView; a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      id = R.id.status_view;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_org_hold_chg;
      AppCompatTextView tvOrgHoldChg = rootView.findViewById(id);
      if (tvOrgHoldChg == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      AppCompatTextView tvOrgName = rootView.findViewById(id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_org_value;
      AppCompatTextView tvOrgValue = rootView.findViewById(id);
      if (tvOrgValue == null) {
        break missingId;
      }

      id = R.id.tv_prev;
      AppCompatTextView tvPrev = rootView.findViewById(id);
      if (tvPrev == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws; each child reference is
      // fetched once here and kept for the binding's lifetime.
      return new StockmarketStockdetailOrgHoldLayoutBinding((ConstraintLayout) rootView, bottomView,
          commonRecyclerview, date, glCV, groupContent, ivClose, line, line1, statusView, title,
          topView, tvNext, tvOrgHoldChg, tvOrgName, tvOrgValue, tvPrev);
    }
    // id still holds the failed lookup, and getResourceName gives its full package:id/entry name;
    // if only tv_prev is absent, the message ends in id/tv_prev.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
