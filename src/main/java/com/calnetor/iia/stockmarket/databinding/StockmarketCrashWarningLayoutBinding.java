/*
 * Gives typed, final access to the views of stockmarket_crash_warning_layout, whose root
 * ConstraintLayout is also exposed as clContent. inflate turns the layout into a view tree and
 * passes its root to bind. bind casts the root first, then looks up nine child ids in a fixed
 * order. It builds the binding only when all nine are found. The first missing id stops the
 * lookups and is reported by resource name in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.stockmarket.R;

public final class StockmarketCrashWarningLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A ConstraintLayout Group: changing its visibility applies to all views it references, so one
   * call switches that set of views together.
   */
  @NonNull
  public final Group groupWarningOn;

  @NonNull
  public final AppCompatImageView ivLight;

  /**
   * bind only needs the view at R.id.sl_layout to be assignable to ShadowLayout; any other class
   * makes that assignment throw ClassCastException.
   */
  @NonNull
  public final ShadowLayout slLayout;

  @NonNull
  public final AppCompatTextView tvLabel01;

  @NonNull
  public final AppCompatTextView tvLabel02;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWarningOff;

  @NonNull
  public final AppCompatTextView tvWarningState;

  @NonNull
  public final AppCompatTextView tvWarningValue;

  private StockmarketCrashWarningLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Group groupWarningOn,
      @NonNull AppCompatImageView ivLight, @NonNull ShadowLayout slLayout,
      @NonNull AppCompatTextView tvLabel01, @NonNull AppCompatTextView tvLabel02,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWarningOff,
      @NonNull AppCompatTextView tvWarningState, @NonNull AppCompatTextView tvWarningValue) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.groupWarningOn = groupWarningOn;
    this.ivLight = ivLight;
    this.slLayout = slLayout;
    this.tvLabel01 = tvLabel01;
    this.tvLabel02 = tvLabel02;
    this.tvTitle = tvTitle;
    this.tvWarningOff = tvWarningOff;
    this.tvWarningState = tvWarningState;
    this.tvWarningValue = tvWarningValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketCrashWarningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketCrashWarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stockmarket_crash_warning_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException after the tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketCrashWarningLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException even when
      // every child id exists.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.group_warning_on;
      Group groupWarningOn = rootView.findViewById(id);
      if (groupWarningOn == null) {
        break missingId;
      }

      id = R.id.iv_light;
      AppCompatImageView ivLight = rootView.findViewById(id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.sl_layout;
      ShadowLayout slLayout = rootView.findViewById(id);
      if (slLayout == null) {
        break missingId;
      }

      id = R.id.tv_label_01;
      AppCompatTextView tvLabel01 = rootView.findViewById(id);
      if (tvLabel01 == null) {
        break missingId;
      }

      id = R.id.tv_label_02;
      AppCompatTextView tvLabel02 = rootView.findViewById(id);
      if (tvLabel02 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning_off;
      AppCompatTextView tvWarningOff = rootView.findViewById(id);
      if (tvWarningOff == null) {
        break missingId;
      }

      id = R.id.tv_warning_state;
      AppCompatTextView tvWarningState = rootView.findViewById(id);
      if (tvWarningState == null) {
        break missingId;
      }

      id = R.id.tv_warning_value;
      AppCompatTextView tvWarningValue = rootView.findViewById(id);
      if (tvWarningValue == null) {
        break missingId;
      }

      // rootView goes in twice, as the private root and as clContent, so getRoot() and clContent
      // are the same view.
      return new StockmarketCrashWarningLayoutBinding((ConstraintLayout) rootView, clContent,
          groupWarningOn, ivLight, slLayout, tvLabel01, tvLabel02, tvTitle, tvWarningOff,
          tvWarningState, tvWarningValue);
    }
    // Reached only through a break; id still holds the failed lookup, so a missing
    // tv_warning_state yields a message ending in ":id/tv_warning_state".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
