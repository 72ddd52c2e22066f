/*
 * Binds balance_week_clue_layout, rooted in a LinearLayout, to a RecyclerView and two text views
 * with the ids btn_check_all_feed_list and tv_empty. inflate creates the views from the layout
 * resource and calls bind. bind looks the three ids up in order and returns the binding only when
 * each is found. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * View binding for the balance_week_clue_layout layout.
 */
public final class BalanceWeekClueLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCheckAllFeedList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private BalanceWeekClueLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnCheckAllFeedList, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.btnCheckAllFeedList = btnCheckAllFeedList;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceWeekClueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceWeekClueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so a true value
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.balance_week_clue_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceWeekClueLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_check_all_feed_list;
      AppCompatTextView btnCheckAllFeedList = rootView.findViewById(id);
      if (btnCheckAllFeedList == null) {
        break missingId;
      }

      // R.id.recycler_view is also looked up for balance_stock_features_layout. findViewById
      // searches only rootView and its descendants, so the same id in another inflated layout does
      // not interfere.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new BalanceWeekClueLayoutBinding((LinearLayout) rootView, btnCheckAllFeedList, recyclerView, tvEmpty);
    }
    // Example: if btn_check_all_feed_list is missing, id was set to it before the first break, and
    // neither of the other two ids is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
