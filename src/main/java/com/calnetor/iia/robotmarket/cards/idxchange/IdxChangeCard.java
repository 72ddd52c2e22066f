/*
 * Shows an index move as a card with a time-sharing chart. Each Holder owns its own Presenter.
 * setContent writes a sentence tagged with the index name, then asks the presenter for chart data
 * under a key built from the index secid and the card's timestamp. The presenter answers through
 * showChartData, noChartData, updateTopN and the loading calls. When a card view leaves the
 * window, its holder's presenter drops its pending requests, and tapping the tag opens the stock
 * detail route for the index code.
 */
package com.calnetor.iia.robotmarket.cards.idxchange;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.cards.BaseCard;
import com.calnetor.iia.robotmarket.cards.BaseCardBean;
import com.calnetor.iia.robotmarket.cards.BaseCardHolder;
import com.calnetor.iia.robotmarket.cards.ChangeCardBean;
import com.calnetor.iia.robotmarket.cards.ChangeChartWrapper;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.IdxTopBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket;

import java.util.List;

/**
 * @desc: IDX指数异动
 */

public class IdxChangeCard extends BaseCard<IndexChangeBean.DataBean> {

    @Autowired
    IStockTableService mStockTableService;

    public IdxChangeCard(Context context, BaseCardBean<IndexChangeBean.DataBean> bean) {
        super(context, bean);
        // Injects mStockTableService, which setContent and onTagClick in the holders both rely on.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected BaseHolder<BaseCardBean<IndexChangeBean.DataBean>> createItemHolder(Context context, View view, int position, RecyclerView.ViewHolder parent) {
        return new Holder(context, view);
    }

    @Override
    protected int getItemLayout(int position) {
        return R.layout.robotmarket_item_idx_change;
    }

    @Override
    public void onViewDetachedFromWindow(BaseRecyclerHolder<BaseCardBean<IndexChangeBean.DataBean>> holder) {
        super.onViewDetachedFromWindow(holder);
        // Only holders of this card's Holder type carry a presenter, and disposing it here stops
        // responses from reaching a view that is off screen. A later setContent on the same holder
        // still works, because the presenter's request methods create fresh observers.
        if (holder.getHolder() instanceof Holder) {
            Holder holder1 = (Holder) holder.getHolder();
            if (holder1 != null) {
                holder1.onDestroy();
            }
        }
    }

    class Holder extends BaseCardHolder<BaseCardBean<IndexChangeBean.DataBean>> implements IContract.IView {
        TextView mStockNameTv, mStockChangeTv, mSelfStockNameTv, mSelfStockChangeTv;
        LinearLayout mBottomLayout;
        ChangeChartWrapper mWrapper;
        /**
         * There is one presenter per holder, so a new request from a recycled holder replaces that
         * holder's own earlier request.
         */
        private Presenter mPresenter;

        public Holder(Context context, View view) {
            super(context, view);
            mStockNameTv = (TextView) view.findViewById(R.id.stock_name);
            mStockChangeTv = (TextView) view.findViewById(R.id.stock_change);
            mSelfStockNameTv = (TextView) view.findViewById(R.id.my_stock_name);
            mSelfStockChangeTv = (TextView) view.findViewById(R.id.my_stock_change);
            mBottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
            mWrapper = (ChangeChartWrapper) view.findViewById(R.id.wrapper_chart);
            mPresenter = new Presenter(context,this);
        }

        @Override
        protected void setContent(Context context, BaseCardBean<IndexChangeBean.DataBean> bean) {
            super.setContent(context, bean);
            // A missing bean or data stops binding before any lookup or request runs.
            if (bean == null || bean.getData() == null) {
                return;
            }
            IndexChangeBean.DataBean data = bean.getData();
            String stockFormat = getStockFormat(data.getXn(), data.getXd());
            // The tp value is compared with a fixed text. An exact match chooses idx_up; anything
            // else, null included, chooses idx_down.
            String contentType = getResString("\u6307\u6570\u5927\u6da8".equals(data.getTp()) ? R.string.idx_up : R.string.idx_down);
            setTextContent(String.format(contentType, stockFormat)).addContentTag(stockFormat);
            StockBean stockBean = mStockTableService.queryIndex(data.getXd(), EStockMarket.XSHE_XSHG);
            String xd = data.getXd();
            long pt = bean.getTs();
            // The key joins the index secid and the card timestamp as text. For example, secid "S"
            // and ts 1000 give "S1000", so the same index with a different timestamp gets its own
            // cached chart.
            final String key = stockBean.getSecid() + pt;
            // The presenter receives the code rather than the secid and resolves the index again
            // itself. The data bean supplies the time window for the chart.
            mPresenter.getIdxTimeSharingData(key, xd,data);
        }

        @Override
        public void showChartData(ChangeCardBean bean) {
            // A null bean, or one without a loader, is ignored, which leaves the wrapper's loading
            // state unchanged.
            if (bean != null && bean.getLoader() != null) {
                mWrapper.hideLoading();
                mWrapper.show(bean.getLoader());
            }
        }

        @Override
        public void noChartData() {
            mWrapper.clear();
        }

        @Override
        public void updateTopN(IdxTopBean bean) {
            // A missing or empty list hides the whole bottom row; a non-empty list shows it again.
            if (bean.getData() == null || bean.getData().size() == 0) {
                mBottomLayout.setVisibility(View.GONE);
                return;
            }
            mBottomLayout.setVisibility(View.VISIBLE);
            List<IdxTopBean.DataBean> data = bean.getData();
            // The first entry fills the first name and change pair. Its colour is color_R3 for a
            // change of zero or more and color_G3 for a negative change.
            if (data.size() > 0) {
                IdxTopBean.DataBean dataBean = data.get(0);
                mStockNameTv.setText(dataBean.getShortNM());
                mStockChangeTv.setTextColor(getColor(dataBean.getChangePct() >= 0 ? R.color.color_R3 : R.color.color_G3));
                // The fraction is shown as a percentage rounded to two decimals, e.g. 0.0123
                // becomes "1.23%".
                mStockChangeTv.setText(String.format("%.2f", dataBean.getChangePct() * 100) + "%");
            }
            // A second entry fills the other pair. With only one entry that pair is blanked, so
            // values from an earlier bind do not linger.
            if (data.size() > 1) {
                IdxTopBean.DataBean dataBean = data.get(1);
                mSelfStockNameTv.setText(dataBean.getShortNM());
                mSelfStockChangeTv.setTextColor(getColor(dataBean.getChangePct() >= 0 ? R.color.color_R3 : R.color.color_G3));
                mSelfStockChangeTv.setText(String.format("%.2f", dataBean.getChangePct() * 100) + "%");
            } else {
                mSelfStockNameTv.setText("");
                mSelfStockChangeTv.setText("");
            }
        }

        public void onDestroy() {
            mPresenter.onDestroy();
        }

        @Override
        public void showLoading(String... msgs) {
            mWrapper.showLoading();
        }
        @Override
        public void hideLoading() {
            mWrapper.hideLoading();
        }

        @Override
        public void onTagClick(String s) {
            String sn =getBean().getData().getXd();
            // The index code Xd is used as the ticker. A code that finds no stock still navigates,
            // with a null market.
            StockBean stock = TextUtils.isEmpty(sn) ? null : mStockTableService.queryStock(sn, null);
            String market = stock == null ? null : stock.getMarket();
            if (!TextUtils.isEmpty(sn)) {
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", sn)
                        .withString("market",market)
                        .navigation();
            }
        }
    }
}
