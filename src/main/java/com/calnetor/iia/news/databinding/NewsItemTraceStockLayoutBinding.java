/*
 * Inflates the news_item_trace_stock_layout resource and keeps typed references to its views. Both
 * inflate overloads end in bind, which looks up each required child by id in a fixed order and
 * either builds the binding or throws, naming the first id not found. The root must be a
 * ConstraintLayout. It is exposed twice, through getRoot and as newsClItemRoot.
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

public final class NewsItemTraceStockLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind takes it from the passed root instead of from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout newsClItemRoot;

  @NonNull
  public final View newsIcCircle;

  @NonNull
  public final View newsLineBottom;

  @NonNull
  public final View newsLineTop;

  @NonNull
  public final AppCompatTextView newsTvLabel;

  @NonNull
  public final AppCompatTextView newsTvTraceDate;

  @NonNull
  public final AppCompatTextView newsTvTraceIntro;

  private NewsItemTraceStockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newsClItemRoot, @NonNull View newsIcCircle,
      @NonNull View newsLineBottom, @NonNull View newsLineTop, @NonNull AppCompatTextView newsTvLabel,
      @NonNull AppCompatTextView newsTvTraceDate, @NonNull AppCompatTextView newsTvTraceIntro) {
    this.rootView = rootView;
    this.newsClItemRoot = newsClItemRoot;
    this.newsIcCircle = newsIcCircle;
    this.newsLineBottom = newsLineBottom;
    this.newsLineTop = newsLineTop;
    this.newsTvLabel = newsTvLabel;
    this.newsTvTraceDate = newsTvTraceDate;
    this.newsTvTraceIntro = newsTvTraceIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemTraceStockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemTraceStockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root. The parent, if given,
    // only supplies layout params, and attaching happens on the next line.
    View root = inflater.inflate(R.layout.news_item_trace_stock_layout, parent, false);
    // attachToParent may be true only with a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemTraceStockLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // A break skips the constructor and lands on the throw below, while finishing the block
    // normally means reaching the return.
    missingId: {
      // No lookup is needed for the root, but this cast throws ClassCastException if the passed
      // view is not a ConstraintLayout.
      ConstraintLayout newsClItemRoot = (ConstraintLayout) rootView;

      id = R.id.news_ic_circle;
      View newsIcCircle = rootView.findViewById(id);
      if (newsIcCircle == null) {
        break missingId;
      }

      id = R.id.news_line_bottom;
      View newsLineBottom = rootView.findViewById(id);
      if (newsLineBottom == null) {
        break missingId;
      }

      id = R.id.news_line_top;
      View newsLineTop = rootView.findViewById(id);
      if (newsLineTop == null) {
        break missingId;
      }

      id = R.id.news_tv_label;
      AppCompatTextView newsTvLabel = rootView.findViewById(id);
      if (newsTvLabel == null) {
        break missingId;
      }

      id = R.id.news_tv_trace_date;
      AppCompatTextView newsTvTraceDate = rootView.findViewById(id);
      if (newsTvTraceDate == null) {
        break missingId;
      }

      id = R.id.news_tv_trace_intro;
      AppCompatTextView newsTvTraceIntro = rootView.findViewById(id);
      if (newsTvTraceIntro == null) {
        break missingId;
      }

      return new NewsItemTraceStockLayoutBinding((ConstraintLayout) rootView, newsClItemRoot,
          newsIcCircle, newsLineBottom, newsLineTop, newsTvLabel, newsTvTraceDate, newsTvTraceIntro);
    }
    // getResourceName turns the numeric id into its package:id/name form. So when news_tv_label is
    // the first lookup to fail, the message ends in id/news_tv_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
