/*
 * Abstract base for stock-detail market fragments: callers supply the ticker, request manager,
 * scroll and parent views and landscape flag through setters, while subclasses redraw in
 * resetView. Visibility drives a TimerInterval: it is created when the fragment becomes visible
 * while selected and stopped when it becomes invisible. The fragment's business process is a
 * lazily built StockPoolForDetailsService, reused across calls.
 */
package com.calnetor.irr.gongyong.modules.stock.view.market;

import android.view.View;

import com.calnetor.iia.module_common.manager.time.interval.TimerInterval;
import com.calnetor.iia.module_common.manager.time.interval.filter.MarketTimeFilter;
import com.calnetor.irr.gongyong.comm.fragment.BaseFragment;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListViewScrollView;
import com.calnetor.irr.gongyong.modules.stock.model.StockDetailManager;
import com.calnetor.irr.gongyong.modules.stock.model.StockPoolForDetailsService;

import java.util.concurrent.TimeUnit;

public abstract class StockDetailMarketBaseFragment extends BaseFragment {
    protected StockPoolForDetailsService mService;
    private CListViewScrollView mScrollView;
    protected StockDetailManager mRequestManager;
    protected String mTicker;
    private View mParentView;
    protected TimerInterval mTimerInterval;
    protected boolean mIsOnRequest = false;
    protected boolean mIsLandscape = false;
    protected String mRequestTicker;


    public StockDetailManager getRequestManager() {
        return mRequestManager;
    }

    public void setRequestManager(StockDetailManager requestManager) {
        mRequestManager = requestManager;
    }

    public String getTicker() {
        return mTicker;
    }

    /**
     * Stores the ticker before any reset, so resetView can see the new value; with isNeedReseat
     * false only the field changes.
     */
    public void setTicker(String ticker, boolean isNeedReseat, boolean isShowTopLine) {
        this.mTicker = ticker;
        if (isNeedReseat) {
            resetView(isShowTopLine);
        }
    }

    public CListViewScrollView getScrollView() {
        return mScrollView;
    }

    public void setScrollView(CListViewScrollView scrollView) {
        mScrollView = scrollView;
    }

    public boolean isLandscape() {
        return mIsLandscape;
    }

    public void setLandscape(boolean landscape) {
        mIsLandscape = landscape;
    }



    /**
     * Called from setTicker only when a reset is requested; the flag is passed through unchanged.
     */
    protected abstract void resetView(boolean isShowTopLine);

    public View getParentView() {
        return mParentView;
    }

    public void setParentView(View parentView) {
        mParentView = parentView;
    }

    @Override
    protected void onVisible(boolean isSelected) {
        // An unselected fragment creates no timer and only forwards to the superclass.
        if (isSelected) {
            startHQTime();
        }
        super.onVisible(isSelected);
    }

    @Override
    protected void onInvisible() {
        stopHQTime();
        super.onInvisible();
    }

    /**
     * Creates the timer only while the field is null, so repeated calls keep one instance.
     */
    void startHQTime() {
        if (mTimerInterval == null) {
            mTimerInterval = new TimerInterval(0, 5000, TimeUnit.MILLISECONDS, false, new MarketTimeFilter());
        }
    }

    /**
     * Stops the timer but keeps the reference, so a later startHQTime reuses it instead of
     * creating another.
     */
    void stopHQTime() {
        if (mTimerInterval != null) {
            mTimerInterval.stop();
        }
    }

    /**
     * Built on first call; every later call returns that same service.
     */
    @Override
    public BaseBusinessProcess initService() {
        if (mService == null) {
            mService = new StockPoolForDetailsService();
        }
        return mService;
    }
}
