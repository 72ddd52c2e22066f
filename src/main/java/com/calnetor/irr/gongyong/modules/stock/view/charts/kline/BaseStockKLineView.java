/*
 * Stock chart container that inflates a layout chosen by the subclass, links four tab labels to a
 * ViewPager of market pages, and fetches quote data for one ticker. After construction, callers
 * must call init(String, FragmentManager, boolean): it stores the ticker, builds the page adapter
 * once, hides both float views and sends the first two requests. Replies come back through
 * networkFinished, which reads parsed results from mService and pushes them to the detail view and
 * the adapter. startHQTime polls every five seconds, and mIsOnRequest keeps at most one polled
 * request pending; chart press callbacks switch between the two float views and fill them.
 */
package com.calnetor.irr.gongyong.modules.stock.view.charts.kline;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.bdb.rrp.common.pb.bean.StockStreamlineInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.TickRTSnapshotProto;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.manager.time.interval.TimerInterval;
import com.calnetor.iia.module_common.manager.time.interval.filter.MarketTimeFilter;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.stock.model.StockDetailManager;
import com.calnetor.irr.gongyong.modules.stock.model.StockPoolForDetailsService;
import com.calnetor.irr.gongyong.modules.stock.model.bean.KLineDataBean;
import com.calnetor.irr.gongyong.modules.stock.view.BaseStockDetailView;
import com.calnetor.irr.gongyong.modules.stock.view.charts.ICallback;
import com.calnetor.irr.gongyong.modules.stock.view.charts.floatview.BaseStockFloatView;
import com.calnetor.irr.gongyong.modules.stock.view.charts.floatview.EFloatViewType;
import com.calnetor.irr.gongyong.modules.stock.view.market.StockDetailsMarketPageAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.concurrent.TimeUnit;

/**
 * DV, KFV and TFV are the detail view and the two float views, supplied by the abstract getters.
 * The detail view may be null and is checked before each use; the float views are used without
 * checks.
 */
