/*
 * Implements the stock-clue top info binding: setting the model or the controller raises a dirty
 * flag and requests a rebind, and the model's info and curTime LiveData are watched in local slots
 * 0 and 1, whose changes reach onFieldChange. executeBindings then clears the flags and rewrites
 * every text, selected state and click listener from the current values, whichever flag was set.
 */
package com.calnetor.iia.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.calnetor.iia.news.BR;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.common.bean.StockFeedTagsBean;
import com.calnetor.iia.news.stockclue.main.topinfo.StockClueTopInfoCard;
import com.calnetor.iia.news.stockclue.main.topinfo.StockClueTopInfoViewModel;

/**
 * Binds news_stock_clue_main_top_info to a StockClueTopInfoViewModel: the texts of its info, the
 * selected period of its curTime (a tap on a period asks the model for it), and the self-stock
 * button, which hands the watched count to the controller.
 */
public class NewsStockClueMainTopInfoBindingImpl extends NewsStockClueMainTopInfoBinding {

  /**
   * No included layouts, so mapBindings has none to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root; 1 to 11 are the views found by these ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_stock_count, 1);
    sViewsWithIds.put(R.id.ll_time, 2);
    sViewsWithIds.put(R.id.tv_market_dod, 3);
    sViewsWithIds.put(R.id.tv_market_value, 4);
    sViewsWithIds.put(R.id.tv_money_dod, 5);
    sViewsWithIds.put(R.id.tv_money_flow, 6);
    sViewsWithIds.put(R.id.tv_stock_count, 7);
    sViewsWithIds.put(R.id.tv_time_day, 8);
    sViewsWithIds.put(R.id.tv_time_month, 9);
    sViewsWithIds.put(R.id.tv_time_quarter, 10);
    sViewsWithIds.put(R.id.tv_time_week, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  // model.info 0x1, model.curTime 0x2, model 0x4, controller 0x8
  private long mDirtyFlags = 0xffffffffffffffffL;

  public NewsStockClueMainTopInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the root plus the eleven views with ids; the filled array is then split into the base
    // constructor's arguments.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private NewsStockClueMainTopInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of watched LiveData slots, matching registrations 0 and 1 in
    // executeBindings; each bindings[i] is cast to the type the layout gives the view in slot i.
    super(bindingComponent, root, 2,
        (TextView) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6],
        (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9],
        (TextView) bindings[10], (TextView) bindings[11]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's own tag is cleared before setRootTag, which stores the binding as the root's tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass binds all views from the current, possibly null,
    // model and controller.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings true, and since executeBindings reads every
      // value whichever bit is set, it forces a full rebind.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for a variable id the layout does not declare, so the caller can tell it was
    // ignored.
    if (BR.model == variableId) {
      setModel((StockClueTopInfoViewModel) variable);
    } else if (BR.controller == variableId) {
      setController((StockClueTopInfoCard) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setModel(@Nullable StockClueTopInfoViewModel model) {
    this.mModel = model;
    synchronized (this) {
      // Flag 0x4 marks the model; the LiveData it holds are registered again in the next
      // executeBindings.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public void setController(@Nullable StockClueTopInfoCard controller) {
    this.mController = controller;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.controller);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the info LiveData and slot 1 the curTime LiveData, as registered in
    // executeBindings; returning true asks for a rebind, and an unknown slot returns false.
    switch (localFieldId) {
      case 0:
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      case 1:
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags are cleared before the values are read, so a change that arrives during the pass
      // sets them again and is bound on the next pass.
      mDirtyFlags = 0;
    }
    final StockClueTopInfoViewModel model = mModel;
    final StockClueTopInfoCard controller = mController;
    MutableLiveData<StockFeedTagsBean> info = model != null ? model.getInfo() : null;
    MutableLiveData<Integer> curTime = model != null ? model.getCurTime() : null;
    // Registering the current LiveData ties its later values to onFieldChange; passing null when
    // there is no model drops the slot's earlier source.
    updateLiveDataRegistration(0, info);
    updateLiveDataRegistration(1, curTime);
    StockFeedTagsBean bean = info != null ? info.getValue() : null;
    Integer time = curTime != null ? curTime.getValue() : null;

    // With no info value each text is set to null and so shows empty.
    tvStockCount.setText(bean != null ? bean.getStockCountStr() : null);
    btnStockCount.setText(bean != null ? bean.getStockCountAddBtnStr() : null);
    tvMarketValue.setText(bean != null ? bean.getMarketValueStr() : null);
    tvMarketDod.setText(bean != null ? bean.getMarketDodStr() : null);
    tvMoneyFlow.setText(bean != null ? bean.getMoneyFlowStr() : null);
    tvMoneyDod.setText(bean != null ? bean.getMoneyDodStr() : null);

    TextView[] periods = {tvTimeDay, tvTimeWeek, tvTimeMonth, tvTimeQuarter};
    for (int i = 0; i < periods.length; i++) {
      // Periods count from 1 in the order day, week, month, quarter: curTime 3 selects tvTimeMonth
      // alone, and a tap on tvTimeWeek calls changeCurTime(2); without a model the periods get no
      // listener.
      final int period = i + 1;
      periods[i].setSelected(time != null && time == period);
      periods[i].setOnClickListener(model == null ? null : v -> model.changeCurTime(period));
    }
    // The count is taken at bind time, 0 without info, and each pass sets a new listener carrying
    // the latest count.
    final int stockCount = bean != null ? bean.getStockCount() : 0;
    btnStockCount.setOnClickListener(controller == null ? null : v -> controller.goToSelfStockClue(stockCount));
  }
}
