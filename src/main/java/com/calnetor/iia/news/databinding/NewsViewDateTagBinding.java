/*
 * Binds the date tag layout, a RelativeLayout holding a single date text view, giving callers the
 * tvDate reference and the root. Both inflate overloads inflate without attaching and add the root
 * to the parent only when attachToParent is true. They then hand the root to bind, which throws a
 * NullPointerException naming tv_date if that view is absent.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.news.R;

public final class NewsViewDateTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvDate;

  private NewsViewDateTagBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsViewDateTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsViewDateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_view_date_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsViewDateTagBinding bind(@NonNull View rootView) {
    // Looks up the required view; a missing id is reported below.
    int id;
    missingId: {
      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // rootView must be the layout's RelativeLayout root itself, not an ancestor. findViewById
      // would still find tv_date through an ancestor, but this cast would then fail.
      return new NewsViewDateTagBinding((RelativeLayout) rootView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
