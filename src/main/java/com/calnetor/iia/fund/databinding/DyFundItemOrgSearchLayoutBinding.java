/*
 * Wraps the view tree of the dy_fund_item_org_search_layout layout, a LinearLayout root with two
 * text views, in an object with typed fields. Both inflate overloads end in bind, which looks up
 * tv_org_name and then tv_org_type under the root. It either builds the instance or throws, naming
 * the first id it did not find. The fields are final, so a binding always points at the one view
 * tree it was built from.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;

public final class DyFundItemOrgSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvOrgName;

  @NonNull
  public final AppCompatTextView tvOrgType;

  /**
   * Private, so every instance comes through bind, which has already checked that both children
   * exist.
   */
  private DyFundItemOrgSearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvOrgName, @NonNull AppCompatTextView tvOrgType) {
    this.rootView = rootView;
    this.tvOrgName = tvOrgName;
    this.tvOrgType = tvOrgType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundItemOrgSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundItemOrgSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it. Attaching happens only through addView when asked, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dy_fund_item_org_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundItemOrgSearchLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    // id always holds the id looked up most recently, so after a break it is the id of the child
    // that came back null.
    missingId: {
      id = R.id.tv_org_name;
      AppCompatTextView tvOrgName = rootView.findViewById(id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_org_type;
      AppCompatTextView tvOrgType = rootView.findViewById(id);
      if (tvOrgType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new DyFundItemOrgSearchLayoutBinding((LinearLayout) rootView, tvOrgName, tvOrgType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
