/*
 * A clickable entry view that shows either an input prompt, a loading state or one selected
 * stock's name, ticker, last price and percent change. The owner must set a lifecycle transformer
 * before calling setStockMarket. That method serves the quote from mService's cache when present;
 * otherwise it resolves the ticker to a StockBean through mTableService and requests the quote.
 * Quotes are shown by onSetStockMarket, while onNoData and onFail handle an unsuccessful response
 * and a request error. Clicks on the prompt or on the detail area reach the listener set by
 * setOnSearchClickListener only while loading is hidden.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.RequestBody;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockMarketBean;
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class StockSearchEntranceView extends LinearLayout implements View.OnClickListener {
    TextView mTvStockName;

    TextView mTvStockCode;

    TextView mTvStockPrice;

    TextView mTvStockChange;

    TextView mTvInputStock;

    LinearLayout mStockDetail;

    LinearLayout mLoading;

    /**
     * Package-private so the ARouter injector can assign it; it is null until the constructor's
     * inject call.
     */
    IStockMarketService mService;

    IStockTableService mTableService;

    @Nullable
    private View.OnClickListener mOnSearchClickListener;

    /**
     * Set only by onSetStockMarket and cleared by clearView. onNoData and onFail leave it
     * untouched, so getDataBean can still return an earlier stock after a failed fetch.
     */
    @Nullable
    private StockMarketBean.DataBean mDataBean;

    /**
     * Required by setStockMarket, which throws if it is unset; the request is composed with it.
     */
    private LifecycleTransformer<StockMarketBean> mLifecycleTransformer;

    public float getLastPrice(){
        return 0;
    }

    public StockSearchEntranceView(Context context) {
        this(context, null);
    }

    public StockSearchEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockSearchEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Injection runs after initView, so the services are still null during view setup and
        // become usable once the constructor returns.
        ARouter.getInstance().inject(this);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.robotmarket_view_stock_search_entrance, this, true);

        mTvStockName = view.findViewById(R.id.tv_stock_name);
        mTvStockCode = view.findViewById(R.id.tv_stock_code);
        mTvStockPrice = view.findViewById(R.id.tv_stock_price);
        mTvStockChange = view.findViewById(R.id.tv_stock_change);
        mTvInputStock = view.findViewById(R.id.tv_input_stock);
        mStockDetail = view.findViewById(R.id.ll_stock_detail);
        mLoading = view.findViewById(R.id.ll_loading_);

        // Initial state: the prompt is visible, and the loading and detail areas are hidden.
        mLoading.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLoading, View.GONE);
        mTvInputStock.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvInputStock, View.VISIBLE);
        mStockDetail.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mStockDetail, View.GONE);

        RxJavaUtils.viewClick(mTvInputStock, this);
        RxJavaUtils.viewClick(mStockDetail, this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks are dropped while loading is visible, so no new search can start during a fetch.
        if (mOnSearchClickListener != null && mLoading.getVisibility() == GONE) {
            mOnSearchClickListener.onClick(v);
        }
    }

    @Nullable
    public StockMarketBean.DataBean getDataBean() {
        return mDataBean;
    }

    public void setOnSearchClickListener(@Nullable View.OnClickListener searchClickListener) {
        mOnSearchClickListener = searchClickListener;
    }

    public void setLifecycleTransformer(LifecycleTransformer<StockMarketBean> lifecycleTransformer) {
        mLifecycleTransformer = lifecycleTransformer;
    }

    public boolean isStockSelected() {
        // The details panel is also visible in the no-data state, so this returns true after
        // onNoData as well.
        return mStockDetail.getVisibility() == VISIBLE;
    }

    public void setStockMarket(String ticker,String market) {
        if (mLifecycleTransformer == null) {
            throw new RuntimeException("StockSearchEntranceView \u672a\u7ed1\u5b9a\u751f\u547d\u5468\u671f");
        }
        // Loading is shown first. The cache path hides it again at once; the network path hides it
        // in doComplete or onFail.
        mLoading.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mLoading, View.VISIBLE);
        // The cache is checked by ticker alone; market is only used on the network path.
        if (mService.containsCache(ticker))
        {
            mLoading.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLoading, View.GONE);
            StockMarketBean.DataBean dataBean = mService.getTickerMarketCache(ticker);
            onSetStockMarket(dataBean);
        }
        else {
            RequestBody.AssetsBean assetsBean = new RequestBody.AssetsBean();
            // EStockMarket.valueOf throws IllegalArgumentException when market names no constant,
            // and NullPointerException when market is null.
            StockBean stockBean = mTableService.queryStock(ticker, EStockMarket.valueOf(market));
            assetsBean.setCode(stockBean.getCode());
            assetsBean.setMarket(stockBean.getMarket());
            assetsBean.setMarketType(stockBean.getType());
            mService.getTickerMarket(assetsBean)
                    .compose(mLifecycleTransformer)
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<StockMarketBean>() {
                        @Override
                        public void doNext(StockMarketBean stockMarketBean) {
                            // Only the first entry of a successful response is shown. A successful
                            // response with an empty list leaves the prompt or the previous
                            // details as they were.
                            if (stockMarketBean.isSuccess()) {
                                if (!CollectionUtils.isEmpty(stockMarketBean.getData())) {
                                    StockMarketBean.DataBean dataBean = stockMarketBean.getData().get(0);
                                    onSetStockMarket(dataBean);
                                }
                            } else {
                                // An unsuccessful response fills the details panel with the
                                // no-data text.
                                onNoData();
                            }
                        }

                        @Override
                        public void doError(Throwable e) {
                            // A request error returns the view to the prompt and shows a short
                            // toast.
                            onFail();
                            ToastUtils.showShortToast(StockSearchEntranceView.this.getContext(), "\u83b7\u53d6\u80a1\u7968\u4fe1\u606f\u5931\u8d25\uff01");
                        }

                        @Override
                        public void doComplete() {
                            mLoading.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mLoading, View.GONE);
                        }
                    });
        }
    }

    /**
     * Resets to the prompt and forgets the selection.
     */
    public void clearView() {
        onSetStockMarket(null);
    }

    public void onSetStockMarket(@Nullable StockMarketBean.DataBean dataBean) {
        if (dataBean != null) {
            mDataBean = dataBean;
            mTvInputStock.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvInputStock, View.GONE);
            mStockDetail.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mStockDetail, View.VISIBLE);

            mTvStockName.setText(dataBean.getShortNM());
            mTvStockCode.setText(dataBean.getTicker());
            mTvStockPrice.setText(NumberFormatUtils.anyNumber2StringWithUnit(dataBean.getLastPrice()));

            // The price turns R3 when the stock is up today and G3 otherwise, like the change.
            mTvStockPrice.setTextColor(dataBean.getChangePct() > 0
                    ? ContextCompat.getColor(getContext(), R.color.color_R3) : ContextCompat.getColor(getContext(), R.color.color_G3));

            // A sign is added only for positive values, so a change of 0 shows no sign and, like a
            // loss, is colored G3.
            mTvStockChange.setText(dataBean.getChangePct() > 0
                    ? "+" + NumberFormatUtils.anyNumber2StringWithPercent(dataBean.getChangePct()) : NumberFormatUtils.anyNumber2StringWithPercent(dataBean.getChangePct()));

            mTvStockChange.setTextColor(dataBean.getChangePct() > 0
                    ? ContextCompat.getColor(getContext(), R.color.color_R3) : ContextCompat.getColor(getContext(), R.color.color_G3));
        } else {
            // A null bean resets the view to the prompt and clears the stored selection.
            mDataBean = null;
            mTvInputStock.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvInputStock, View.VISIBLE);
            mStockDetail.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mStockDetail, View.GONE);
        }
    }

    private void onNoData() {
        mLoading.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLoading, View.GONE);
        mTvInputStock.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTvInputStock, View.GONE);
        mStockDetail.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mStockDetail, View.VISIBLE);

        // All four fields show the same no-data string, with price and change in the neutral H8
        // color.
        mTvStockName.setText(R.string.no_data);
        mTvStockCode.setText(R.string.no_data);
        mTvStockPrice.setText(R.string.no_data);
        mTvStockChange.setText(R.string.no_data);

        mTvStockPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H8));
        mTvStockChange.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H8));
    }

    /**
     * Returns to the prompt but keeps mDataBean, so a previously shown stock stays retrievable.
     */
    private void onFail() {
        mLoading.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLoading, View.GONE);
        mTvInputStock.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvInputStock, View.VISIBLE);
        mStockDetail.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mStockDetail, View.GONE);
    }
}
