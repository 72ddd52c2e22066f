/*
 * Shows a limit-up or limit-down alert card: a text line built from the alert type and prices,
 * plus an intraday time-sharing chart of the stock for the day of the alert. On bind the holder
 * takes the chart data from the shared LimitUpDownCache by a ticker-plus-timestamp key. On a miss
 * it runs an RxJava request that looks up the stock's secid, fetches the chart data, builds a
 * TimeSharingDataLoader and caches it before drawing. The pending request is disposed on rebind
 * and when the card detaches the view, and the holder's attach listener repeats the last load once
 * it has been released.
 */
package com.calnetor.iia.robotmarket.main.cards.limitupdown;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_chart.timesharing.TimeSharingDataLoader;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.cards.BaseCard;
import com.calnetor.iia.robotmarket.cards.BaseCardBean;
import com.calnetor.iia.robotmarket.cards.BaseCardHolder;
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class LimitUpDownCard extends BaseCard<LimitUpDownBean.DataBean> {

    /**
     * Both services are filled by ARouter injection in the constructor; the background request and
     * the tag click depend on them.
     */
    IStockKlineService mService;
    IStockTableService mStockTableService;

    public LimitUpDownCard(Context context, BaseCardBean<LimitUpDownBean.DataBean> cardBean) {
        super(context, cardBean);
        // Injection runs before any holder exists, so holders can use the services at once.
        ARouter.getInstance().inject(LimitUpDownCard.this);
    }

    @Override
    protected BaseHolder<BaseCardBean<LimitUpDownBean.DataBean>> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder viewHolder) {
        return new Holder(context, itemView);
    }

    @Override
    public BaseRecyclerHolder<BaseCardBean<LimitUpDownBean.DataBean>> onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.robotmarket_item_up_down_stop;
    }

    @Override
    public void onViewDetachedFromWindow(BaseRecyclerHolder<BaseCardBean<LimitUpDownBean.DataBean>> holder) {
        super.onViewDetachedFromWindow(holder);
        // Only this card's Holder is cleaned up: its pending request is disposed, and the attach
        // listener reloads the chart when the view comes back.
        if (holder.getHolder() instanceof Holder) {
            Holder curHolder = (Holder) holder.getHolder();
            if (curHolder != null) {
                curHolder.onDestroy();
            }
        }
    }

    class Holder extends BaseCardHolder<BaseCardBean<LimitUpDownBean.DataBean>> {
        private Context context;
        private ChartWrapper mWrapper;
        /**
         * Set when a request starts and cleared only by releaseObserver, so a non-null value stops
         * the attach listener from loading again.
         */
        private BaseNetObserver<LimitUpDownCardBean> mObserver;
        /**
         * Key, symbol and date of the last load, kept so the attach listener can repeat it.
         */
        private String mKey;
        private String mSymbol;
        private String mDate;

        Holder(Context context, View itemView) {
            super(context, itemView);
            this.context = context;
            mWrapper = itemView.findViewById(R.id.wrapper_chart);
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Reloads only after a release, e.g. after onDestroy on detach, and only once
                    // a card has been bound.
                    if (mObserver == null && mKey != null) {
                        getTimeSharingChartData(mKey, mSymbol, mDate);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        protected void setContent(Context context, BaseCardBean<LimitUpDownBean.DataBean> cardBean) {
            super.setContent(context, cardBean);

            LimitUpDownBean.DataBean bean = cardBean.getData();
            String stockFormat = getStockFormat(bean.getSn(), bean.getT());
            setTextContent(getContent(stockFormat, bean.getTp(), bean)).addContentTag(stockFormat);

            final String ticker = bean.getT();
            // The cache key is ticker plus card timestamp, so each alert gets its own entry; the
            // chart is asked for the day of the card's timestamp.
            getTimeSharingChartData(ticker + cardBean.getTs(), ticker, TimeUtils.formatMillionSecond(cardBean.getTs(), "yyyy-MM-dd"));

        }

        // 根据具体类型合成推荐语
        private String getContent(String lineFirst, int type, LimitUpDownBean.DataBean bean) {
            // Types 1 to 7 each append one sentence after the stock prefix; any other type returns
            // the prefix unchanged. Rates are multiplied by 100 before rounding, so r = 0.0512 is
            // shown from 5.12 followed by "%".
            switch (type) {
                case 1:
                    lineFirst = lineFirst + "封板量快速下降，或即将开板，当前价格" + bean.getP() + "元";
                    break;
                case 2:
                    lineFirst = lineFirst + "涨停板被打开，现价" + bean.getP() + "元，当前涨幅" + NumberFormatUtils.number2Round(bean.getR() * 100) + "%";
                    break;
                case 3:
                    lineFirst = lineFirst + "跌停板被打开，现价" + bean.getP() + "元，当前跌幅" + NumberFormatUtils.number2Round(bean.getR() * 100) + "%";
                    break;
                case 4:
                    lineFirst = lineFirst + "跌停板被打开，现价" + bean.getP() + "元，当前涨幅" + NumberFormatUtils.number2Round(bean.getR() * 100) + "%，且出现大单买入，有望冲击涨停。";
                    break;
                case 5:
                    lineFirst = lineFirst + "跌停板被打开，现价" + bean.getP() + "元，当前跌幅" + NumberFormatUtils.number2Round(bean.getR() * 100) + "%，且出现大单卖出，警惕出现跌停。";
                    break;
                case 6:
                    lineFirst = lineFirst + "现价" + bean.getP() + "元，封住涨停板啦。太厉害了亲！";
                    break;
                case 7:
                    lineFirst = lineFirst + "现价" + bean.getP() + "元，封住跌停板。关灯吃面！";
                    break;
                default:
                    lineFirst = lineFirst + "";
                    break;
            }
            return lineFirst;
        }


        @Override
        public void onTagClick(String tag) {
            // Looks up the market from the stock table after the empty-ticker check; a missing
            // stock leaves the market empty.
            LimitUpDownBean.DataBean bean = getBean().getData();
            String ticker = bean.getT();

            if (!TextUtils.isEmpty(ticker)) {
                StockBean stockBean = mStockTableService.queryStock(ticker, null);
                String market = stockBean == null ? null : stockBean.getMarket();
                ARouter.getInstance()
                        .build("/stock/detail")
                        .withString("ticker", ticker)
                        .withString("market", market)
                        .navigation();
            }
        }

        /**
         * The arguments are stored before anything else, even on a cache hit, so a later attach
         * can repeat this load.
         */
        private void getTimeSharingChartData(String ticker, String symbol, String date) {
            mKey = ticker;
            mSymbol = symbol;
            mDate = date;
            // The cache is shared by all holders, so a card rebound with the same ticker and
            // timestamp draws without a network call.
            LimitUpDownCardBean cardBean = LimitUpDownCache.UP_DOWN_INSTANCE.get(ticker);
            if (cardBean == null) {
                request(ticker, symbol, date);
            } else {
                // A pending request of an earlier bind would draw its chart over this one.
                releaseObserver();
                if (mWrapper != null) {
                    mWrapper.hideLoading();
                    mWrapper.show(cardBean.getLoader());
                }
            }
        }

        private void request(final String key, final String symbol, final String date) {
            // Disposes any earlier request first, so only the newest bind's result reaches the
            // wrapper.
            releaseObserver();

            mWrapper.showLoading();
            mObserver = Observable.just(symbol)
                    .flatMap(new Function<String, ObservableSource<TimeSharingBean>>() {
                        @Override
                        public ObservableSource<TimeSharingBean> apply(String symbol) throws Exception {
                            // The stock lookup and fetch run inside the stream, on whatever
                            // scheduler observableIoToMain sets up, not during the bind.
                            StockBean bean = mStockTableService.queryStock(symbol, null);
                            return mService.getStockTimeSharingDiagram(bean.getSecid(), date);
                        }
                    })
                    .map(new Function<TimeSharingBean, LimitUpDownCardBean>() {
                        @Override
                        public LimitUpDownCardBean apply(TimeSharingBean bean) {
                            TimeSharingDataLoader loader = new TimeSharingDataLoader(context, bean, 241);
                            LimitUpDownCardBean cardBean = new LimitUpDownCardBean(bean, loader);
                            // The result is cached before it is delivered, so later binds and
                            // reattaches with this key take the cache path.
                            LimitUpDownCache.UP_DOWN_INSTANCE.put(key, cardBean);
                            return cardBean;
                        }
                    })
                    .compose(RxJavaUtils.<LimitUpDownCardBean>observableIoToMain())
                    .subscribeWith(new BaseNetObserver<LimitUpDownCardBean>() {
                        @Override
                        public void doNext(LimitUpDownCardBean cardBean) {
                            mWrapper.hideLoading();
                            mWrapper.show(cardBean.getLoader());
                        }

                        @Override
                        public void doError(Throwable e) {
                            // On failure the chart is cleared, so no data from an earlier bind
                            // stays on screen.
                            mWrapper.hideLoading();
                            mWrapper.clear();
                        }

                        @Override
                        public void doComplete() {
                            mWrapper.hideLoading();
                        }
                    });
        }

        /**
         * Nulls the field even when it was already disposed or done, so the attach listener can
         * start a new load.
         */
        private void releaseObserver() {
            if (mObserver != null && !mObserver.isDisposed()) {
                mObserver.dispose();
            }
            mObserver = null;
        }

        /**
         * Called by the card when the item view detaches.
         */
        public void onDestroy() {
            releaseObserver();
        }
    }
}
