/*
 * Wraps the balance_daily_topic_answer_item layout, whose root must be a LinearLayout, and exposes
 * its one text view, tv_content. inflate creates the views and hands the root to bind, which looks
 * up the text view and throws a NullPointerException naming the id if it is absent.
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
 * View binding for the balance_daily_topic_answer_item layout.
 */
public final class BalanceDailyTopicAnswerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  private BalanceDailyTopicAnswerItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceDailyTopicAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceDailyTopicAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.balance_daily_topic_answer_item, parent, false);
    // The root is added to parent only after inflating with attachToRoot false, so bind receives
    // the item's own root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceDailyTopicAnswerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast comes after the lookup succeeds, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view error.
      return new BalanceDailyTopicAnswerItemBinding((LinearLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
