/*
 * Holds typed references to the views of the paper_morning_v2_self_import_layout layout, whose
 * root is a ShadowLayout. Both inflate overloads pass into bind, which looks up 16 children by id
 * in a fixed order. bind builds an instance only if every one is found; otherwise it throws with
 * the name of the first missing id. The root itself also serves as the llContent field, so that
 * reference is never looked up and can never be reported missing.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.main.morning.v2.base.CardTitleWithControlView;
import com.calnetor.iia.paper.main.morning.v2.base.ChangePctView;

public final class PaperMorningV2SelfImportLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView btnReportMore;

  @NonNull
  public final ChangePctView cpvFromAdd;

  @NonNull
  public final ChangePctView cpvWeek;

  @NonNull
  public final LinearLayout llBullMessage;

  @NonNull
  public final LinearLayout llChgPctContainer;

  /**
   * Points at the root view, not a descendant, so changes made through llContent affect the same
   * view that getRoot returns.
   */
  @NonNull
  public final ShadowLayout llContent;

  @NonNull
  public final RelativeLayout rlBullContainer;

  @NonNull
  public final RelativeLayout rlReportContainer;

  @NonNull
  public final CardTitleWithControlView titleView;

  @NonNull
  public final AppCompatTextView tvBullDaly;

  @NonNull
  public final AppCompatTextView tvBullRecently;

  @NonNull
  public final AppCompatTextView tvGoodsMsg;

  @NonNull
  public final AppCompatTextView tvInLabel;

  @NonNull
  public final AppCompatTextView tvLabel1;

  @NonNull
  public final AppCompatTextView tvLabel2;

  @NonNull
  public final AppCompatTextView tvReportLabel;

  @NonNull
  public final AppCompatTextView tvScore;

  /**
   * Private, so instances are created only by bind after each looked-up argument has been checked
   * for null.
   */
  private PaperMorningV2SelfImportLayoutBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatTextView btnReportMore, @NonNull ChangePctView cpvFromAdd,
      @NonNull ChangePctView cpvWeek, @NonNull LinearLayout llBullMessage,
      @NonNull LinearLayout llChgPctContainer, @NonNull ShadowLayout llContent,
      @NonNull RelativeLayout rlBullContainer, @NonNull RelativeLayout rlReportContainer,
      @NonNull CardTitleWithControlView titleView, @NonNull AppCompatTextView tvBullDaly,
      @NonNull AppCompatTextView tvBullRecently, @NonNull AppCompatTextView tvGoodsMsg,
      @NonNull AppCompatTextView tvInLabel, @NonNull AppCompatTextView tvLabel1,
      @NonNull AppCompatTextView tvLabel2, @NonNull AppCompatTextView tvReportLabel,
      @NonNull AppCompatTextView tvScore) {
    this.rootView = rootView;
    this.btnReportMore = btnReportMore;
    this.cpvFromAdd = cpvFromAdd;
    this.cpvWeek = cpvWeek;
    this.llBullMessage = llBullMessage;
    this.llChgPctContainer = llChgPctContainer;
    this.llContent = llContent;
    this.rlBullContainer = rlBullContainer;
    this.rlReportContainer = rlReportContainer;
    this.titleView = titleView;
    this.tvBullDaly = tvBullDaly;
    this.tvBullRecently = tvBullRecently;
    this.tvGoodsMsg = tvGoodsMsg;
    this.tvInLabel = tvInLabel;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvReportLabel = tvReportLabel;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperMorningV2SelfImportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperMorningV2SelfImportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the ShadowLayout root rather than parent, while
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.paper_morning_v2_self_import_layout, parent, false);
    // parent must be non-null whenever attachToParent is true. The root is added before bind, so a
    // failed lookup leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperMorningV2SelfImportLayoutBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // id is assigned before each lookup and the block is left on the first null. For example, if
    // titleView is missing, id still holds R.id.titleView when the break happens, and later views
    // are not checked.
    missingId: {
      id = R.id.btn_report_more;
      AppCompatTextView btnReportMore = (AppCompatTextView) rootView.findViewById(id);
      if (btnReportMore == null) {
        break missingId;
      }

      id = R.id.cpv_fromAdd;
      // ChangePctView is a custom class, so a view with this id of any other type fails here with
      // ClassCastException rather than with the missing-view error.
      ChangePctView cpvFromAdd = (ChangePctView) rootView.findViewById(id);
      if (cpvFromAdd == null) {
        break missingId;
      }

      id = R.id.cpv_week;
      ChangePctView cpvWeek = (ChangePctView) rootView.findViewById(id);
      if (cpvWeek == null) {
        break missingId;
      }

      id = R.id.ll_bull_message;
      LinearLayout llBullMessage = (LinearLayout) rootView.findViewById(id);
      if (llBullMessage == null) {
        break missingId;
      }

      id = R.id.ll_chgPct_container;
      LinearLayout llChgPctContainer = (LinearLayout) rootView.findViewById(id);
      if (llChgPctContainer == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is the llContent view. id keeps
      // R.id.ll_chgPct_container until the next assignment, and this step can never break out.
      ShadowLayout llContent = (ShadowLayout) rootView;

      id = R.id.rl_bull_container;
      RelativeLayout rlBullContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlBullContainer == null) {
        break missingId;
      }

      id = R.id.rl_report_container;
      RelativeLayout rlReportContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlReportContainer == null) {
        break missingId;
      }

      id = R.id.titleView;
      CardTitleWithControlView titleView = (CardTitleWithControlView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_bull_daly;
      AppCompatTextView tvBullDaly = (AppCompatTextView) rootView.findViewById(id);
      if (tvBullDaly == null) {
        break missingId;
      }

      id = R.id.tv_bull_recently;
      AppCompatTextView tvBullRecently = (AppCompatTextView) rootView.findViewById(id);
      if (tvBullRecently == null) {
        break missingId;
      }

      id = R.id.tv_goods_msg;
      AppCompatTextView tvGoodsMsg = (AppCompatTextView) rootView.findViewById(id);
      if (tvGoodsMsg == null) {
        break missingId;
      }

      id = R.id.tv_in_label;
      AppCompatTextView tvInLabel = (AppCompatTextView) rootView.findViewById(id);
      if (tvInLabel == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      AppCompatTextView tvLabel1 = (AppCompatTextView) rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      AppCompatTextView tvLabel2 = (AppCompatTextView) rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_report_label;
      AppCompatTextView tvReportLabel = (AppCompatTextView) rootView.findViewById(id);
      if (tvReportLabel == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = (AppCompatTextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeed. A root that is not a ShadowLayout would already
      // have failed the llContent cast with ClassCastException, before the later lookups ran.
      return new PaperMorningV2SelfImportLayoutBinding((ShadowLayout) rootView, btnReportMore,
          cpvFromAdd, cpvWeek, llBullMessage, llChgPctContainer, llContent, rlBullContainer,
          rlReportContainer, titleView, tvBullDaly, tvBullRecently, tvGoodsMsg, tvInLabel, tvLabel1,
          tvLabel2, tvReportLabel, tvScore);
    }
    // Converts the numeric id of the first missing view into its full resource name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so a binding is only ever handed out with every
    // reference filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
