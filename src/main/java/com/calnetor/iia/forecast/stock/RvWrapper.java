/*
 * Adapts stock rows to a light-themed recycler list. Every row is inflated from one item layout
 * and bound by a single holder type, which shows the name, ticker, rounded last price and change
 * percentage. Tapping a bound row opens the stock detail route with that row's ticker and records
 * a click event.
 */
package com.calnetor.iia.forecast.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.bean.response.StockMktBean;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.growingio.android.sdk.autoburry.VdsAgent;

class RvWrapper extends BaseMoreRecyclerWrapper<StockMktBean.StockInfoBean> {

    public RvWrapper(Context context, View parent) {
        super(context, parent, EThemeColor.LIGHT);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false, so the layout params come from the RecyclerView but the
        // RecyclerView does the attaching itself.
        return LayoutInflater.from(context).inflate(R.layout.forecast_item_stock_mkt_info, parent, false);
    }

    @Override
    protected BaseHolder<StockMktBean.StockInfoBean> createItemHolder(Context context
            , View itemView
            , int viewType, RecyclerView.ViewHolder parent) {
        // viewType is ignored, so every row gets the same holder.
        return new ViewHolder(context, itemView);
    }

    static class ViewHolder extends BaseHolder<StockMktBean.StockInfoBean> {

        private TextView mTvName;
        private TextView mTvTicker;
        private TextView mTvPrice;
        private TextView mTvChangePct;

        ViewHolder(Context context, View itemRoot) {
            super(context, itemRoot);
            mTvName = itemRoot.findViewById(R.id.tv_name);
            mTvTicker = itemRoot.findViewById(R.id.tv_ticker);
            mTvPrice = itemRoot.findViewById(R.id.tv_price);
            mTvChangePct = itemRoot.findViewById(R.id.tv_change_pct);
            // The listener is installed once per holder and reads getBean() at click time, so it
            // acts on whichever row is bound then. If no bean is set, the click does nothing.
            RxJavaUtils.viewClick(itemRoot, view -> {
                VdsAgent.lambdaOnClick(view);
                if (getBean() != null) {
                    ARouter.getInstance().build("/stock/detail")
                            .withString("ticker", getBean().getTicker())
                            .navigation();
                    // The tracking ids match the page declared on the list activity, module 7 and
                    // page 5, with click id 2 for a stock row.
                    Tracking.INSTANCE.getHelper().clickTrack(
                            new ClickTrackInfo.Builder().setModuleId(7).setPageId(5).setClickId(2).setName("股票").build());
                }
            });
        }

        @Override
        protected void setContent(Context context, StockMktBean.StockInfoBean data) {
            if (data != null) {
                mTvName.setText(data.getStockNM());
                mTvTicker.setText(data.getTicker());
                mTvPrice.setText(NumberFormatUtils.number2Round(data.getLastPrice()));
                // The sign picks the style. For example, 1.5 is shown as a percent in color_R3 and
                // -0.2 as a percent in color_G3, while exactly 0 is shown as "--" in color_H20
                // rather than as a percent.
                double chgPct = data.getChgPct();
                if (chgPct > 0) {
                    mTvChangePct.setTextColor(ContextCompat.getColor(mContext, R.color.color_R3));
                    mTvChangePct.setText(NumberFormatUtils.number2StringWithPercent(data.getChgPct()));
                } else if (chgPct < 0) {
                    mTvChangePct.setTextColor(ContextCompat.getColor(mContext, R.color.color_G3));
                    mTvChangePct.setText(NumberFormatUtils.number2StringWithPercent(data.getChgPct()));
                } else {
                    mTvChangePct.setTextColor(ContextCompat.getColor(mContext, R.color.color_H20));
                    mTvChangePct.setText("--");
                }
            }
        }
    }
}
