/*
 * Renders a technical-signal card: a sentence built from the stock label and the signal type, a
 * tappable stock tag, a stacked K-line chart group and the latest MA values. Unlike the multi-day
 * card, the Holder runs the chart itself. setChart first disposes the holder's observer, then
 * reads the shared Cache, keyed by the card bean. On a hit it shows the cached TechSignalCardBean
 * with its MA values; otherwise it puts the wrapper into its loading state. Detaching a row
 * disposes that holder's observer, and a tag click opens the stock detail route with the looked-up
 * market.
 */
package com.calnetor.iia.robotmarket.cards.techsignal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_chart.kline.KLineDataLoader;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.cards.BaseCard;
import com.calnetor.iia.robotmarket.cards.BaseCardBean;
import com.calnetor.iia.robotmarket.cards.BaseCardHolder;
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.github.mikephil.charting.data.Entry;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class TechSignalCard extends BaseCard<TechSignalBean.DataBean> {
    /**
     * These are the tp values that getContent recognizes; any other value adds no sentence.
     */
    private static final String UP_MA5 = "up_ma5";
    private static final String KDJ_GOLDEN_CROSS = "kdj_golden_cross";
    private static final String KDJ_DEATH_CROSS = "kdj_death_cross";
    private static final String MACD_GOLDEN_CROSS = "macd_golden_cross";
    private static final String MACD_DEATH_CROSS = "macd_death_cross";
    private static final String SURPASS_BOLLING_UP = "surpass_bolling_up";

    IStockKlineService mKLineService;
    IStockTableService mTableService;
    IStockTableService mStockTableService;

    /**
     * Weights 3:1:1 give the K-line pane three fifths of the wrapper height. These params live on
     * the card, so every Holder that this card creates passes the same instances to its wrapper.
     */
    private final LinearLayout.LayoutParams mKlineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3);
    private final LinearLayout.LayoutParams mTradingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
    private final LinearLayout.LayoutParams MTechIndicParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);

    public TechSignalCard(Context context, BaseCardBean<TechSignalBean.DataBean> cardBean) {
        super(context, cardBean);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected BaseHolder<BaseCardBean<TechSignalBean.DataBean>> createItemHolder(final Context context, View view, int viewType, RecyclerView.ViewHolder Holder) {
        return new Holder(context, view);
    }

    @Override
    public void onViewDetachedFromWindow(BaseRecyclerHolder<BaseCardBean<TechSignalBean.DataBean>> holder) {
        // Only this card's Holder is handled; its onDestroy disposes the observer of the row that
        // is leaving the window.
        if (holder.getHolder() instanceof Holder){
            Holder holder1 = (Holder) holder.getHolder();
            if(holder1 != null){
                holder1.onDestroy();
            }
        }
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.robotmarket_item_staring_technology_signal;
    }

    class Holder extends BaseCardHolder<BaseCardBean<TechSignalBean.DataBean>> {
        ChartWrapper mWrapper;
        TextView ma5Tv;
        TextView ma10Tv;
        TextView ma20Tv;

        private DisposableObserver<TechSignalCardBean> mObserver;

        public Holder(Context context, View itemView) {
            super(context, itemView);
            mWrapper = itemView.findViewById(R.id.wrapper_k_line_charts);
            ma5Tv = itemView.findViewById(R.id.tech_signal_ma5);
            ma10Tv = itemView.findViewById(R.id.tech_signal_ma10);
            ma20Tv = itemView.findViewById(R.id.tech_signal_ma20);

            mWrapper.setThemes(new ChartTheme[]{ChartTheme.THEME_LIGHT, ChartTheme.THEME_LIGHT, ChartTheme.THEME_LIGHT});
            mWrapper.setParamsArray(new LinearLayout.LayoutParams[]{mKlineParams, mTradingParams, MTechIndicParams});
        }

        @Override
        protected void setContent(Context context, BaseCardBean<TechSignalBean.DataBean> cardBean) {
            super.setContent(context, cardBean);
            if (cardBean != null) {
                TechSignalBean.DataBean bean = cardBean.getData();
                String stockFormat = getStockFormat(bean.getSn(), bean.getT());
                // tp must not be null, because getContent switches on it and a switch on a null
                // String throws a NullPointerException.
                setTextContent(getContent(stockFormat, bean.getTp(), bean)).addContentTag(stockFormat);
                setChart(cardBean);
            }
        }

        /**
         * 初始化图表
         */
        private void setChart(final BaseCardBean<TechSignalBean.DataBean> cardBean) {
            // Disposing first keeps work started for the previous bind of this recycled view from
            // touching the new one.
            onDestroy();
            // A bean without data stops here, after the dispose, and leaves the chart as it was.
            if (cardBean == null || cardBean.getData() == null) {
                return;
            }
            TechSignalBean.DataBean bean = cardBean.getData();

            // The cache is keyed by the card bean object itself, not by a string key as in the
            // multi-day card.
            TechSignalCardBean cardBean1 = Cache.INSTANCE.get(cardBean);
            if (cardBean1 != null) {
                showMA(cardBean1.getKLineDataLoader());
                mWrapper.hideLoading();
                mWrapper.show(cardBean1);
            } else {
                // On a cache miss only the loading state is shown here.
                mWrapper.showLoading();
            }
        }

        /**
         * Shows the Y of the last entry of each MA series; a null or empty series leaves that text
         * view unchanged.
         */
        private void showMA(KLineDataLoader loader) {
            if (loader != null) {
                List<Entry> ma5Entry = loader.getMA5Entries();
                List<Entry> ma10Entry = loader.getMA10Entries();
                List<Entry> ma20Entry = loader.getMA20Entries();

                if (ma5Entry != null && ma5Entry.size() > 0) {
                    ma5Tv.setText(String.format("MA5 %s", NumberFormatUtils.anyNumber2StringWithUnit(ma5Entry.get(ma5Entry.size() - 1).getY())));
                }

                if (ma10Entry != null && ma10Entry.size() > 0) {
                    ma10Tv.setText(String.format("MA10 %s", NumberFormatUtils.anyNumber2StringWithUnit(ma10Entry.get(ma10Entry.size() - 1).getY())));
                }

                if (ma20Entry != null && ma20Entry.size() > 0) {
                    ma20Tv.setText(String.format("MA20 %s", NumberFormatUtils.anyNumber2StringWithUnit(ma20Entry.get(ma20Entry.size() - 1).getY())));
                }
            }
        }

        /**
         * Appends the sentence for the signal type to the stock label. For example, tp "up_ma5"
         * adds that the price broke above the 5-day moving average, and an unknown tp returns
         * stockFormat unchanged.
         */
        private String getContent(String stockFormat, String tp, TechSignalBean.DataBean dataBean) {
            String content = stockFormat;
            switch (tp) {
                case UP_MA5:
                    content += "股价突破5日均线。";
                    break;
                case KDJ_GOLDEN_CROSS:
                    content += "KDJ指标出现金叉，K线突破D线。";
                    break;
                case KDJ_DEATH_CROSS:
                    content += "KDJ指标发生死叉，K线下穿D线。";
                    break;
                case MACD_GOLDEN_CROSS:
                    content += "MACD指标发生金叉，短期均线DIF突破长期均线DEA。";
                    break;
                case MACD_DEATH_CROSS:
                    content += "MACD指标发生死叉,短期均线DIF下穿长期均线DEA。";
                    break;
                case SURPASS_BOLLING_UP:
                    content += "Boll指标盘中突破上轨,出现上涨信号。";
                    break;
                default:
                    break;
            }
            return content;
        }

        @Override
        public void onTagClick(String tag) {
            // Relies on the bean set by the last setContent.
            String ticker = this.getBean().getData().getT();
            if (!TextUtils.isEmpty(ticker)) {
                StockBean stock = mStockTableService.queryStock(ticker, null);
                // If the lookup finds nothing, navigation still goes ahead with a null market.
                String market = stock == null ? null : stock.getMarket();
                ARouter.getInstance().build("/stock/detail").withString("ticker", ticker).withString("market", market).navigation();
            }
        }

        /**
         * Can be called any number of times; it is used both before each chart bind and on detach.
         */
        protected void onDestroy() {
            if (mObserver != null && !mObserver.isDisposed()) {
                mObserver.dispose();
            }
            mObserver = null;
        }
    }
}
