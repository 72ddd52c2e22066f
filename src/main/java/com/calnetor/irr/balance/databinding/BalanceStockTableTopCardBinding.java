/*
 * Binds the balance_stock_table_top_card layout to typed fields: a status view, two LinearLayout
 * tables, a StockInfoView, two Groups and several text views. Both inflate overloads end in bind,
 * which checks the required ids one after another and builds the immutable binding only when all
 * of them are present. The ConstraintLayout root is held both as rootView and as llContent. The
 * first id that cannot be found ends bind with a NullPointerException carrying its resource name,
 * and later ids are not looked up.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.blindbox.main.cards.stock.StockInfoView;

/**
 * The private constructor assigns each public field once, and because bind rejects nulls first,
 * each stays non-null for the life of the binding.
 */
public final class BalanceStockTableTopCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusView commonStatusView;

  /**
   * Set by casting the root in bind, so it is the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llTable1;

  @NonNull
  public final LinearLayout llTable2;

  @NonNull
  public final ConstraintLayout stockClCard2;

  /**
   * A Group helper; changing its visibility applies to each view it references, so one call can
   * show or hide a set of views.
   */
  @NonNull
  public final Group stockGroupOtherStock;

  @NonNull
  public final Group stockGroupStock;

  @NonNull
  public final StockInfoView stockInfoView;

  @NonNull
  public final View stockLine;

  @NonNull
  public final AppCompatTextView stockTvLabel;

  @NonNull
  public final AppCompatTextView tvChgPctLabel;

  @NonNull
  public final AppCompatTextView tvIndustry;

  @NonNull
  public final AppCompatTextView tvIndustryLabel;

  @NonNull
  public final AppCompatTextView tvWeekChgPct;

  /**
   * Called only from bind after every lookup has succeeded; takes the views in field order.
   */
  private BalanceStockTableTopCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusView commonStatusView, @NonNull ConstraintLayout llContent,
      @NonNull LinearLayout llTable1, @NonNull LinearLayout llTable2,
      @NonNull ConstraintLayout stockClCard2, @NonNull Group stockGroupOtherStock,
      @NonNull Group stockGroupStock, @NonNull StockInfoView stockInfoView, @NonNull View stockLine,
      @NonNull AppCompatTextView stockTvLabel, @NonNull AppCompatTextView tvChgPctLabel,
      @NonNull AppCompatTextView tvIndustry, @NonNull AppCompatTextView tvIndustryLabel,
      @NonNull AppCompatTextView tvWeekChgPct) {
    this.rootView = rootView;
    this.commonStatusView = commonStatusView;
    this.llContent = llContent;
    this.llTable1 = llTable1;
    this.llTable2 = llTable2;
    this.stockClCard2 = stockClCard2;
    this.stockGroupOtherStock = stockGroupOtherStock;
    this.stockGroupStock = stockGroupStock;
    this.stockInfoView = stockInfoView;
    this.stockLine = stockLine;
    this.stockTvLabel = stockTvLabel;
    this.tvChgPctLabel = tvChgPctLabel;
    this.tvIndustry = tvIndustry;
    this.tvIndustryLabel = tvIndustryLabel;
    this.tvWeekChgPct = tvWeekChgPct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no parent layout params until the caller adds
   * it somewhere.
   */
  @NonNull
  public static BalanceStockTableTopCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceStockTableTopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the card root; passing true
    // would return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.balance_stock_table_top_card, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceStockTableTopCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.common_status_view;
      StatusView commonStatusView = rootView.findViewById(id);
      if (commonStatusView == null) {
        break missingId;
      }

      // The root is cast after the status view lookup, so a missing common_status_view is reported
      // before a non-ConstraintLayout root would throw ClassCastException.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      id = R.id.ll_table_1;
      LinearLayout llTable1 = rootView.findViewById(id);
      if (llTable1 == null) {
        break missingId;
      }

      id = R.id.ll_table_2;
      LinearLayout llTable2 = rootView.findViewById(id);
      if (llTable2 == null) {
        break missingId;
      }

      id = R.id.stock_cl_card2;
      ConstraintLayout stockClCard2 = rootView.findViewById(id);
      if (stockClCard2 == null) {
        break missingId;
      }

      id = R.id.stock_group_other_stock;
      Group stockGroupOtherStock = rootView.findViewById(id);
      if (stockGroupOtherStock == null) {
        break missingId;
      }

      id = R.id.stock_group_stock;
      Group stockGroupStock = rootView.findViewById(id);
      if (stockGroupStock == null) {
        break missingId;
      }

      id = R.id.stock_info_view;
      StockInfoView stockInfoView = rootView.findViewById(id);
      if (stockInfoView == null) {
        break missingId;
      }

      id = R.id.stock_line;
      View stockLine = rootView.findViewById(id);
      if (stockLine == null) {
        break missingId;
      }

      id = R.id.stock_tv_label;
      AppCompatTextView stockTvLabel = rootView.findViewById(id);
      if (stockTvLabel == null) {
        break missingId;
      }

      // Example: if every view up to stock_tv_label is present and tv_chgPct_label is absent, the
      // break leaves id at R.id.tv_chgPct_label, so the error names it and tv_industry onward are
      // never searched.
      id = R.id.tv_chgPct_label;
      AppCompatTextView tvChgPctLabel = rootView.findViewById(id);
      if (tvChgPctLabel == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      AppCompatTextView tvIndustry = rootView.findViewById(id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_industry_label;
      AppCompatTextView tvIndustryLabel = rootView.findViewById(id);
      if (tvIndustryLabel == null) {
        break missingId;
      }

      id = R.id.tv_week_chgPct;
      AppCompatTextView tvWeekChgPct = rootView.findViewById(id);
      if (tvWeekChgPct == null) {
        break missingId;
      }

      return new BalanceStockTableTopCardBinding((ConstraintLayout) rootView, commonStatusView,
          llContent, llTable1, llTable2, stockClCard2, stockGroupOtherStock, stockGroupStock,
          stockInfoView, stockLine, stockTvLabel, tvChgPctLabel, tvIndustry, tvIndustryLabel,
          tvWeekChgPct);
    }
    // Reached only through a break; getResourceName turns the stored id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
