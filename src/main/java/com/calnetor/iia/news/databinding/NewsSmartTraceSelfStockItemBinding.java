/*
 * Binds the news_smart_trace_self_stock_item layout, which has a RelativeLayout root and two text
 * views. inflate creates the tree and hands it to bind, which looks up both children before
 * calling the private constructor, so no instance exists with a null field.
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

/**
 * A view Binding to easily bind a View from generated API
 *
 * @see androidx.viewbinding
 */
public final class NewsSmartTraceSelfStockItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvStockName;

  @NonNull
  public final AppCompatTextView tvStockSubscribe;

  private NewsSmartTraceSelfStockItemBinding(@NonNull RelativeLayout rootView,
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
  public static NewsSmartTraceSelfStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSmartTraceSelfStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of being passed to the inflater; a true flag
    // with a null parent ends in addView on null.
    View root = inflater.inflate(R.layout.news_smart_trace_self_stock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSmartTraceSelfStockItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in order, tv_stock_name and then tv_stock_subscribe; the first null breaks out
    // with id naming that view, and the lookups after it are skipped.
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

      // A root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new NewsSmartTraceSelfStockItemBinding((RelativeLayout) rootView, tvStockName,
          tvStockSubscribe);
    }
    // Only reached through a break; if tv_stock_name was found but tv_stock_subscribe was not, the
    // message names id/tv_stock_subscribe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
