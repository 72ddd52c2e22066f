/*
 * Binds the views of R.layout.balance_activity_exchange_pdf, a ConstraintLayout-rooted layout, to
 * final typed fields. inflate produces the root view, optionally adds it to a parent, and
 * delegates to bind. bind performs the required lookups in order, aborts on the first absent ID
 * with a NullPointerException naming it, and otherwise constructs the binding.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.irr.balance.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BalanceActivityExchangePdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by ID, separate from the root view held in rootView.
   */
  @NonNull
  public final ConstraintLayout clPointsMsg;

  @NonNull
  public final DYTitleBar commonTitleBar;

  /**
   * Typed as CircleImageView from the de.hdodenhof circleimageview library, so the layout element
   * with this ID must be that class for the cast in bind to succeed.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * The field name follows the layout ID tv_confrim, which bind looks up.
   */
  @NonNull
  public final AppCompatTextView tvConfrim;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOwnPoints;

  @NonNull
  public final AppCompatTextView tvResultState;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTips1;

  /**
   * Only bind calls this, after checking every reference for null. The arguments are stored
   * without copying.
   */
  private BalanceActivityExchangePdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPointsMsg, @NonNull DYTitleBar commonTitleBar,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatTextView tvConfrim,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOwnPoints,
      @NonNull AppCompatTextView tvResultState, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvTips1) {
    this.rootView = rootView;
    this.clPointsMsg = clPointsMsg;
    this.commonTitleBar = commonTitleBar;
    this.ivAvatar = ivAvatar;
    this.tvConfrim = tvConfrim;
    this.tvName = tvName;
    this.tvOwnPoints = tvOwnPoints;
    this.tvResultState = tvResultState;
    this.tvTips = tvTips;
    this.tvTips1 = tvTips1;
  }

  /**
   * Returns the ConstraintLayout root that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to be resolved against
   * until the view is attached elsewhere.
   */
  @NonNull
  public static BalanceActivityExchangePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false so that the returned view is the layout's root, not
   * the parent. The optional addView comes after, and requires parent to be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static BalanceActivityExchangePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.balance_activity_exchange_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceActivityExchangePdfBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks out of this block on null. That lets the single throw
    // below report exactly which view was missing.
    missingId: {
      id = R.id.cl_points_msg;
      ConstraintLayout clPointsMsg = (ConstraintLayout) rootView.findViewById(id);
      if (clPointsMsg == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      DYTitleBar commonTitleBar = (DYTitleBar) rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_confrim;
      AppCompatTextView tvConfrim = (AppCompatTextView) rootView.findViewById(id);
      if (tvConfrim == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_own_points;
      AppCompatTextView tvOwnPoints = (AppCompatTextView) rootView.findViewById(id);
      if (tvOwnPoints == null) {
        break missingId;
      }

      id = R.id.tv_result_state;
      AppCompatTextView tvResultState = (AppCompatTextView) rootView.findViewById(id);
      if (tvResultState == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = (AppCompatTextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      AppCompatTextView tvTips1 = (AppCompatTextView) rootView.findViewById(id);
      if (tvTips1 == null) {
        break missingId;
      }

      // Reached only when every required view was found. The cast requires the root to be a
      // ConstraintLayout.
      return new BalanceActivityExchangePdfBinding((ConstraintLayout) rootView, clPointsMsg,
          commonTitleBar, ivAvatar, tvConfrim, tvName, tvOwnPoints, tvResultState, tvTips, tvTips1);
    }
    // getResourceName yields a package:type/entry string, for example one ending in id/tv_tips1
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
