/*
 * Holds typed references to the views of the strong self-selected index layout, whose root is a
 * ShadowLayout. inflate inflates the layout and defers to bind, which looks up five child views by
 * id, aborts on the first missing one, and passes them with the root to the private constructor.
 * The single-argument inflate passes no parent and does not attach.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.stockmarket.R;

public final class StockmarketIndexStrongSelfSelectedLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatImageView ivStockNameBg;

  /**
   * Not a child: bind assigns the root ShadowLayout here, so llContent and getRoot return the same
   * view.
   */
  @NonNull
  public final ShadowLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  private StockmarketIndexStrongSelfSelectedLayoutBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatImageView ivStockNameBg, @NonNull ShadowLayout llContent,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivStockNameBg = ivStockNameBg;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.tvLabel = tvLabel;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketIndexStrongSelfSelectedLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketIndexStrongSelfSelectedLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, when given, only provides layout params; a true
    // attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.stockmarket_index_strong_self_selected_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketIndexStrongSelfSelectedLayoutBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the missing-view error below.
    int id;
    missingId: {
      id = R.id.iv_stock_name_bg;
      AppCompatImageView ivStockNameBg = rootView.findViewById(id);
      if (ivStockNameBg == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so when iv_stock_name_bg is missing the
      // missing-view error is thrown even if the root is not a ShadowLayout; otherwise a wrong
      // root type throws ClassCastException here.
      ShadowLayout llContent = (ShadowLayout) rootView;

      // The id is set before every lookup so the break leaves it pointing at the failed view; with
      // recyclerView absent the message names that entry, not tv_label or later ones.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new StockmarketIndexStrongSelfSelectedLayoutBinding((ShadowLayout) rootView,
          ivStockNameBg, llContent, recyclerView, tvLabel, tvTips, tvTitle);
    }
    // Resolves the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
