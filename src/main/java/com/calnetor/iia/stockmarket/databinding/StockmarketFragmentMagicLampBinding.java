/*
 * Binds the stockmarket_fragment_magic_lamp layout, whose root is a ConstraintLayout, to thirteen
 * typed children: eight custom card widgets, an image view, two ShadowLayout containers and two
 * text views. It has no field aliasing the root, so every public field comes from an ID lookup.
 * inflate delegates to bind, which checks the thirteen IDs in order and builds the holder only if
 * all are present. Otherwise the first missing ID is named in a NullPointerException.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.foresight.main.widget.BullOrBearCard;
import com.calnetor.iia.stockmarket.foresight.main.widget.CrashWarningCard;
import com.calnetor.iia.stockmarket.foresight.main.widget.ForeignInvestChartCard;
import com.calnetor.iia.stockmarket.foresight.main.widget.IndexDirectionCard;
import com.calnetor.iia.stockmarket.foresight.main.widget.IndexIncreaseCard;
import com.calnetor.iia.stockmarket.foresight.main.widget.IndexStrongSelfSelectedCard;
import com.calnetor.iia.stockmarket.foresight.main.widget.MarketHealthyCard;
import com.calnetor.iia.stockmarket.foresight.main.widget.WindVaneCard;

public final class StockmarketFragmentMagicLampBinding implements ViewBinding {
  /**
   * Outermost view, handed out only by getRoot; every child field below is found by searching this
   * view's tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each card field's type is fixed by the class declared here. If the layout puts a different
   * class under the same ID, the generic findViewById in bind throws ClassCastException on
   * assignment.
   */
  @NonNull
  public final BullOrBearCard cardChanceAlert;

  @NonNull
  public final CrashWarningCard cardCrashWarning;

  @NonNull
  public final ForeignInvestChartCard cardForeignInvest;

  @NonNull
  public final IndexDirectionCard cardIndexDirection;

  @NonNull
  public final IndexIncreaseCard cardIndexIncrease;

  @NonNull
  public final MarketHealthyCard cardMarketHealthy;

  @NonNull
  public final IndexStrongSelfSelectedCard cardRefStock;

  @NonNull
  public final WindVaneCard cardWindVane;

  @NonNull
  public final AppCompatImageView ivMonitorTitleBg;

  @NonNull
  public final ShadowLayout slIndexInfo;

  @NonNull
  public final ShadowLayout slIndexMonitor;

  @NonNull
  public final AppCompatTextView tvMonitorTips;

  @NonNull
  public final AppCompatTextView tvMonitorTitle;

  /**
   * Private; bind is the sole caller and passes only non-null views, which the final fields then
   * keep for the binding's life.
   */
  private StockmarketFragmentMagicLampBinding(@NonNull ConstraintLayout rootView,
      @NonNull BullOrBearCard cardChanceAlert, @NonNull CrashWarningCard cardCrashWarning,
      @NonNull ForeignInvestChartCard cardForeignInvest,
      @NonNull IndexDirectionCard cardIndexDirection,
      @NonNull IndexIncreaseCard cardIndexIncrease, @NonNull MarketHealthyCard cardMarketHealthy,
      @NonNull IndexStrongSelfSelectedCard cardRefStock, @NonNull WindVaneCard cardWindVane,
      @NonNull AppCompatImageView ivMonitorTitleBg, @NonNull ShadowLayout slIndexInfo,
      @NonNull ShadowLayout slIndexMonitor, @NonNull AppCompatTextView tvMonitorTips,
      @NonNull AppCompatTextView tvMonitorTitle) {
    this.rootView = rootView;
    this.cardChanceAlert = cardChanceAlert;
    this.cardCrashWarning = cardCrashWarning;
    this.cardForeignInvest = cardForeignInvest;
    this.cardIndexDirection = cardIndexDirection;
    this.cardIndexIncrease = cardIndexIncrease;
    this.cardMarketHealthy = cardMarketHealthy;
    this.cardRefStock = cardRefStock;
    this.cardWindVane = cardWindVane;
    this.ivMonitorTitleBg = ivMonitorTitleBg;
    this.slIndexInfo = slIndexInfo;
    this.slIndexMonitor = slIndexMonitor;
    this.tvMonitorTips = tvMonitorTips;
    this.tvMonitorTitle = tvMonitorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketFragmentMagicLampBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketFragmentMagicLampBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and a possibly null parent. When parent is given, it only
    // shapes the root's layout params, and the addView below performs the attach, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.stockmarket_fragment_magic_lamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketFragmentMagicLampBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has one normal exit, the return; any failed check breaks out with id still
    // set to that view's ID. Example: if only sl_index_monitor is missing, the ten lookups before
    // it pass, the break fires there, and the two later IDs are never checked.
    missingId: {
      id = R.id.card_chance_alert;
      BullOrBearCard cardChanceAlert = rootView.findViewById(id);
      if (cardChanceAlert == null) {
        break missingId;
      }

      id = R.id.card_crash_warning;
      CrashWarningCard cardCrashWarning = rootView.findViewById(id);
      if (cardCrashWarning == null) {
        break missingId;
      }

      id = R.id.card_foreign_invest;
      ForeignInvestChartCard cardForeignInvest = rootView.findViewById(id);
      if (cardForeignInvest == null) {
        break missingId;
      }

      id = R.id.card_index_direction;
      IndexDirectionCard cardIndexDirection = rootView.findViewById(id);
      if (cardIndexDirection == null) {
        break missingId;
      }

      id = R.id.card_index_increase;
      IndexIncreaseCard cardIndexIncrease = rootView.findViewById(id);
      if (cardIndexIncrease == null) {
        break missingId;
      }

      id = R.id.card_market_healthy;
      MarketHealthyCard cardMarketHealthy = rootView.findViewById(id);
      if (cardMarketHealthy == null) {
        break missingId;
      }

      id = R.id.card_ref_stock;
      IndexStrongSelfSelectedCard cardRefStock = rootView.findViewById(id);
      if (cardRefStock == null) {
        break missingId;
      }

      id = R.id.card_wind_vane;
      WindVaneCard cardWindVane = rootView.findViewById(id);
      if (cardWindVane == null) {
        break missingId;
      }

      id = R.id.iv_monitor_title_bg;
      AppCompatImageView ivMonitorTitleBg = rootView.findViewById(id);
      if (ivMonitorTitleBg == null) {
        break missingId;
      }

      id = R.id.sl_index_info;
      ShadowLayout slIndexInfo = rootView.findViewById(id);
      if (slIndexInfo == null) {
        break missingId;
      }

      id = R.id.sl_index_monitor;
      ShadowLayout slIndexMonitor = rootView.findViewById(id);
      if (slIndexMonitor == null) {
        break missingId;
      }

      id = R.id.tv_monitor_tips;
      AppCompatTextView tvMonitorTips = rootView.findViewById(id);
      if (tvMonitorTips == null) {
        break missingId;
      }

      id = R.id.tv_monitor_title;
      AppCompatTextView tvMonitorTitle = rootView.findViewById(id);
      if (tvMonitorTitle == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only here, after all lookups pass; a root of another class throws
      // ClassCastException at this point.
      return new StockmarketFragmentMagicLampBinding((ConstraintLayout) rootView, cardChanceAlert,
          cardCrashWarning, cardForeignInvest, cardIndexDirection, cardIndexIncrease,
          cardMarketHealthy, cardRefStock, cardWindVane, ivMonitorTitleBg, slIndexInfo,
          slIndexMonitor, tvMonitorTips, tvMonitorTitle);
    }
    // Resolves the numeric ID saved in id to its resource name, so the message shows a readable
    // identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
