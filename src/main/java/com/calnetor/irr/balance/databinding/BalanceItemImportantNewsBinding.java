/*
 * Binds balance_item_important_news, a LinearLayout row with two plain View children and a title
 * text view. bind looks up dot_line_down, dot_line_up and tv_news_title in that order. It either
 * returns a binding holding all three or throws, naming the first one that is absent.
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
 * View binding for the balance_item_important_news layout.
 */
public final class BalanceItemImportantNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers can change its visibility or background but cannot use subclass
   * methods without a cast.
   */
  @NonNull
  public final View dotLineDown;

  @NonNull
  public final View dotLineUp;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  private BalanceItemImportantNewsBinding(@NonNull LinearLayout rootView, @NonNull View dotLineDown, @NonNull View dotLineUp, @NonNull AppCompatTextView tvNewsTitle) {
    this.rootView = rootView;
    this.dotLineDown = dotLineDown;
    this.dotLineUp = dotLineUp;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemImportantNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemImportantNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives and casts the inflated row root, not the parent.
    View root = inflater.inflate(R.layout.balance_item_important_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemImportantNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot_line_down;
      View dotLineDown = rootView.findViewById(id);
      if (dotLineDown == null) {
        break missingId;
      }

      id = R.id.dot_line_up;
      View dotLineUp = rootView.findViewById(id);
      if (dotLineUp == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      AppCompatTextView tvNewsTitle = rootView.findViewById(id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check. A layout whose root changes type passes the id
      // lookups and then fails here with ClassCastException.
      return new BalanceItemImportantNewsBinding((LinearLayout) rootView, dotLineDown, dotLineUp, tvNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
