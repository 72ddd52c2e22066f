/*
 * Shows a sector-change card. The holder writes a line from the area name and change type, tags
 * the area name, and asks its presenter for the area's top stocks, which fill up to two
 * name-and-price slots in a bottom row. The holder acts as the presenter's view, so chart and
 * loading callbacks drive the chart wrapper. Each holder owns one presenter, and detaching the
 * holder disposes that presenter's requests.
 */
package com.calnetor.iia.robotmarket.cards.areachange;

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
import com.calnetor.irr.rrp_api.servicestock.bean.AreaTopBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class AreaChangeCard<T> extends BaseCard<AreaChangeBean.DataBean> {


    @Autowired
    IStockTableService mStockTableService;


    public AreaChangeCard(Context context, BaseCardBean<AreaChangeBean.DataBean> bean) {
        super(context, bean);
        // The stock-table service is injected here so holders can resolve the area code's market
        // on tag clicks.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected BaseHolder<BaseCardBean<AreaChangeBean.DataBean>> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {

        return new Holder(context, itemView);
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.robotmarket_item_staring_module_change;
    }


    @Override
    public void onViewDetachedFromWindow(BaseRecyclerHolder<BaseCardBean<AreaChangeBean.DataBean>> holder) {
        super.onViewDetachedFromWindow(holder);

        // Only this card's own Holder owns a presenter. Stopping its requests on detach keeps late
        // responses from updating a view that RecyclerView may already have reused for another
        // item.
        if (holder.getHolder() instanceof AreaChangeCard.Holder) {
            Holder holder1 = (Holder) holder.getHolder();
            if (holder1 != null) {
                holder1.onDestroy();
            }
        }
    }

    class Holder extends BaseCardHolder<BaseCardBean<AreaChangeBean.DataBean>> implements IContract.IView {

        ChangeChartWrapper mWrapper;
        TextView mStockNameTv;
        TextView mStockChangeTv;
        TextView mSelfStockNameTv;
        TextView mSelfStockChangeTv;
        LinearLayout mBottomLayout;
        private IContract.IPresenter mPresenter;

        public Holder(Context context, View itemView) {
            super(context, itemView);

            mWrapper = itemView.findViewById(R.id.wrapper_chart);
            mStockNameTv = itemView.findViewById(R.id.stock_name);
            mStockChangeTv = itemView.findViewById(R.id.stock_change);
            mSelfStockNameTv = itemView.findViewById(R.id.my_stock_name);
            mSelfStockChangeTv = itemView.findViewById(R.id.my_stock_change);
            mBottomLayout = itemView.findViewById(R.id.bottom_layout);
            // There is one presenter per holder, created with the holder as its view; it lives as
            // long as the holder and is stopped through onDestroy.
            mPresenter = new Presenter(context, this);
        }

        @Override
        protected void setContent(Context context, BaseCardBean<AreaChangeBean.DataBean> itemBean) {
            super.setContent(context, itemBean);

            if (itemBean == null) {
                return;
            }
            AreaChangeBean.DataBean data = itemBean.getData();
            if (data != null) {
                String areaName = data.getAn();
                String content = areaName + "板块" + data.getTp() + "啦";
                setTextContent(content).addContentTag(areaName);
                // Each bind requests the top list for the area code. getAreaTopN disposes any
                // earlier top request, so only the latest bound area updates the bottom row.
                mPresenter.getAreaTopN(data.getAd());
            }
        }

        @Override
        public void updateTopN(AreaTopBean bean) {

            // The presenter calls this only with a non-null, successful response, so bean is not
            // checked; an empty or null list hides the whole bottom row.
            if (bean.getData() == null || bean.getData().size() == 0) {
                mBottomLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) mBottomLayout, View.GONE);
                return;
            }

            // Visibility is reset on every non-empty update because a previous empty result may
            // have hidden the row.
            mBottomLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mBottomLayout, View.VISIBLE);
            List<AreaTopBean.DataBean> data = bean.getData();
            // Slot one shows the first entry and slot two the second; with only one entry, slot
            // two is cleared.
            if (data.size() > 0) {
                AreaTopBean.DataBean areaTopBean = data.get(0);
                mStockNameTv.setText(areaTopBean.getShortNM());
                // The color follows the sign of the change percentage while the text shows the
                // last price: a change of 0.0 or 1.2 uses color_R3, and -0.5 uses color_G3.
                mStockChangeTv.setTextColor(getColor(areaTopBean.getChangePct() >= 0 ? R.color.color_R3 : R.color.color_G3));
                mStockChangeTv.setText(String.valueOf(areaTopBean.getLastPrice()));

            }

            if (data.size() > 1) {
                AreaTopBean.DataBean areaTopBean = data.get(1);
                mSelfStockNameTv.setText(areaTopBean.getShortNM());
                mSelfStockChangeTv.setTextColor(getColor(areaTopBean.getChangePct() >= 0 ? R.color.color_R3 : R.color.color_G3));
                mSelfStockChangeTv.setText(String.valueOf(areaTopBean.getLastPrice()));
            } else {
                mSelfStockNameTv.setText("");
                mSelfStockChangeTv.setText("");
            }

        }

        @Override
        public void onTagClick(String tag) {
            AreaChangeBean.DataBean dataBean = getBean().getData();
            String ad = dataBean.getAd();
            // The area code doubles as the ticker and the lookup is skipped for an empty code.
            // Unlike the announcement card, nothing opens when no market is found.
            StockBean stockBean = TextUtils.isEmpty(ad) ? null : mStockTableService.queryStock(ad, null);
            String market = stockBean == null ? null : stockBean.getMarket();
            if (!TextUtils.isEmpty(ad) && !TextUtils.isEmpty(market)) {
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", ad)
                        .withString("market", market)
                        .navigation();
            }
        }


        /**
         * iview的作用就是这些updateUI
         */
        @Override
        public void showChartData(ChangeCardBean data) {

            // With no data or no loader nothing changes, so a loading state already on screen
            // stays in place.
            if (data != null && data.getLoader() != null) {
                mWrapper.hideLoading();
                mWrapper.show(data.getLoader());
            }
        }

        @Override
        public void noChartData() {
            // On failure the chart is cleared rather than keeping a previous item's chart.
            mWrapper.clear();
        }


        @Override
        public void showLoading(String... message) {
            mWrapper.showLoading();
        }

        @Override
        public void hideLoading() {
            mWrapper.hideLoading();
        }


        /**
         * This is called from the card's detach hook and stops both presenter requests.
         */
        public void onDestroy() {
            mPresenter.onDestroy();
        }
    }
}
