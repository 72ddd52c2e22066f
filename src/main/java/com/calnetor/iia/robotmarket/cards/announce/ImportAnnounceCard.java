/*
 * Shows an important-announcement card. On bind the holder builds one line from the formatted
 * stock name, the word 发布 and the announcement type, marks the stock name as a tag and puts the
 * abstract below. Tapping the abstract opens the announcement detail route by report id. Tapping
 * the tag looks the ticker up in the stock-table service, which ARouter injects in the
 * constructor, and opens the stock detail route.
 */
package com.calnetor.iia.robotmarket.cards.announce;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.cards.BaseCard;
import com.calnetor.iia.robotmarket.cards.BaseCardBean;
import com.calnetor.iia.robotmarket.cards.BaseCardHolder;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ImportAnnounceCard extends BaseCard<ImportAnnounceBean.DataBean> {
    @Autowired
    IStockTableService mStockTableService;

    public ImportAnnounceCard(Context context, BaseCardBean<ImportAnnounceBean.DataBean> bean) {
        super(context, bean);
        // Injection must happen here, before any holder can receive a tag click, because
        // onTagClick calls mStockTableService directly.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected BaseHolder<BaseCardBean<ImportAnnounceBean.DataBean>> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
        return new Holder(context, itemView);
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.robotmarket_item_staring_announce;
    }

    class Holder extends BaseCardHolder<BaseCardBean<ImportAnnounceBean.DataBean>> implements View.OnClickListener {

        private TextView mDetails;

        public Holder(Context context, View itemView) {
            super(context, itemView);
            mDetails = itemView.findViewById(R.id.tv_sub_content);
            // Only the abstract view is registered with this listener, so onClick fires for taps
            // on it.
            mDetails.setOnClickListener(this);
        }

        @Override
        protected void setContent(Context context, BaseCardBean<ImportAnnounceBean.DataBean> itemBean) {
            super.setContent(context, itemBean);
            if (itemBean != null) {
                refreshText(itemBean.getData());
            }
        }

        private void refreshText(ImportAnnounceBean.DataBean item) {
            // A card bean without data leaves the views as they were from any earlier bind.
            if (item == null) {
                return;
            }
            String stockName = getStockFormat(item.getSn(), item.getT());
            String content = stockName + "发布" + item.getTp();

            // The stock name is passed as the tag; onTagClick below ignores its tag argument and
            // reads the ticker from the bound bean instead.
            setTextContent(content).addContentTag(stockName);
            mDetails.setText(item.getAbs());
        }

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            ImportAnnounceBean.DataBean data = getBean().getData();
            // The report id is sent as a string, so a report id of 1024 arrives as "1024".
            long reportId = data.getReportId();
            ARouter.getInstance().build("/announce/detail")
                    .withString("id", String.valueOf(reportId))
                    .navigation();
        }

        @Override
        public void onTagClick(String tag) {
            ImportAnnounceBean.DataBean data = getBean().getData();
            String ticker = data.getT();
            // The lookup runs after the empty check; a stock the table lacks leaves the market
            // empty (the stock detail route opens by the ticker).
            if (!TextUtils.isEmpty(ticker)) {
                StockBean stockBean = mStockTableService.queryStock(ticker, null);
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", ticker)
                        .withString("market", stockBean == null ? null : stockBean.getMarket())
                        .navigation();
            }
        }
    }
}
