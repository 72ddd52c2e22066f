/*
 * Renders a feed card about a stock hitting, holding or leaving its daily price limit: each bound
 * item gets a message chosen by its type and a time-sharing chart for that stock and date. The
 * card's constructor injects the stock table and chart services, which the holder uses to find a
 * ticker's security id and fetch chart data. Fetched data is wrapped with its chart loader in
 * UpDownStopCache under ticker plus timestamp, so rebinding the same item shows the chart without
 * a request. The card's detach callback disposes the holder's request, and the holder's attach
 * listener replays the last lookup when no observer remains.
 */
package com.calnetor.iia.robotmarket.cards.updownstop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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

/**
 * 涨跌停卡片
 */
public class UpDownStopCard extends BaseCard<UpDownStopBean.DataBean> {

    @Autowired
    IStockTableService mStockTableService;
    @Autowired
    IStockKlineService mService;


    /**
     * Injection runs here, so both service fields are set before any holder built by this card
     * queries stocks or charts.
     */
    public UpDownStopCard(Context context, BaseCardBean<UpDownStopBean.DataBean> bean) {
        super(context, bean);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected BaseHolder<BaseCardBean<UpDownStopBean.DataBean>> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder holder) {
        return new Holder(context, view);
    }

    @Override
    public BaseRecyclerHolder<BaseCardBean<UpDownStopBean.DataBean>> onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Disposing here also nulls the holder's observer, which is what lets the holder's attach
     * listener fetch again when the view returns.
     */
    @Override
    public void onViewDetachedFromWindow(BaseRecyclerHolder<BaseCardBean<UpDownStopBean.DataBean>> holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getHolder() instanceof Holder) {
            Holder holder1 = (Holder) holder.getHolder();
            if (holder1 != null) {
                holder1.onDestroy();
            }
        }
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.robotmarket_item_up_down_stop;
    }

    /**
     * Remembers the last key, ticker and end date so the chart can be reloaded after a detach;
     * mObserver stays non-null while a request runs and after it ends, until releaseObserver
     * clears it.
     */
    class Holder extends BaseCardHolder<BaseCardBean<UpDownStopBean.DataBean>> {
        private ChartWrapper mWrapper;
        private BaseNetObserver<UpDownCardBean> mObserver;
        private Context context;
        private String mKey;
        private String mTicker;
        private String mEndDate;

        Holder(Context context, View itemView) {
            super(context, itemView);
            this.context = context;
            mWrapper = itemView.findViewById(R.id.wrapper_chart);
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // After a successful load mObserver stays set, so a reattach without the
                    // card's detach does nothing, while a reattach after onDestroy replays the
                    // lookup and usually hits the cache.
                    if (mObserver == null && mKey != null) {
                        getTimeSharingChartData(mKey, mTicker, mEndDate);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        protected void setContent(Context context, BaseCardBean<UpDownStopBean.DataBean> bean) {
            super.setContent(context, bean);
            UpDownStopBean.DataBean data = bean.getData();
            //个股名称+代码
            String stockFormat = getStockFormat(data.getSn(), data.getT());
            setTextContent(getContent(stockFormat, data.getTp(), data))
                    .addContentTag(stockFormat);

            // The cache key is the ticker followed by the bean's timestamp, e.g. ticker 600000 and
            // ts 123 give 600000123; the end date is that timestamp formatted as yyyy-MM-dd.
            String ticker = data.getT();
            //分时数据
            getTimeSharingChartData(ticker + bean.getTs(), ticker, TimeUtils.formatMillionSecond(bean.getTs(), "yyyy-MM-dd"));
        }

        /**
         * 内容
         */
        private String getContent(String stockFormat, int setupType, UpDownStopBean.DataBean data) {
            String content = "";
            // Types 1 to 7 each build a full sentence around the price; the ratio r is multiplied
            // by 100 before rounding, so r = 0.1 is formatted from 10.0, and any other type yields
            // only the stock label.
            switch (setupType) {
                case 1:
                    content = stockFormat + "封板量快速下降，或即将开板，当前价格" + data.getP() + "元";
                    break;
                case 2:
                    content = stockFormat + "涨停板被打开，现价" + data.getP() + "元，当前涨幅" + NumberFormatUtils.number2Round(data.getR() * 100) + "%";
                    break;
                case 3:
                    content = stockFormat + "跌停板被打开，现价" + data.getP() + "元，当前跌幅" + NumberFormatUtils.number2Round(data.getR() * 100) + "%";
                    break;
                case 4:
                    content = stockFormat + "跌停板被打开，现价" + data.getP() + "元，当前涨幅" + NumberFormatUtils.number2Round(data.getR() * 100) + "%，且出现大单买入，有望冲击涨停。";
                    break;
                case 5:
                    content = stockFormat + "跌停板被打开，现价" + data.getP() + "元，当前跌幅" + NumberFormatUtils.number2Round(data.getR() * 100) + "%，且出现大单卖出，警惕出现跌停。";
                    break;
                case 6:
                    content = stockFormat + "现价" + data.getP() + "元，封住涨停板啦。太厉害了亲！";
                    break;
                case 7:
                    content = stockFormat + "现价" + data.getP() + "元，封住跌停板。关灯吃面！";
                    break;
                default:
                    content += stockFormat;
            }
            return content;
        }

        @Override
        public void onTagClick(String tag) {
            UpDownStopBean.DataBean dataBean = getBean().getData();
            String ticker = dataBean.getT();
            // The query runs only for a ticker (it throws on an empty code); a stock the table
            // lacks leaves the market empty.
            StockBean stockBean = TextUtils.isEmpty(ticker) ? null : mStockTableService.queryStock(ticker, null);
            String market = stockBean == null ? null : stockBean.getMarket();
            // Navigation needs only a ticker; the market extra is passed even when it is null
            // because the table had no match.
            if (!TextUtils.isEmpty(ticker)) {
                ARouter.getInstance()
                        .build("/stock/detail")
                        .withString("ticker", ticker)
                        .withString("market", market)
                        .navigation();
            }
        }

        /**
         * 分时数据
         */
        private void getTimeSharingChartData(String key, String ticker, String endDate) {
            // Saved before the cache check so the attach listener can replay the same lookup
            // later.
            mKey = key;
            mTicker = ticker;
            mEndDate = endDate;
            // On a cache hit no request is made, and a pending observer from an earlier bind is
            // disposed.
            UpDownCardBean common = UpDownStopCache.UP_DOWN_INSTANCE.get(key);
            if (common == null) {
                request(key, ticker, endDate);
            } else {
                releaseObserver();
                if (mWrapper != null) {
                    mWrapper.hideLoading();
                    mWrapper.show(common.getLoader());
                }
            }
        }

        private void request(String key, String ticker, String endDate) {
            // Disposing the previous subscription first keeps a late reply for an earlier item
            // from drawing over this item's chart in a recycled view.
            releaseObserver();

            mWrapper.showLoading();
            mObserver = Observable
                    .just(ticker)
                    .flatMap(new Function<String, ObservableSource<TimeSharingBean>>() {
                        @Override
                        public ObservableSource<TimeSharingBean> apply(String ticker) throws Exception {
                            // A ticker missing from the stock table gives a null StockBean; the
                            // resulting exception is caught by flatMap and reaches doError, which
                            // clears the chart.
                            StockBean stockBean = mStockTableService.queryStock(ticker, null);
                            return mService.getStockTimeSharingDiagram(stockBean.getSecid(), endDate);
                        }
                    })
                    .map(new Function<TimeSharingBean, UpDownCardBean>() {
                        @Override
                        public UpDownCardBean apply(TimeSharingBean bean) throws Exception {
                            TimeSharingDataLoader loader = new TimeSharingDataLoader(context, bean, 241);
                            UpDownCardBean common = new UpDownCardBean(bean, loader);
                            // The entry is stored as soon as a response is mapped, before the
                            // subscriber sees it, so any later bind of the same key reuses it
                            // without a request.
                            UpDownStopCache.UP_DOWN_INSTANCE.put(key, common);
                            return common;
                        }
                    })
                    .compose(RxJavaUtils.<UpDownCardBean>observableIoToMain())
                    .subscribeWith(new BaseNetObserver<UpDownCardBean>() {
                        @Override
                        public void doNext(UpDownCardBean bean) {
                            mWrapper.hideLoading();
                            mWrapper.show(bean.getLoader());
                        }

                        @Override
                        public void doError(Throwable e) {
                            // Nothing is cached on failure, so the next bind of this key requests
                            // again.
                            mWrapper.hideLoading();
                            mWrapper.clear();
                        }

                        @Override
                        public void doComplete() {
                            mWrapper.hideLoading();
                        }
                    });
        }

        private void releaseObserver() {
            // The field is nulled even when already disposed, since the attach listener's check
            // treats null as no live request.
            if (mObserver != null && !mObserver.isDisposed()) {
                mObserver.dispose();
            }
            mObserver = null;
        }

        public void onDestroy() {
            releaseObserver();
        }
    }

}
