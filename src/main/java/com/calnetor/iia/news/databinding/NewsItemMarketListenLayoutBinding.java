/*
 * Wraps news_item_market_listen_layout, whose LinearLayout root must contain an ll_tags
 * LinearLayout. inflate creates the layout and calls bind, and bind finds ll_tags or fails fast
 * with that id's resource name.
 */
package com.calnetor.iia.news.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calnetor.iia.news.R;

/**
 * Holds typed references to the views of news_item_market_listen_layout: the row of market-watch tags.
 */
public final class NewsItemMarketListenLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTags;

  private NewsItemMarketListenLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTags) {
    this.rootView = rootView;
    this.llTags = llTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemMarketListenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemMarketListenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always gets the layout root. When attachToParent is
    // true the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.news_item_market_listen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemMarketListenLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing ll_tags breaks out to the exception below; the root is cast to LinearLayout only
    // after the lookup succeeds.
    missingId: {
      id = R.id.ll_tags;
      LinearLayout llTags = rootView.findViewById(id);
      if (llTags == null) {
        break missingId;
      }

      return new NewsItemMarketListenLayoutBinding((LinearLayout) rootView, llTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
