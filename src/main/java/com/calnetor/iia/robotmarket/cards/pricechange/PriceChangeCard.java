/*
 * Renders a price-change card: a sentence built from one of four format strings chosen by the
 * change type, with the stock name made tappable, plus an intraday chart. Each holder owns a
 * Presenter and acts as its view. Binding asks the presenter for chart data keyed by ticker and
 * card timestamp, and the presenter then drives the loading, chart and empty states back through
 * the holder. Detaching a row from the window cancels its presenter's request, and tapping the
 * name looks up the stock's market before opening the stock detail route.
 */
package com.calnetor.iia.robotmarket.cards.pricechange;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.cards.BaseCard;
import com.calnetor.iia.robotmarket.cards.BaseCardBean;
import com.calnetor.iia.robotmarket.cards.BaseCardHolder;
import com.calnetor.iia.robotmarket.cards.ChangeCardBean;
import com.calnetor.iia.robotmarket.cards.ChangeChartWrapper;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

public class PriceChangeCard extends BaseCard<PriceChangeBean.DataBean> {

    /**
     * Injected in the constructor; only onTagClick uses it, to find the market for a ticker.
     */
    @Autowired
    IStockTableService mStockTableService;

    public PriceChangeCard(Context context, BaseCardBean<PriceChangeBean.DataBean> bean) {
        super(context, bean);
        ARouter.getInstance().inject(this);
    }


    @Override
    protected BaseHolder<BaseCardBean<PriceChangeBean.DataBean>> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder headerHolder) {
        return new Holder(context, view);
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.robotmarket_item_staring_price_change;

    }

    /**
     * Detaching cancels the load. If the load had already passed its map step, the chart is in the
     * presenter cache, so rebinding the same card shows it without a new request.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseRecyclerHolder<BaseCardBean<PriceChangeBean.DataBean>> holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getHolder() instanceof Holder) {
            Holder changeHolder = (Holder) holder.getHolder();
            if (changeHolder != null) {
                changeHolder.onDestroy();
            }
        }
    }

    class Holder extends BaseCardHolder<BaseCardBean<PriceChangeBean.DataBean>> implements IContract.IView {
        private IContract.IPresenter mPresenter;
        private ChangeChartWrapper mWrapper;
        private Context context;

        public Holder(Context context, View itemView) {
            super(context, itemView);
            this.context = context;
            mWrapper = itemView.findViewById(R.id.wrapper_chart);
            // The presenter lives as long as the holder, so a recycled holder reuses it, and each
            // new request replaces the previous one.
            mPresenter = new Presenter(context,this);
        }

        @Override
        protected void setContent(Context context, BaseCardBean<PriceChangeBean.DataBean> bean) {
            super.setContent(context, bean);
            if (bean != null) {
                PriceChangeBean.DataBean data = bean.getData();
                //1-拉升-上涨，2-拉升-回升，3-下跌-下跌，其他-下跌-回落
                String stockName1 = getStockFormat(data.getSn(), data.getT());
                int type = data.getTp();
                // Each format string gets the formatted name as its only argument. The same name
                // is then tagged, which ties it to onTagClick.
                String text = String.format(getResString(type == 1 ? R.string.price_change_up_format :
                                (type == 2 ? R.string.price_change_re_up_format :
                                        (type == 3 ? R.string.price_change_down_format : R.string.price_change_re_down_format))),
                        stockName1);

                setTextContent(text).addContentTag(stockName1);

                String ticker=data.getT();
                // The key is plain concatenation, e.g. ticker 600000 and ts 42 give 60000042, so
                // cards for one stock at different times get separate cache entries.
                String uniqueKey=ticker+bean.getTs();
                long startTimeStamp=data.getPt();
                long endTimeStamp=data.getCt();

                final String fDate=TimeUtils.formatMillionSecond(startTimeStamp, "yyyy-MM-dd");
                final String fStartTimeStr=TimeUtils.formatMillionSecond(startTimeStamp, "HH:mm");
                final String fEndTimeStr=TimeUtils.formatMillionSecond(endTimeStamp, "HH:mm");

                // The presenter derives the date and times from data itself.
                mPresenter.getTimeSharingData(uniqueKey,ticker,data);
            }
        }

        @Override
        public void onTagClick(String tag) {
            // The market lookup runs synchronously on the calling thread. An empty ticker skips
            // both the lookup and the navigation, and a stock that is not found sends a null
            // market.
            String ticker = getBean().getData().getT();
            //ticker-->market
            StockBean bean=TextUtils.isEmpty(ticker)?null:mStockTableService.queryStock(ticker,null);
            String market=bean==null?null:bean.getMarket();
            if (!TextUtils.isEmpty(ticker)) {
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", ticker)
                        .withString("market", market)
                        .navigation();
            }
        }

        @Override
        public void showChartData(ChangeCardBean realChartData) {
            if (realChartData != null && realChartData.getLoader() != null) {
                mWrapper.show(realChartData.getLoader());
            }
        }

        @Override
        public void noChartData() {
            mWrapper.clear();
        }

        @Override
        public void showLoading(String... content) {
            mWrapper.showLoading();
        }

        @Override
        public void hideLoading() {
            mWrapper.hideLoading();
        }

        /**
         * Called from onViewDetachedFromWindow. It only cancels the presenter's request, so the
         * holder stays usable for a later bind.
         */
        public void onDestroy() {
            mPresenter.onDestroy();
        }
    }
}
