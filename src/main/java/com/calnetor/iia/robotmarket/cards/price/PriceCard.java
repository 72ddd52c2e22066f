/*
 * Renders a price-alert card as one sentence naming a stock, the direction and the trigger price,
 * with the stock part made tappable. When a holder is bound, it cancels any earlier lookup and
 * asks the stock-table service for the stock by code and market on an I/O thread. It then rebuilds
 * the text on the main thread from the result, and on failure still shows the text with an empty
 * name. Tapping the tag opens the stock detail route with the ticker and market.
 */
package com.calnetor.iia.robotmarket.cards.price;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.cards.BaseCard;
import com.calnetor.iia.robotmarket.cards.BaseCardBean;
import com.calnetor.iia.robotmarket.cards.BaseCardHolder;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.RequestBody;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket;

import io.reactivex.observers.DisposableObserver;

public class PriceCard extends BaseCard<PriceBean.DataBean> {

    /**
     * Filled by ARouter's inject call in the constructor and null until then, so the holder's
     * lookups depend on construction having finished.
     */
    @Autowired
    IStockTableService mTableService;

    public PriceCard(Context context, BaseCardBean<PriceBean.DataBean> bean) {
        super(context, bean);
        ARouter.getInstance().inject(this);
    }


    @Override
    protected BaseHolder<BaseCardBean<PriceBean.DataBean>> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder headerHolder) {
        return new Holder(context, view);
    }

    @NonNull
    @Override
    public BaseRecyclerHolder<BaseCardBean<PriceBean.DataBean>> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }



    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.robotmarket_item_staring_price_hint;

    }

    /**
     * Each row keeps its current subscription, so a recycled row can drop results for a stock it
     * no longer shows.
     */
    class Holder extends BaseCardHolder<BaseCardBean<PriceBean.DataBean>> {

        DisposableObserver mObserver;

        Holder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        protected void setContent(Context context, BaseCardBean<PriceBean.DataBean> priceBean) {
            super.setContent(context, priceBean);
            // Disposing first matters on rebind: without it, a slow answer for the previous bean
            // could overwrite the text of the new one.
            if (mObserver != null && !mObserver.isDisposed()) {
                mObserver.dispose();
            }

            if (priceBean != null) {
                // A null getData() or getE() throws here. The market must match an EStockMarket
                // constant name exactly, or valueOf throws IllegalArgumentException before any
                // request is sent.
                String ticker = priceBean.getData().getE().getCode();
                String market = priceBean.getData().getE().getMarket();

                //请求股票接口
                mObserver = mTableService.queryStockObservable(ticker, EStockMarket.valueOf(market))
                        .compose(RxJavaUtils.observableIoToMain())
                        .subscribeWith(new DisposableObserver<StockBean>() {
                            @Override
                            public void onNext(@NonNull StockBean bean) {
                                refreshText(priceBean.getData(), bean);
                            }

                            // An error still renders the sentence with an empty stock name, so the
                            // card shows its alert text even when the lookup fails.
                            @Override
                            public void onError(@NonNull Throwable e) {
                                refreshText(priceBean.getData(), null);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }


        /**
         * For a rise (s == 1) with name N, code 600000 and cp 12.5, this gives
         * N（600000）上涨到您设置的触发价格, then 12.5 formatted by NumberFormatUtils, then 元; any other s uses
         * 下跌 and fp instead.
         */
        private void refreshText(PriceBean.DataBean data, StockBean stockInfo) {
            if (data == null) {
                return;
            }
            RequestBody.AssetsBean assetsBean = data.getE();
            // With no stock info the name stays empty, leaving the code in full-width brackets as
            // the only identifier shown.
            String stockFuond = "";
            if (stockInfo != null) {
                stockFuond = stockInfo.getName();
            }
            String stockInfoText = stockFuond + "（" + assetsBean.getCode() + "）";
            int direction = data.getS();
            boolean isUp = direction == 1;
            String mText2 = isUp ? "上涨" : "下跌";
            String mText4 = "到您设置的触发价格";
            String mText3 = "元";
            String mPrice = isUp ? NumberFormatUtils.anyNumber2StringWithUnit(data.getCp()) : NumberFormatUtils.anyNumber2StringWithUnit(data.getFp());
            // The bracketed stock part is registered as a content tag, which ties it to
            // onTagClick.
            setTextContent(stockInfoText + mText2 + mText4 + mPrice + mText3).addContentTag(stockInfoText);
        }

        /**
         * Ignores the tag argument and reads from the bound bean. An empty ticker does nothing,
         * while the market is passed through as it is.
         */
        @Override
        public void onTagClick(String tag) {
            String ticker = getBean().getData().getE().getCode();
            String market = getBean().getData().getE().getMarket();
            if (!TextUtils.isEmpty(ticker)) {
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", ticker)
                        .withString("market", market)
                        .navigation();
            }
        }
    }
}
