/*
 * Binds the balance_item_week_clue layout: a LinearLayout root with one required text view,
 * tv_feed_title_0. inflate creates the tree and bind checks for that single child before building
 * the binding.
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
 * View binding for the balance_item_week_clue layout.
 */
public final class BalanceItemWeekClueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvFeedTitle0;

  private BalanceItemWeekClueBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvFeedTitle0) {
    this.rootView = rootView;
    this.tvFeedTitle0 = tvFeedTitle0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemWeekClueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemWeekClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; a true attachToParent then
    // adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_item_week_clue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemWeekClueBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way to leave this block early is tv_feed_title_0 not being found
    // under rootView.
    missingId: {
      id = R.id.tv_feed_title_0;
      AppCompatTextView tvFeedTitle0 = rootView.findViewById(id);
      if (tvFeedTitle0 == null) {
        break missingId;
      }

      return new BalanceItemWeekClueBinding((LinearLayout) rootView, tvFeedTitle0);
    }
    // The message carries the full resource name of the absent id, and getResourceName throws
    // Resources.NotFoundException for an id unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
