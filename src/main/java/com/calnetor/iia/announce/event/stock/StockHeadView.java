/*
 * Header view that shows a stock's name and code plus its live last price, change and change
 * percentage. init inflates the layout, runs ARouter injection and makes the whole header open the
 * stock detail route for the current bean. start records the bean and, when service, bean and
 * lifecycle transformer are all present, subscribes to a market-time interval that fetches
 * statistics for the bean's secid on each tick and writes the formatted values to the text views.
 * stop disposes that subscription, so callers pair start and stop as the activity does in onResume
 * and onPause.
 */
package com.calnetor.iia.announce.event.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.manager.time.MarketTime;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;
import com.calnetor.irr.rrp_api.servicestock.bean.IndexMktStatisticsBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class StockHeadView extends FrameLayout {

    private TextView mTvName;
    private TextView mTvCode;
    private TextView mTvPrice;
    private TextView mTvPriceChanged;
    private TextView mTvChangedRatio;
    /**
     * Set by start, even to null; read by the click handler and by each polling request.
     */
    private StockBean mStockBean;

    /**
     * The running polling subscription, kept so stop can dispose it; null when not polling.
     */
    private DisposableObserver mDisposable;
    /**
     * Read only after ARouter injection in init; when null, start records the bean but fills no
     * text.
     */
    IStockMarketService mMarketService;


    public StockHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StockHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StockHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    protected void init() {
        // With this view as root, the children are attached here and the returned view is the
        // header itself, so the click below covers the whole header.
        View view = inflate(getContext(), R.layout.announce_event_stock_head_view, this);
        ARouter.getInstance().inject(this);
        mTvName = view.findViewById(R.id.tv_name);
        mTvCode = view.findViewById(R.id.tv_code);
        mTvPrice = view.findViewById(R.id.tv_price);
        mTvPriceChanged = view.findViewById(R.id.tv_change_price);
        mTvChangedRatio = view.findViewById(R.id.tv_change_ratio);

        RxJavaUtils.viewClick(view, v -> {
            VdsAgent.lambdaOnClick(v);
            // Clicks before start, or after start with a null bean, do nothing.
            if (mStockBean == null) {
                return;
            }
            ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", mStockBean.getCode())
                    .navigation();
        });
    }

    public void start (StockBean stockBean, LifecycleTransformer<IndexMktStatisticsBean> event) {
        mStockBean = stockBean;
        if (mMarketService != null && stockBean != null && event != null) {
            mTvName.setText(stockBean.getName());
            mTvCode.setText(mStockBean.getCode());
            // Each interval tick triggers one statistics request for the recorded bean; the
            // lifecycle transformer ends the stream when the host's bound lifecycle event fires,
            // even if stop is never called.
            mDisposable = MarketTime.marketInterval()
                    .flatMap(obj -> mMarketService.stockMktStatistics(mStockBean.getSecid())
                            .onErrorResumeNext(Observable.<IndexMktStatisticsBean>empty()))
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(event)
                    .subscribeWith(new DisposableObserver<IndexMktStatisticsBean>() {
                        @Override
                        public void onNext(IndexMktStatisticsBean mktStatistics) {
                            // Responses that are not successful or carry no data leave the last
                            // shown values untouched, so the price fields stay as the layout had
                            // them until the first good tick.
                            if (mktStatistics.isSuccess() && mktStatistics.getData() != null) {
                                IndexMktStatisticsBean.DataBean.StatisticsBean statistics = mktStatistics.getData().getStatistics();

                                mTvPrice.setText(NumberFormatUtils.number2Round(statistics.getLastPrice()));
                                mTvPriceChanged.setText(NumberFormatUtils.number2Round(statistics.getChange()));
                                // The ratio is scaled to percent before rounding, e.g. 0.0123
                                // becomes 1.23 and then gets a "%" suffix.
                                String ratioString = NumberFormatUtils.number2Round(statistics.getChangePct() * 100.0) + "%";
                                mTvChangedRatio.setText(ratioString);

                                // All three texts take their colour from the sign of the absolute
                                // change, not from the percentage.
                                mTvPrice.setTextColor(getUpDownStopColor(getContext(), statistics.getChange()));
                                mTvPriceChanged.setTextColor(getUpDownStopColor(getContext(), statistics.getChange()));
                                mTvChangedRatio.setTextColor(getUpDownStopColor(getContext(), statistics.getChange()));
                            }
                        }

                        // A failed request is skipped and polling continues; errors reaching here
                        // are swallowed and end the chain until start is called again.
                        @Override
                        public void onError(Throwable ex) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * A positive change picks R3 and a negative one G3; zero, and NaN because both comparisons are
     * false, keep the neutral H7.
     */
    public int getUpDownStopColor(Context context, double change) {
        int upDownColor = R.color.color_H7;
        if (change > 0) {
            upDownColor = R.color.color_R3;
        } else if (change < 0) {
            upDownColor = R.color.color_G3;
        }

        return ContextCompat.getColor(context, upDownColor);
    }

    /**
     * Can be called before start or more than once; clearing the field lets a later start put a
     * fresh subscription in its place.
     */
    public void stop () {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }
}
