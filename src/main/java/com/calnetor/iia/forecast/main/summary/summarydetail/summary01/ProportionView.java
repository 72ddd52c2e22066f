/*
 * Shows four stock-count cells: issue-price breakers, net-asset breakers, new highs and new lows.
 * Each cell shows a count and a share. The cells start with a "no data" placeholder. start or
 * refresh fetch CloseBreakBean through Request and fill them in on the main thread, bound to the
 * caller's lifecycle. Tapping a cell opens StockListActivity for the matching EBreakStock type,
 * and the history link opens MarketSummaryHistoryActivity. Both actions send a click-tracking
 * event.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary01;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.CloseBreakBean;
import com.calnetor.iia.forecast.main.summary.common.ProportionCellView;
import com.calnetor.iia.forecast.stock.EBreakStock;
import com.calnetor.iia.forecast.stock.StockListActivity;
import com.calnetor.iia.forecast.summaryhistroy.ESummaryHistoryType;
import com.calnetor.iia.forecast.summaryhistroy.MarketSummaryHistoryActivity;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

public class ProportionView extends FrameLayout {

    ProportionCellView mCellHigh;
    ProportionCellView mCellNewHigh;
    ProportionCellView mCellLow;
    ProportionCellView mCellNewLow;
    TextView mTvHistory;

    /**
     * Null means no successful load yet. start uses it to avoid refetching, and refresh resets it.
     */
    private CloseBreakBean mBean;

    private Request mRequest = new Request();

    public ProportionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProportionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.forecast_merge_summary_proportion, this);
        mCellHigh = view.findViewById(R.id.cell_high);
        mCellNewHigh = view.findViewById(R.id.cell_new_high);
        mCellLow = view.findViewById(R.id.cell_low);
        mCellNewLow = view.findViewById(R.id.cell_new_low);
        mTvHistory = view.findViewById(R.id.tv_history);

        // mCellHigh holds issue-price breakers and mCellLow holds net-asset breakers, despite the
        // field names. The titles set below follow the same mapping.
        RxJavaUtils.viewClick(mCellHigh, v -> {
            jumpList(EBreakStock.BREAK_ISSUE);
        });

        RxJavaUtils.viewClick(mCellLow, v -> {
            jumpList(EBreakStock.BREAK_NET);
        });

        RxJavaUtils.viewClick(mCellNewHigh, v -> {
            jumpList(EBreakStock.CREATE_HIGH);
        });

        RxJavaUtils.viewClick(mCellNewLow, v -> {
            jumpList(EBreakStock.CREATE_LOW);
        });

        // The history screen opens with the BREAK_AND_CREATE type and logs click id 5.
        RxJavaUtils.viewClick(mTvHistory, v -> {
            Intent intent = new Intent(getContext(), MarketSummaryHistoryActivity.class);
            intent.putExtra("type", ESummaryHistoryType.BREAK_AND_CREATE.getType());
            getContext().startActivity(intent);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(7L)
                            .setPageId(4L)
                            .setClickId(5L)
                            .setName("破发破净/创新高新低查看历史")
                    .build());
        });

        // Each count and proportion shows the no-data string until a successful response replaces
        // it. After a failed request the placeholders stay.
        String noDataStr = getContext().getString(R.string.no_data);
        mCellHigh.setTitle("破发个股");
        mCellHigh.setCount(noDataStr);
        mCellHigh.setProportion(noDataStr);

        mCellNewHigh.setTitle("创新高个股");
        mCellNewHigh.setCount(noDataStr);
        mCellNewHigh.setProportion(noDataStr);

        mCellLow.setTitle("破净个股");
        mCellLow.setCount(noDataStr);
        mCellLow.setProportion(noDataStr);

        mCellNewLow.setTitle("创新低个股");
        mCellNewLow.setCount(noDataStr);
        mCellNewLow.setProportion(noDataStr);
    }

    /**
     * Requests only when nothing has been loaded yet, so repeated starts reuse the shown values.
     */
    public void start(LifecycleTransformer<BaseRoboBean<CloseBreakBean>> rxLifecycle) {
        if (mBean == null) {
            startRequest(rxLifecycle);
        }
    }

    /**
     * Always clears the cached data but fetches only while visible. Otherwise the next start()
     * loads it.
     */
    public void refresh(LifecycleTransformer<BaseRoboBean<CloseBreakBean>> rxLifecycle, boolean isVisible) {
        mBean = null;
        if (isVisible) {
            startRequest(rxLifecycle);
        }
    }

    private void startRequest(LifecycleTransformer<BaseRoboBean<CloseBreakBean>> rxLifecycle) {
        mRequest.intelligentWatchCloseBreak()
                .compose(RxJavaUtils.<BaseRoboBean<CloseBreakBean>>observableIoToMain())
                .compose(rxLifecycle)
                .subscribe(new DisposableObserver<BaseRoboBean<CloseBreakBean>>() {
                    @Override
                    public void onNext(BaseRoboBean<CloseBreakBean> bean) {
                        // Any code of zero or more with data counts as success here, unlike
                        // LimitStocksView, which needs exactly 1.
                        if (bean.getCode() >= 0 && bean.getData() != null) {
                            mBean = bean.getData();

                            // Each cell shows the raw count plus the ratio formatted as a
                            // percentage by NumberFormatUtils and wrapped in parentheses.
                            mCellHigh.setCount(String.valueOf(mBean.getBreakIssuePriceStockNum()));
                            mCellHigh.setProportion("(" + NumberFormatUtils.anyNumber2StringWithPercent(mBean.getBreakIssuePriceStockRatio()) + ")");

                            mCellNewHigh.setCount(String.valueOf(mBean.getCreateHighStockNum()));
                            mCellNewHigh.setProportion("(" + NumberFormatUtils.anyNumber2StringWithPercent(mBean.getCreateHighStockRatio()) + ")");

                            mCellLow.setCount(String.valueOf(mBean.getBreakNetAssetStockNum()));
                            mCellLow.setProportion("(" + NumberFormatUtils.anyNumber2StringWithPercent(mBean.getBreakNetAssetStockRatio()) + ")");

                            mCellNewLow.setCount(String.valueOf(mBean.getCreateLowStockNum()));
                            mCellNewLow.setProportion("(" + NumberFormatUtils.anyNumber2StringWithPercent(mBean.getCreateLowStockRatio()) + ")");
                        }
                    }

                    // Errors are ignored, so the cells keep their current text.
                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Empty; pending requests are ended by the lifecycle transformer instead.
     */
    public void stop() {

    }

    /**
     * Passes the type's key as the "key" extra to StockListActivity. It logs click id 6 with the
     * type's name as extra info, so one tracking id covers all four cells.
     */
    private void jumpList(EBreakStock type) {
        Intent intent = new Intent(getContext(), StockListActivity.class);
        intent.putExtra("key", type.getKey());
        getContext().startActivity(intent);

        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(7L)
                        .setPageId(4L)
                        .setClickId(6L)
                        .setName("破发/破净/创新高/创新低个股")
                        .setInfo(type.getName())
                .build());
    }
}
