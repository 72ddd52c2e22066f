/*
 * Binds the subscribe-stock list item layout, whose root is a RelativeLayout, to typed references
 * for its stock-name and subscribe text views. Callers can inflate through either inflate overload
 * or wrap an already inflated view with bind. Both paths end in bind, which resolves the views by
 * id and throws a NullPointerException naming the first id it cannot find.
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

public final class NewsSmartTraceSubscribeStockItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvStockName;

  @NonNull
  public final AppCompatTextView tvStockSubscribe;

  private NewsSmartTraceSubscribeStockItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvStockName, @NonNull AppCompatTextView tvStockSubscribe) {
    this.rootView = rootView;
    this.tvStockName = tvStockName;
    this.tvStockSubscribe = tvStockSubscribe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSmartTraceSubscribeStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSmartTraceSubscribeStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. The view is
    // added by hand afterwards when requested, so bind always receives the item's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.news_smart_trace_subscribe_stock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSmartTraceSubscribeStockItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.tv_stock_name;
      AppCompatTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_subscribe;
      AppCompatTextView tvStockSubscribe = rootView.findViewById(id);
      if (tvStockSubscribe == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; passing any other view as rootView
      // throws ClassCastException here.
      return new NewsSmartTraceSubscribeStockItemBinding((RelativeLayout) rootView, tvStockName,
          tvStockSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
