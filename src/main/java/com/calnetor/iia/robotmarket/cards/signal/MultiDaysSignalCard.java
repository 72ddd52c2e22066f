/*
 * Renders a list card that shows a stock signal description with a tappable stock tag, a stacked
 * K-line chart group and the latest MA5, MA10 and MA20 values. Each item view gets its own Holder,
 * which also acts as the view side of IContract and owns a Presenter. On bind, setContent builds a
 * cache key from the ticker and the card timestamp and asks the Presenter for chart data; the
 * Presenter answers through the IView callbacks (showChartLoading, showChartData, noChartData).
 * When the view detaches, the card tells the Holder to release the Presenter's pending
 * subscription. A tag click looks up the ticker's market and opens the stock detail route.
 */
package com.calnetor.iia.robotmarket.cards.signal;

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
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class MultiDaysSignalCard extends BaseCard<MultiDaysSignalBean.DataBean> {
    /**
     * Read in onTagClick to find the market for a ticker; the constructor runs ARouter injection
     * on this object.
     */
    IStockTableService mStockTableService;

    public MultiDaysSignalCard(Context context, BaseCardBean<MultiDaysSignalBean.DataBean> cardBean) {
        super(context, cardBean);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected BaseHolder<BaseCardBean<MultiDaysSignalBean.DataBean>> createItemHolder(final Context context, View view, int viewType, RecyclerView.ViewHolder Holder) {
        // Every item view gets a new Holder, and with it a new Presenter, so no presenter state is
        // shared between rows.
        return new Holder(context, view);
    }

    @Override
    protected int getItemLayout(int viewType) {
        // The layout must contain wrapper_k_line_charts and the three tech_signal_ma text views,
        // because Holder looks them up by these ids.
        return R.layout.robotmarket_item_multyday_signal;
    }

    @Override
    public void onViewDetachedFromWindow(BaseRecyclerHolder<BaseCardBean<MultiDaysSignalBean.DataBean>> holder) {
        super.onViewDetachedFromWindow(holder);
        // Only this card's Holder is torn down; onDestroy releases the Presenter's observer so a
        // detached row no longer receives chart results.
        if (holder.getHolder() instanceof Holder) {
            Holder holder1 = (Holder) holder.getHolder();
            if (holder1 != null) {
                holder1.onDestroy();
            }
        }
    }

    /**
     * The Holder is both the list holder and the IView that its Presenter calls back into.
     */
    class Holder extends BaseCardHolder<BaseCardBean<MultiDaysSignalBean.DataBean>>  implements IContract.IView{
        ChartWrapper mWrapper;
        TextView ma5Tv;
        TextView ma10Tv;
        TextView ma20Tv;

        /**
         * A height of zero with a weight lets LinearLayout split the wrapper 3:1:1, giving the
         * K-line pane three fifths; on a 500 px wrapper that is 300 px for the K-line and 100 px
         * each for the trading and indicator panes.
         */
        private final LinearLayout.LayoutParams mKlineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3);
        private final LinearLayout.LayoutParams mTradingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        private final LinearLayout.LayoutParams MTechIndicParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);

        private Presenter mPresenter;

        public Holder(Context context, View itemView) {
            super(context, itemView);
            mWrapper = itemView.findViewById(R.id.wrapper_k_line_charts);
            ma5Tv = itemView.findViewById(R.id.tech_signal_ma5);
            ma10Tv = itemView.findViewById(R.id.tech_signal_ma10);
            ma20Tv = itemView.findViewById(R.id.tech_signal_ma20);

            // Themes and params are parallel arrays with one slot per pane, in the order K-line,
            // trading, indicator.
            mWrapper.setThemes(new ChartTheme[]{ChartTheme.THEME_LIGHT, ChartTheme.THEME_LIGHT, ChartTheme.THEME_LIGHT});
            mWrapper.setParamsArray(new LinearLayout.LayoutParams[]{mKlineParams, mTradingParams, MTechIndicParams});

            if (mPresenter == null) {
                // Created once per holder and reused on every rebind of this view.
                mPresenter = new Presenter(context, this);
            }
        }

        @Override
        protected void setContent(Context context, BaseCardBean<MultiDaysSignalBean.DataBean> cardBean) {
            super.setContent(context, cardBean);
            if (cardBean != null) {
                // The data is dereferenced without a check, so a non-null cardBean must carry
                // non-null data.
                MultiDaysSignalBean.DataBean bean = cardBean.getData();
                String stockFormat = getStockFormat(bean.getSn(), bean.getT());
                setTextContent(bean.getDes()).addContentTag(stockFormat);
                // Pairing the ticker with the card timestamp keeps separate cache entries for the
                // same stock on different cards; for example, ticker "600000" with ts "123" gives
                // the key "600000123".
                String key = bean.getT() + cardBean.getTs();
                mPresenter.getKLineData(key, bean.getT(), cardBean);
            }
        }

        /**
         * Each MA text view shows the Y of the last entry, the most recent point, formatted with a
         * unit; a null or empty list leaves that view's earlier text in place.
         */
        @Override
        public void showMA(KLineDataLoader loader) {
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

        @Override
        public void onTagClick(String tag) {
            // Relies on the bean set by the last setContent.
            String ticker = this.getBean().getData().getT();
            if (!TextUtils.isEmpty(ticker)) {
                StockBean stock = mStockTableService.queryStock(ticker, null);
                // If the lookup finds nothing, the route still opens with the ticker and a null
                // market.
                String market = stock == null ? null : stock.getMarket();
                ARouter.getInstance().build("/stock/detail").withString("ticker", ticker).withString("market", market).navigation();
            }
        }

        @Override
        public void showChartLoading() {
            mWrapper.showLoading();
        }

        @Override
        public void hideChartLoading() {
            mWrapper.hideLoading();
        }

        @Override
        public void showChartData(MultiDaysSignalCardBean cardBean) {
            // Loading is hidden before the data is shown, so the indicator does not stay over the
            // chart.
            mWrapper.hideLoading();
            mWrapper.show(cardBean);
        }

        @Override
        public void noChartData() {
            mWrapper.clear();
        }

        /**
         * Called from the card's onViewDetachedFromWindow.
         */
        public void onDestroy() {
            mPresenter.onDestroy();
        }
    }
}
