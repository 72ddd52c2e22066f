/*
 * Declares the typed views and the two bound variables of the stock-clue top info layout, while
 * the setters stay abstract and the updating of views is left to the subclass that implements
 * them. Inflation and binding go through ViewDataBinding with this layout id and, unless a
 * component is passed, DataBindingUtil's default component; the object returned is the concrete
 * binding registered for that layout.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calnetor.iia.news.R;
import com.calnetor.iia.news.stockclue.main.topinfo.StockClueTopInfoCard;
import com.calnetor.iia.news.stockclue.main.topinfo.StockClueTopInfoViewModel;

/**
 * Data binding of news_stock_clue_main_top_info, the head of the stock-clue screen: the watched
 * self stocks, the period buttons (day, week, month, quarter) and the market value and main
 * money flow with their changes, from the model's info; the controller opens the self clues.
 */
public abstract class NewsStockClueMainTopInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStockCount;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvMarketDod;

  @NonNull
  public final TextView tvMarketValue;

  @NonNull
  public final TextView tvMoneyDod;

  @NonNull
  public final TextView tvMoneyFlow;

  @NonNull
  public final TextView tvStockCount;

  @NonNull
  public final TextView tvTimeDay;

  @NonNull
  public final TextView tvTimeMonth;

  @NonNull
  public final TextView tvTimeQuarter;

  @NonNull
  public final TextView tvTimeWeek;

  /**
   * Read back by getModel and written through setModel, which in the subclass also marks it dirty
   * and requests a rebind.
   */
  @Bindable
  protected StockClueTopInfoViewModel mModel;

  /**
   * The card whose goToSelfStockClue the stock-count button calls; when it is null that button
   * gets no click listener.
   */
  @Bindable
  protected StockClueTopInfoCard mController;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the views are handed
   * in by the subclass after its id lookup.
   */
  protected NewsStockClueMainTopInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnStockCount, LinearLayout llTime, TextView tvMarketDod,
      TextView tvMarketValue, TextView tvMoneyDod, TextView tvMoneyFlow, TextView tvStockCount,
      TextView tvTimeDay, TextView tvTimeMonth, TextView tvTimeQuarter, TextView tvTimeWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStockCount = btnStockCount;
    this.llTime = llTime;
    this.tvMarketDod = tvMarketDod;
    this.tvMarketValue = tvMarketValue;
    this.tvMoneyDod = tvMoneyDod;
    this.tvMoneyFlow = tvMoneyFlow;
    this.tvStockCount = tvStockCount;
    this.tvTimeDay = tvTimeDay;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeQuarter = tvTimeQuarter;
    this.tvTimeWeek = tvTimeWeek;
  }

  /**
   * Abstract so that setting the model can also schedule the views to be rebound from it.
   */
  public abstract void setModel(@Nullable StockClueTopInfoViewModel model);

  @Nullable
  public StockClueTopInfoViewModel getModel() {
    return mModel;
  }

  public abstract void setController(@Nullable StockClueTopInfoCard controller);

  @Nullable
  public StockClueTopInfoCard getController() {
    return mController;
  }

  @NonNull
  public static NewsStockClueMainTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsStockClueMainTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which picks the binding
    // registered for this layout id; the result is typed as this class.
    return ViewDataBinding.<NewsStockClueMainTopInfoBinding>inflateInternal(inflater, R.layout.news_stock_clue_main_top_info, root, attachToRoot, component);
  }

  @NonNull
  public static NewsStockClueMainTopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view comes back detached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static NewsStockClueMainTopInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsStockClueMainTopInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from news_stock_clue_main_top_info, since the result is cast to this binding.
    return (NewsStockClueMainTopInfoBinding)bind(component, view, R.layout.news_stock_clue_main_top_info);
  }
}
