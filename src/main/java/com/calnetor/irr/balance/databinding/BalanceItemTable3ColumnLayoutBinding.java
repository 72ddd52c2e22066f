/*
 * Wraps a balance_item_table_3_column_layout view tree, exposing its root LinearLayout and three
 * text views as fields. Both inflate overloads inflate the layout and hand the result to bind.
 * bind looks up each child once by id and builds the instance, so callers then read the fields
 * with no further lookups.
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
 * View binding for the balance_item_table_3_column_layout layout.
 */
public final class BalanceItemTable3ColumnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvText1;

  @NonNull
  public final AppCompatTextView tvText2;

  @NonNull
  public final AppCompatTextView tvText3;

  private BalanceItemTable3ColumnLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvText1, @NonNull AppCompatTextView tvText2, @NonNull AppCompatTextView tvText3) {
    this.rootView = rootView;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemTable3ColumnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied, because no container
    // exists to create layout params from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemTable3ColumnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root rather than parent,
    // while parent still supplies the layout params. When attachToParent is true, parent must be
    // non-null or addView throws; when it is false, the caller has to add the root itself.
    View root = inflater.inflate(R.layout.balance_item_table_3_column_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemTable3ColumnLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id tried last, so a break out of this block names the one view that was
    // not found.
    missingId: {
      id = R.id.tv_text1;
      AppCompatTextView tvText1 = rootView.findViewById(id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      AppCompatTextView tvText2 = rootView.findViewById(id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tv_text3;
      AppCompatTextView tvText3 = rootView.findViewById(id);
      if (tvText3 == null) {
        break missingId;
      }

      return new BalanceItemTable3ColumnLayoutBinding((LinearLayout) rootView, tvText1, tvText2, tvText3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
