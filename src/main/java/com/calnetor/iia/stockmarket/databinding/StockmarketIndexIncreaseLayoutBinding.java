/*
 * Wraps the inflated stock-index increase layout so callers reach its views through typed fields
 * instead of repeated lookups. Both inflate overloads end in bind, which resolves each child by id
 * once, checks that it is present, and hands them all to the private constructor; getRoot then
 * returns the top view. The single-argument inflate passes no parent and does not attach. A layout
 * whose root is not a ConstraintLayout, or which lacks any of the nine looked-up views, fails
 * inside bind before any binding object exists.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

public final class StockmarketIndexIncreaseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking it up
   * by id.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivStockNameBg;

  @NonNull
  public final TableLayout tlChgPctTable;

  @NonNull
  public final AppCompatTextView tvChgPct;

  @NonNull
  public final AppCompatTextView tvChgPctM;

  @NonNull
  public final AppCompatTextView tvChgPctQ;

  @NonNull
  public final AppCompatTextView tvChgPctW;

  @NonNull
  public final AppCompatTextView tvChgPctY;

  @NonNull
  public final AppCompatTextView tvLastPrice;

  @NonNull
  public final AppCompatTextView tvStockName;

  private StockmarketIndexIncreaseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivStockNameBg,
      @NonNull TableLayout tlChgPctTable, @NonNull AppCompatTextView tvChgPct,
      @NonNull AppCompatTextView tvChgPctM, @NonNull AppCompatTextView tvChgPctQ,
      @NonNull AppCompatTextView tvChgPctW, @NonNull AppCompatTextView tvChgPctY,
      @NonNull AppCompatTextView tvLastPrice, @NonNull AppCompatTextView tvStockName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivStockNameBg = ivStockNameBg;
    this.tlChgPctTable = tlChgPctTable;
    this.tvChgPct = tvChgPct;
    this.tvChgPctM = tvChgPctM;
    this.tvChgPctQ = tvChgPctQ;
    this.tvChgPctW = tvChgPctW;
    this.tvChgPctY = tvChgPctY;
    this.tvLastPrice = tvLastPrice;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketIndexIncreaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketIndexIncreaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a non-null parent only supplies
    // layout params and the attach is done by addView below; with attachToParent true the parent
    // must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.stockmarket_index_increase_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketIndexIncreaseLayoutBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the missing-view error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Each id is stored before its lookup so that, on a break, id still names the view that was
      // missing; e.g. if only tv_chg_pct_q is absent, the first four checks pass and the message
      // names that entry.
      id = R.id.iv_stock_name_bg;
      // findViewById searches the root's subtree and its result is cast to the local's type, so a
      // view with this id but a different class throws ClassCastException here.
      AppCompatImageView ivStockNameBg = rootView.findViewById(id);
      if (ivStockNameBg == null) {
        break missingId;
      }

      id = R.id.tl_chg_pct_table;
      TableLayout tlChgPctTable = rootView.findViewById(id);
      if (tlChgPctTable == null) {
        break missingId;
      }

      id = R.id.tv_chg_pct;
      AppCompatTextView tvChgPct = rootView.findViewById(id);
      if (tvChgPct == null) {
        break missingId;
      }

      id = R.id.tv_chg_pct_m;
      AppCompatTextView tvChgPctM = rootView.findViewById(id);
      if (tvChgPctM == null) {
        break missingId;
      }

      id = R.id.tv_chg_pct_q;
      AppCompatTextView tvChgPctQ = rootView.findViewById(id);
      if (tvChgPctQ == null) {
        break missingId;
      }

      id = R.id.tv_chg_pct_w;
      AppCompatTextView tvChgPctW = rootView.findViewById(id);
      if (tvChgPctW == null) {
        break missingId;
      }

      id = R.id.tv_chg_pct_y;
      AppCompatTextView tvChgPctY = rootView.findViewById(id);
      if (tvChgPctY == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      AppCompatTextView tvLastPrice = rootView.findViewById(id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      AppCompatTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      return new StockmarketIndexIncreaseLayoutBinding((ConstraintLayout) rootView, clContent,
          ivStockNameBg, tlChgPctTable, tvChgPct, tvChgPctM, tvChgPctQ, tvChgPctW, tvChgPctY,
          tvLastPrice, tvStockName);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
