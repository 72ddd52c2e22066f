/*
 * Turns one large buy or sell order into a card. The inner Holder's setContent reads the order's
 * DataBean and writes a buy or sell sentence tagged with the formatted stock name, then fills in
 * the volume in hands, the amount to two decimals and a matching title. Tapping the stock tag
 * opens the "/stock/detail" route with the ticker and with the market looked up through the stock
 * table service. ARouter injects that service into the card when the card is constructed.
 */
package com.calnetor.iia.robotmarket.cards.bigorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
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
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

public class BigOrderCard extends BaseCard<BigOrderBean.DataBean> {

    @Autowired
    IStockTableService mStockTableService;

    public BigOrderCard(Context context, BaseCardBean<BigOrderBean.DataBean> bean) {
        super(context, bean);
        // This has to run in the constructor, so that mStockTableService is set before any
        // holder's tag click uses it. The holders are inner classes and read this field of the
        // card.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected BaseHolder<BaseCardBean<BigOrderBean.DataBean>> createItemHolder(Context context, View view, int position, RecyclerView.ViewHolder parent) {
        return new Holder(context, view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder<BaseCardBean<BigOrderBean.DataBean>> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected int getItemLayout(int position) {
        return R.layout.robotmarket_item_staring_big_deal;
    }

    class Holder extends BaseCardHolder<BaseCardBean<BigOrderBean.DataBean>> {

        private final TextView mTvTradeHand;
        private final TextView mTvTradeMoney;
        private final TextView mOrderTitle;

        public Holder(Context context, View view) {
            super(context, view);
            mTvTradeHand = (TextView) view.findViewById(R.id.tv_trade_hand);
            mTvTradeMoney = (TextView) view.findViewById(R.id.tv_trade_money);
            mOrderTitle = (TextView) view.findViewById(R.id.tv_buy_count);
        }

        @Override
        protected void setContent(Context context, BaseCardBean<BigOrderBean.DataBean> bean) {
            super.setContent(context, bean);
            BigOrderBean.DataBean data = bean.getData();
            String stockFormat = getStockFormat(data.getSn(), data.getT());
            // The same Bs check picks the sentence format here and the title below. "B" gives the
            // buy strings; any other value, null included, gives the sell strings.
            setTextContent(String.format(isBuy(data.getBs()) ? getResString(R.string.big_order_buy_format)
                    : getResString(R.string.big_order_sell_format), stockFormat)).addContentTag(stockFormat);
            int hand = getHandValue(data.getVo());
            mTvTradeHand.setText(String.valueOf(hand));
            String va = data.getVa();
            if (!TextUtils.isEmpty(va)) {
                // Parses the amount and prints it with two decimals, e.g. "1234.5" shows as
                // 1234.50. An empty or non-numeric value clears the text.
                try {
                    mTvTradeMoney.setText(String.format("%.2f", Double.valueOf(va)));
                } catch (NumberFormatException e) {
                    mTvTradeMoney.setText("");
                }
            } else {
                mTvTradeMoney.setText("");
            }
            mOrderTitle.setText(isBuy(data.getBs()) ? R.string.big_order_buy_count : R.string.big_order_sell_count);
        }

        /**
         * Turns a share volume string into hands of 100, rounded half up. For example, "12345"
         * gives 123.45 and shows 123, and "150" gives 1.5 and shows 2. Empty or non-numeric input
         * yields 0 instead of an error.
         */
        private int getHandValue(String volume) {
            if (!TextUtils.isEmpty(volume)) {
                long roundHand = 0;
                try {
                    roundHand = Math.round(Double.valueOf(volume) / 100);
                } catch (NumberFormatException e) {
                    return 0;
                }
                return (int) roundHand;
            }
            return 0;
        }


        /**
         * This is an exact, case-sensitive match on "B", and TextUtils.equals returns false for
         * null, so a missing side counts as a sell.
         */
        public boolean isBuy(String bs) {
            return TextUtils.equals("B", bs);
        }


        @Override
        public void onTagClick(String s) {
            super.onTagClick(s);
            // The ticker comes from the T field, the same value passed as the code to
            // getStockFormat in setContent.
            String sn = getBean().getData().getT();
            // The lookup runs after the empty check (it throws on an empty code); a ticker that
            // does not resolve to a known stock leaves the market empty.
            StockBean stock = TextUtils.isEmpty(sn) ? null : mStockTableService.queryStock(sn, null);
            String market = stock == null ? null : stock.getMarket();
            // Nothing is opened without a ticker; with one, the route opens even when market is
            // null.
            if (!TextUtils.isEmpty(sn)) {
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", sn)
                        .withString("market", market)
                        .navigation();
            }
        }
    }
}
