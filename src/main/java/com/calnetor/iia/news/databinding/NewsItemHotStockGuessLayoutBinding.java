/*
 * Binds a list-item layout with a ConstraintLayout root to five text views, some of them
 * skin-aware text views and the rest AppCompat ones. The two inflate overloads create the tree
 * from R.layout.news_item_hot_stock_guess_layout and call bind. bind resolves each child by ID in
 * order and either returns an instance with all fields set or throws a NullPointerException naming
 * the first missing ID.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.news.R;

import skin.support.widget.SkinCompatTextView;

public final class NewsItemHotStockGuessLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as SkinCompatTextView, unlike tvDown, tvSlogan and tvUp, so the layout must use that
   * class for tv_content or bind fails with ClassCastException.
   */
  @NonNull
  public final SkinCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDown;

  @NonNull
  public final SkinCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvSlogan;

  @NonNull
  public final AppCompatTextView tvUp;

  private NewsItemHotStockGuessLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkinCompatTextView tvContent, @NonNull AppCompatTextView tvDown,
      @NonNull SkinCompatTextView tvMore, @NonNull AppCompatTextView tvSlogan,
      @NonNull AppCompatTextView tvUp) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDown = tvDown;
    this.tvMore = tvMore;
    this.tvSlogan = tvSlogan;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemHotStockGuessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemHotStockGuessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params; when used as a list
    // item, callers usually pass false here and let the list attach the row.
    View root = inflater.inflate(R.layout.news_item_hot_stock_guess_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemHotStockGuessLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the return, so the code after it runs only when some lookup
    // came back null.
    missingId: {
      // Assigned before the lookup so a failure is reported under this ID.
      id = R.id.tv_content;
      SkinCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_down;
      AppCompatTextView tvDown = rootView.findViewById(id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_more;
      SkinCompatTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      AppCompatTextView tvSlogan = rootView.findViewById(id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_up;
      AppCompatTextView tvUp = rootView.findViewById(id);
      if (tvUp == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new NewsItemHotStockGuessLayoutBinding((ConstraintLayout) rootView, tvContent, tvDown,
          tvMore, tvSlogan, tvUp);
    }
    // id holds the last ID tried; e.g. with tv_more missing it is R.id.tv_more, since tv_content
    // and tv_down were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