public abstract class BaseStockKLineView<DV extends BaseStockDetailView, KFV extends BaseStockFloatView, TFV extends BaseStockFloatView> extends LinearLayout implements View.OnClickListener, ICallback,
        NetCallBack, NetCallBack.InitService {
    /**
     * Package-private so subclasses can reach them; assigned once in init(Context).
     */
    DV mSdvStockDetailInfo;
    KFV mLlFloatView;
    TFV mLlTimeLineFloatView;
    TextView mTvTabMarket0;
    TextView mTvTabMarket1;
    TextView mTvTabMarket2;
    TextView mTvTabMarket3;
    ViewPager mVpMarket;

    private StockDetailsMarketPageAdapter mAdapter;
    private String mTicker;
    private EFloatViewType mFloatViewType = EFloatViewType.NONE_TYPE;
    private TimerInterval mTimerInterval;

    /**
     * Latest snapshot list, replaced on each successful "/whitelist/stock/ticker" reply and shared
     * with the adapter.
     */
    public TickRTSnapshotProto.TickRTSnapshotList mTickRTSnapshotList;
    private StockStreamlineInfoProto.StockStreamlineInfo mStockStreamlineInfo;

    private StockDetailManager mRequestManager;
    private StockPoolForDetailsService mService;

    /**
     * True while a polled request started by the timer awaits its reply or error; both paths clear
     * it.
     */
    private boolean mIsOnRequest = false;

    /**
     * Every constructor runs init(Context) inside the super constructor, so the subclass getters
     * run before the subclass's own field initializers.
     */
    public BaseStockKLineView(Context context) {
        super(context);
        init(context);
    }

    public BaseStockKLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseStockKLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this view lets the findViewById calls below and in the subclass getters
        // find the inflated children.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);

        mSdvStockDetailInfo = getDetailView();
        mLlFloatView = getKlineFloatView();
        mLlTimeLineFloatView = getTimelineFloatView();

        mTvTabMarket0 = findViewById(R.id.tv_tab_market_0);
        mTvTabMarket1 = findViewById(R.id.tv_tab_market_1);
        mTvTabMarket2 = findViewById(R.id.tv_tab_market_2);
        mTvTabMarket3 = findViewById(R.id.tv_tab_market_3);

        mTvTabMarket0.setOnClickListener(this);
        mTvTabMarket1.setOnClickListener(this);
        mTvTabMarket2.setOnClickListener(this);
        mTvTabMarket3.setOnClickListener(this);

        mVpMarket = findViewById(R.id.vp_market);

        mRequestManager = new StockDetailManager();
        mService = new StockPoolForDetailsService();
    }

    public abstract int getLayoutId();

    public abstract KFV getKlineFloatView();
    public abstract TFV getTimelineFloatView();
    public abstract DV getDetailView();

    /**
     * Each call adds the page listener again, but builds the adapter only on the first call that
     * has a non-null fragmentManager.
     */
    public void init(String ticker, FragmentManager fragmentManager, boolean isNoLiveTicker) {
        mTicker = ticker;

        if (mAdapter == null && fragmentManager != null) {
            // The adapter gets the same StockDetailManager as this view, so pages and polling use
            // one request manager.
            mAdapter = new StockDetailsMarketPageAdapter(fragmentManager, getRequestManager(), ticker, this, isNoLiveTicker);
            mVpMarket.setAdapter(mAdapter);
        }
        mVpMarket.addOnPageChangeListener(mMarketPageChangedListener);

        mLlTimeLineFloatView.setVisibility(GONE);
        // Each visibility change here is paired with a VdsAgent call that carries the same value.
        VdsAgent.onSetViewVisibility((View) mLlTimeLineFloatView, GONE);
        mLlFloatView.setVisibility(GONE);
        VdsAgent.onSetViewVisibility((View) mLlFloatView, GONE);

        startFirstRequest();
    }

    @Override
    public void onClick(View view) {
        // A tab tap jumps to page 0–3 with no scroll animation; the page listener then restyles
        // the tabs.
        VdsAgent.onClick(this, view);
        int id = view.getId();

        if (id == R.id.tv_tab_market_0) {
            mVpMarket.setCurrentItem(0, false);
        } else if (id == R.id.tv_tab_market_1) {
            mVpMarket.setCurrentItem(1, false);
        } else if (id == R.id.tv_tab_market_2) {
            mVpMarket.setCurrentItem(2, false);
        } else if (id == R.id.tv_tab_market_3) {
            mVpMarket.setCurrentItem(3, false);
        }
    }

    /**
     * Taps and swipes both end in onPageSelected. The selected tab gets color_B1 and bold type,
     * the others color_H8 and normal type, and all padding is reset to zero.
     */
    private ViewPager.OnPageChangeListener mMarketPageChangedListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            mTvTabMarket0.setTextColor(ContextCompat.getColor(getContext(), i == 0 ? R.color.color_B1 : R.color.color_H8));
            mTvTabMarket0.setTypeface(i == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            mTvTabMarket0.setPadding(0, 0, 0, 0);
            mTvTabMarket1.setTextColor(ContextCompat.getColor(getContext(), i == 1 ? R.color.color_B1 : R.color.color_H8));
            mTvTabMarket1.setTypeface(i == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            mTvTabMarket1.setPadding(0, 0, 0, 0);
            mTvTabMarket2.setTextColor(ContextCompat.getColor(getContext(), i == 2 ? R.color.color_B1 : R.color.color_H8));
            mTvTabMarket2.setTypeface(i == 2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            mTvTabMarket2.setPadding(0, 0, 0, 0);
            mTvTabMarket3.setTextColor(ContextCompat.getColor(getContext(), i == 3 ? R.color.color_B1 : R.color.color_H8));
            mTvTabMarket3.setTypeface(i == 3 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            mTvTabMarket3.setPadding(0, 0, 0, 0);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Sends nothing for a null or empty ticker. The host context is passed as a LifecycleProvider
     * only when it implements one; otherwise null is passed.
     */
    private void startFirstRequest() {
        if (!TextUtils.isEmpty(mTicker)) {
            mRequestManager.stockTickerRequest(this, mTicker, this,
                    getContext() instanceof LifecycleProvider ? (LifecycleProvider) getContext() : null);
            mRequestManager.stockTickerRequest(this, "1", mTicker, this,
                    getContext() instanceof LifecycleProvider ? (LifecycleProvider) getContext() : null);
        }
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess baseModel, int what, String msg) {
        // A negative what is ignored, apart from clearing mIsOnRequest for a snapshot reply, so a
        // failed poll does not stop polling.
        if (what >= 0) {
            // Reads the list from mService, the object returned by initService, then updates the
            // detail view and the adapter before allowing the next poll.
            if ("/whitelist/stock/ticker".equals(url)) {
                mTickRTSnapshotList = mService.getTickerRTSnapshotList();
                refreshTickerMarketView();
                if (mAdapter != null) {
                    mAdapter.setTickRTSnapshotList(mTickRTSnapshotList);
                }
                mIsOnRequest = false;
            } else if ("/whitelist/stock/TickerBaseInfo".equals(url)) {
                mStockStreamlineInfo = mService.getStockStreamlineInfo();
                refreshTickerBaseView();
            }
        } else if ("/whitelist/stock/ticker".equals(url)) {
            mIsOnRequest = false;
        }
    }

    /**
     * Clears the poll flag for snapshot errors so the next timer tick can send again;
     * onChartFinished is empty here, but subclasses can override it.
     */
    @Override
    public void onErrorResponse(String url, String code, String message, Throwable throwable) {
        if ("/whitelist/stock/ticker".equals(url)) {
            mIsOnRequest = false;
        }
        onChartFinished();
    }

    /**
     * Only the first snapshot is used, and it is applied only if its ticker equals the part of
     * mTicker before the first dot. For example, "600000.SH" is compared as "600000". A mTicker of
     * "." splits into an empty array, so nothing is applied.
     */
    private void refreshTickerMarketView() {
        TickRTSnapshotProto.TickRTSnapshotList tickRTSnapshotList = mTickRTSnapshotList;
        if (tickRTSnapshotList != null && tickRTSnapshotList.getTickRTSnapshotCount() > 0) {
            TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot tickRTSnapshot = mTickRTSnapshotList.getTickRTSnapshot(0);
            String[] tickerParts = mTicker.split("\\.");
            if (tickerParts.length > 0 && tickRTSnapshot.getTicker().equals(tickerParts[0])) {
                if (mSdvStockDetailInfo != null) {
                    mSdvStockDetailInfo.setTickRTSnapshot(tickRTSnapshot);
                }
            }
        }
    }

    /**
     * Passes the base info through even when it is null; only the view itself is null-checked.
     */
    private void refreshTickerBaseView() {
        if (mSdvStockDetailInfo != null) {
            mSdvStockDetailInfo.setStockStreamlineInfo(mStockStreamlineInfo);
        }
    }

    /**
     * The timer is created once, with no initial delay, a 5000 ms period and a MarketTimeFilter,
     * and is reused after stopHQTime. The flag is reset first, because a reply lost while polling
     * was stopped would otherwise block every later tick. One request goes out at once with no
     * lifecycle; the "1" request goes out at once only when TimeUtils.judgeInOPenMarket() returns
     * false.
     */
    public void startHQTime() {
        if (mTimerInterval == null) {
            mTimerInterval = new TimerInterval(0,
                    5 * 1000, TimeUnit.MILLISECONDS, false, new MarketTimeFilter());
        }
        mIsOnRequest = false;
        if (!TextUtils.isEmpty(mTicker)) {
            mRequestManager.stockTickerRequest(this, mTicker, this,
                    null);
            if (!TimeUtils.judgeInOPenMarket()) {
                mRequestManager.stockTickerRequest(this, "1", mTicker, this,
                        getContext() instanceof LifecycleProvider ? (LifecycleProvider) getContext() : null);
            }
        }
        mTimerInterval.start(new NextObserver<Long>(){
            @Override
            public void onNext(Long aLong) {
                // At most one snapshot request is in flight. Ticks are skipped until
                // the reply or an error clears the flag.
                if (!mIsOnRequest) {
                    mRequestManager.stockTickerRequest(BaseStockKLineView.this, "1", mTicker, BaseStockKLineView.this,
                            getContext() instanceof LifecycleProvider ? (LifecycleProvider) getContext() : null);
                    mIsOnRequest = true;
                }
            }
        });
    }

    /**
     * Stops ticks but keeps the timer and leaves mIsOnRequest as it is; startHQTime resets the
     * flag.
     */
    public void stopHQTime() {
        if (mTimerInterval != null) {
            mTimerInterval.stop();
        }
    }

    @Override
    public void onChartPressedChanged(EFloatViewType type) {
        updateFloatView(type);
    }

    @Override
    public void onChartLongPressed(KLineDataBean data) {
        updateFloatViewData(data);
    }

    @Override
    public void onChartFinished() {

    }

    /**
     * The type is stored even for unmatched values, which leave visibility unchanged, and
     * updateFloatViewData routes data by this stored type.
     */
    private void updateFloatView(EFloatViewType type) {
        mFloatViewType = type;

        // 0: hide both, 1: time line float view, 2: k line float view
        switch (type.type) {
            case 0:
                mLlTimeLineFloatView.setVisibility(GONE);
                VdsAgent.onSetViewVisibility((View) mLlTimeLineFloatView, GONE);
                mLlFloatView.setVisibility(GONE);
                VdsAgent.onSetViewVisibility((View) mLlFloatView, GONE);
                break;
            case 1:
                mLlTimeLineFloatView.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility((View) mLlTimeLineFloatView, VISIBLE);
                mLlFloatView.setVisibility(GONE);
                VdsAgent.onSetViewVisibility((View) mLlFloatView, GONE);
                break;
            case 2:
                mLlTimeLineFloatView.setVisibility(GONE);
                VdsAgent.onSetViewVisibility((View) mLlTimeLineFloatView, GONE);
                mLlFloatView.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility((View) mLlFloatView, VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Null data is dropped. While the stored type is NONE_TYPE, or any type other than the two
     * chart types, long-press data is dropped too.
     */
    private void updateFloatViewData(KLineDataBean data) {
        if (data != null) {
            if (mFloatViewType == EFloatViewType.K_LINE_TYPE) {
                mLlFloatView.setData(data);
            } else if (mFloatViewType == EFloatViewType.TIME_LINE_TYPE) {
                mLlTimeLineFloatView.setData(data);
            }
        }
    }

    /**
     * Returns the same mService instance that networkFinished reads results from.
     */
    @Override
    public BaseBusinessProcess initService() {
        return mService;
    }

    /**
     * Creates a manager only if none exists; init(Context) always sets one, so this normally
     * returns that instance.
     */
    public StockDetailManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new StockDetailManager();
        }
        return mRequestManager;
    }
}
