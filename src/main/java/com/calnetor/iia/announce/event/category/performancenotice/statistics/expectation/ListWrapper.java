/*
 * Renders up to ten OverForecastStocksBean rows into a linear layout. Each row shows the stock
 * name, its ticker, the surprise as a percentage and the report period. Tapping a row opens the
 * announcement stock-detail route and logs a click. Tapping the name or ticker opens the general
 * stock-detail route. ExpectationTop10Card sets mIsIndustry so row-click tracking can tell the
 * industry view from the market-wide one.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics.expectation;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.wrapper.BaseListLinearLayoutWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.bean.event.OverForecastStocksBean;

import java.util.List;

class ListWrapper extends BaseListLinearLayoutWrapper<OverForecastStocksBean> {
    /**
     * Decides the tracking page id for row clicks: false gives 2 and true gives 3.
     */
    private boolean mIsIndustry = false;

    ListWrapper(View view) {
        // The capacity of 10 matches the 10 rows that ExpectationTop10Card requests.
        super(view, 10);
    }

    @Override
    public void setList(List<OverForecastStocksBean> list) {
        super.setList(list);
    }

    @Override
    protected BaseHolder<OverForecastStocksBean> createItemHolder(Context context, View view) {
        return new Holder(context, view);
    }

    @Override
    public void showLoading(String... loadingText) {
        super.showLoading(loadingText);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.announce_event_item_expectation_cell;
    }

    class Holder extends BaseClickHolder<OverForecastStocksBean> {
        AppCompatTextView mTvName;
        AppCompatTextView mTvSubName;
        AppCompatTextView mTvRate;
        AppCompatTextView mTvDate;


        Holder(Context context, View itemView) {
            // The row-click handler gets the holder and casts its bean to read the ticker for
            // navigation.
            super(context, itemView, holder -> {
                ARouter.getInstance().build("/announce/event/category/stockdetail")
                        .withString("ticker", ((OverForecastStocksBean) holder.getBean()).getTicker())
                        .navigation();
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(14L)
                        .setPageId(mIsIndustry ? 3L : 2L)
                        .setClickId(2)
                        .setName("超预期个股Top10")
                        .build());
            });
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvSubName = itemView.findViewById(R.id.tv_sub_name);
            mTvRate = itemView.findViewById(R.id.tv_rate);
            mTvDate = itemView.findViewById(R.id.tv_date);

            // Taps on the name and ticker go to the general stock-detail route, not the
            // announcement route used by the row click.
            RxJavaUtils.viewClick(mTvName, v -> {
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", getBean().getTicker())
                        .navigation();
            });
            RxJavaUtils.viewClick(mTvSubName, v -> {
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", getBean().getTicker())
                        .navigation();
            });
        }

        @Override
        protected void setContent(Context context, OverForecastStocksBean bean) {
            mTvName.setText(bean.getStockNM());
            mTvSubName.setText(bean.getTicker());
            // The surprise is a fraction scaled to percent before formatting. For example, 0.25
            // becomes 25, which number2Round formats before the percent sign is added.
            String rate = NumberFormatUtils.number2Round(bean.getSurprise() * 100) + "%";
            mTvRate.setText(rate);
            mTvDate.setText(bean.getReportPeriod());
        }
    }

    /**
     * ExpectationTop10Card calls this from setSeason. The value is read at click time, so rows
     * already shown follow the latest setting.
     */
    public void  setIsIndustry(boolean isIndustry){
       mIsIndustry = isIndustry;
    }
}
