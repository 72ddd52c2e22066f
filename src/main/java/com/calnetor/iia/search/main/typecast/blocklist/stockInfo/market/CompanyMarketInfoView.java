/*
 * A search-result card with a stock's live quote and a button that adds the stock to, or removes
 * it from, the user's self-stock list. The constructor inflates and binds the layout, injects
 * mSelfStockService, and wires two throttled click streams. onCreate then polls the quote every
 * five seconds, and each response rewrites the texts, colors, arrows and button label. onDestroy
 * stops that polling. Clicks and polling read the ticker through
 * getKMapBlockItem().getProperties() each time, so they follow whatever block item the view holds
 * at that moment.
 */
package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.market;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseView;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CompanyMarketInfoView extends BaseView {
    @BindView(R2.id.ll_add_click)
    LinearLayout mLlAddClick;

    @BindView(R2.id.ll_color_container)
    LinearLayout mColorContainer;

    @BindView(R2.id.ll_stock_detail_container) //股票详情点击
    LinearLayout mLlStockDetailContainer;

    @BindView(R2.id.tv_stock_name)
    TextView mTvStockName;

    @BindView(R2.id.tv_stock_ticker)
    TextView mTvStockTicker;

    @BindView(R2.id.tv_stock_price)
    TextView mTvStockPrice;

    @BindView(R2.id.tv_stock_change) //涨跌额
    TextView mTvStockChange;

    @BindView(R2.id.tv_stock_changePac) //涨跌幅
    TextView mTvStockChangePac;

    @BindView(R2.id.tv_today_open_price)
    TextView mTvTodayOpenPrice;

    @BindView(R2.id.tv_yesterday_close_price)
    TextView mTvYesterdayClosePrice;

    @BindView(R2.id.tv_highest_price)
    TextView mTvHighestPrice;

    @BindView(R2.id.tv_lowest_price)
    TextView mTvLowestPrice;
    @BindView(R2.id.tv_stop_plate) // 停牌
    TextView mTvStopPlate;

    /**
     * Colors are chosen by the sign of the change: red for a rise, green for a fall, and the
     * normal pair for no change or a suspended stock.
     */
    @BindColor(R2.color.color_S2)
    int mRedColor;

    @BindColor(R2.color.color_S3)
    int mGreenColor;

    @BindColor(R2.color.color_S3_4)
    int mGreenBackgroundColor;

    @BindColor(R2.color.color_S2_4)
    int mRedBackgroundColor;

    @BindColor(R2.color.color_S4)
    int mNormalColor;

    @BindColor(R2.color.color_S4_1)
    int mNormalBackgroundColor;

    @BindView(R2.id.iv_tv_price_arrow) //股票涨跌箭头
    ImageView mTvPriceArrow;

    @BindView(R2.id.iv_tv_rise_arrow) //股票涨跌箭头
    ImageView mTvRiseArrow;
    @BindDrawable(R2.drawable.down_arrow)
    Drawable mDownPic;

    @BindView(R2.id.ll_market_background)
    LinearLayout mMarketBackGround;
    @BindView(R2.id.tv_add_text)
    TextView mTvAddText;   // 自选股

    @BindDrawable(R2.drawable.up_arrow)
    Drawable mUpPic;


    /**
     * Set by onCreate and disposed and cleared by onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Filled by ARouter injection in the constructor. It may stay null, so every use checks for
     * null first.
     */
    @Autowired
    ISelfStockService mSelfStockService;

    public CompanyMarketInfoView(Context context) {
        super(context);
        setContentView(R.layout.global_search_special_type_stock);
        ButterKnife.bind(this, getLayoutView());
        // Injection has to come before any click or poll runs, because both read
        // mSelfStockService.
        ARouter.getInstance().inject(this);
        // throttleFirst drops any tap within 500 ms of the last accepted one, so a double tap
        // cannot add and then remove at once. The label shows the state after the toggle: when the
        // ticker is already in the list, it is removed and the label offers adding again.
        RxView.clicks(mTvAddText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            String addText = "添加";
            String removeText = "删除";
            if (mSelfStockService != null) {
                String ticker = getKMapBlockItem().getProperties().getTicker();
                if (mSelfStockService.isContainsSelfStock(
                        getKMapBlockItem().getProperties().getTicker())) {
                    mTvAddText.setText(addText);
                    mSelfStockService.removeSelfStock(mContext, ticker);
                } else {
                    mTvAddText.setText(removeText);
                    mSelfStockService.addSelfStockStock(mContext, ticker);
                }
            }

        });

        // The quote area opens the stock detail page for the current ticker, with the same 500 ms
        // throttle against repeated taps.
        RxView.clicks(mLlStockDetailContainer).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", getKMapBlockItem().getProperties().getTicker())
                    .navigation();
        });

    }

    @Override
    public void onCreate() {
        // interval(0, 5000) ticks at once, then every five seconds, and flatMap starts one request
        // per tick. Requests can overlap, and responses are shown in the order they arrive.
        // Results are moved to the main thread before the views are touched, and bindToLifecycle
        // ends the stream along with the view's lifecycle.
        mDisposable = Observable.interval(0, 5000, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> getRequest().stockTickerRequest(getKMapBlockItem().getProperties().getTicker())
                        .onErrorResumeNext(Observable.empty()))
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribeWith(new DisposableObserver<SearchV2ResultBean>() {
                    @Override
                    public void onNext(SearchV2ResultBean resultBean) {
                        // Each level is null-checked in turn, and only the first entry of the
                        // stock result list is shown. Any missing level leaves the card as it was.
                        if (resultBean != null) {
                            SearchV2ResultBean.SearchResultDetail searchResultDetail = resultBean.getSearchResultDetail();
                            if (searchResultDetail != null) {
                                List<SearchV2ResultBean.SearchResultDetail.StockSearchResultBean> stockSearchResult = searchResultDetail.getStockSearchResult();
                                if (stockSearchResult != null) {
                                    if (!stockSearchResult.isEmpty()) {
                                        SearchV2ResultBean.SearchResultDetail.StockSearchResultBean stockSearchResultBean = stockSearchResult.get(0);
                                        if (stockSearchResultBean != null) {
                                            SearchV2ResultBean.SearchResultDetail.StockSearchResultBean.StockRealTimeData stockRealTimeData = stockSearchResultBean.getStockRealTimeData();
                                            if (stockRealTimeData != null) {

                                                mTvStockName.setText(stockRealTimeData.getStockName());

                                                mTvStockTicker.setText(stockRealTimeData.getTickerSymbol());

                                                // A null price leaves the previous text in place, so
                                                // one incomplete response does not blank a field
                                                // that was already shown.
                                                if (stockRealTimeData.getLastPrice() != null){
                                                    mTvStockPrice.setText(NumberFormatUtils.number2Round(stockRealTimeData.getLastPrice().doubleValue()));
                                                }

                                                if (stockRealTimeData.getOpenPrice() != null){
                                                    mTvTodayOpenPrice.setText(NumberFormatUtils.number2Round(stockRealTimeData.getOpenPrice().doubleValue()));
                                                }

                                                if (stockRealTimeData.getPreClosePrice() != null){
                                                    mTvYesterdayClosePrice.setText(NumberFormatUtils.number2Round(stockRealTimeData.getPreClosePrice().doubleValue()));
                                                }

                                                // Suspension equal to 1 takes the suspended branch:
                                                // neutral colors, both arrows hidden, the suspension
                                                // tag shown, and every change and range field
                                                // replaced by the no_data string. Only the last
                                                // price keeps a number.
                                                if (stockRealTimeData.getSuspension() != null && stockRealTimeData.getSuspension() == 1){
                                                    mColorContainer.setBackgroundColor(mNormalBackgroundColor);
                                                    mTvStockPrice.setTextColor(mNormalColor);
                                                    mTvStockChange.setTextColor(mNormalColor);
                                                    mTvStockChangePac.setTextColor(mNormalColor);

                                                    mTvPriceArrow.setVisibility(View.INVISIBLE);
                                                    mTvRiseArrow.setVisibility(View.INVISIBLE);
                                                    mTvStopPlate.setVisibility(View.VISIBLE);
                                                    VdsAgent.onSetViewVisibility(mTvStopPlate, View.VISIBLE);

                                                    String notained = mContext.getString(R.string.no_data);
                                                    mTvStockPrice.setText(NumberFormatUtils.number2Round(stockRealTimeData.getLastPrice().doubleValue()));
                                                    mTvStockChange.setText(notained);
                                                    mTvStockChangePac.setText(notained);
                                                    mTvTodayOpenPrice.setText(notained);
                                                    mTvYesterdayClosePrice.setText(notained);
                                                    mTvHighestPrice.setText(notained);
                                                    mTvLowestPrice.setText(notained);
                                                } else {
                                                    if (stockRealTimeData.getHighestPrice() != null){
                                                        mTvHighestPrice.setText(NumberFormatUtils.number2Round(stockRealTimeData.getHighestPrice().doubleValue()));
                                                    }

                                                    if (stockRealTimeData.getLowestPrice() != null){
                                                        mTvLowestPrice.setText(NumberFormatUtils.number2Round(stockRealTimeData.getLowestPrice().doubleValue()));
                                                    }

                                                    // The sign of valueDelta picks the scheme. For 0.35
                                                    // the change reads "+" plus the rounded value, the
                                                    // colors turn red, and both arrows point up. For 0
                                                    // the colors turn neutral and the arrows are left as
                                                    // they were. For -0.35 no "+" is added, the colors
                                                    // turn green, and both arrows point down. A null
                                                    // delta matches no branch and leaves all of these
                                                    // unchanged.
                                                    if (stockRealTimeData.getValueDelta() != null &&
                                                            stockRealTimeData.getValueDelta() > 0){
                                                        if (stockRealTimeData.getValueDelta() != null){
                                                            mTvStockChange.setText("+" + NumberFormatUtils.number2Round(stockRealTimeData.getValueDelta().doubleValue()));
                                                        }

                                                        if (stockRealTimeData.getPriceDelta() != null){
                                                            // The percentage comes from priceDelta, not
                                                            // valueDelta, and gets the same "+" prefix as the
                                                            // amount.
                                                            mTvStockChangePac.setText("+" + NumberFormatUtils.number2StringWithPercent(stockRealTimeData.getPriceDelta().doubleValue()));
                                                        }
                                                        mColorContainer.setBackgroundColor(mRedBackgroundColor);
                                                        mTvStockPrice.setTextColor(mRedColor);
                                                        mTvStockChange.setTextColor(mRedColor);
                                                        mTvStockChangePac.setTextColor(mRedColor);

                                                        mTvPriceArrow.setImageDrawable(mUpPic);
                                                        mTvRiseArrow.setImageDrawable(mUpPic);
                                                    } else if (stockRealTimeData.getValueDelta() != null && stockRealTimeData.getValueDelta() == 0) {
                                                        mTvStockChange.setText(NumberFormatUtils.number2Round(stockRealTimeData.getValueDelta().doubleValue()));
                                                        if (stockRealTimeData.getPriceDelta() != null){
                                                            mTvStockChangePac.setText(NumberFormatUtils.number2StringWithPercent(stockRealTimeData.getPriceDelta().doubleValue()));
                                                        }

                                                        mColorContainer.setBackgroundColor(mNormalBackgroundColor);
                                                        mTvStockPrice.setTextColor(mNormalColor);
                                                        mTvStockChange.setTextColor(mNormalColor);
                                                        mTvStockChangePac.setTextColor(mNormalColor);
                                                    } else if (stockRealTimeData.getValueDelta() != null) {
                                                        mTvStockChange.setText(NumberFormatUtils.number2Round(stockRealTimeData.getValueDelta().doubleValue()));

                                                        if (stockRealTimeData.getPriceDelta() != null){
                                                            mTvStockChangePac.setText(NumberFormatUtils.number2StringWithPercent(stockRealTimeData.getPriceDelta().doubleValue()));
                                                        }

                                                        mColorContainer.setBackgroundColor(mGreenBackgroundColor);
                                                        mTvStockPrice.setTextColor(mGreenColor);
                                                        mTvStockChange.setTextColor(mGreenColor);
                                                        mTvStockChangePac.setTextColor(mGreenColor);
                                                        mTvPriceArrow.setImageDrawable(mDownPic);
                                                        mTvRiseArrow.setImageDrawable(mDownPic);
                                                    }
                                                }
                                            }

                                        }

                                        // The button label is refreshed from the service on every
                                        // non-empty response, so a change made elsewhere reaches
                                        // the label within one poll. The label reads the remove
                                        // text when the ticker is already in the list.
                                        ComplexSearchBean.KMapBasicInfo.BlockBean mBlockBean = getKMapBlockItem();
                                        if (mBlockBean != null) {
                                            ComplexSearchBean.KMapBasicInfo.BlockBean.Properties mPropertiesBean = mBlockBean.getProperties();
                                            if (mPropertiesBean != null) {
                                                String addText = "添加";
                                                String removeText = "删除";
                                                String ticker = mPropertiesBean.getTicker();
                                                if (ticker != null) {
                                                    if (mSelfStockService != null) {
                                                        if (mSelfStockService.isContainsSelfStock(ticker)) {
                                                            mTvAddText.setText(removeText);
                                                        } else {
                                                            mTvAddText.setText(addText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Called after every response, including null or empty ones, so the view
                        // is marked complete even when nothing was drawn.
                        onViewCompleted();
                    }

                    // A failed request is skipped and polling goes on; other errors end the
                    // interval stream with no notice.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposing stops both the polling and any request in flight. Clearing the field
        // afterwards makes a repeated onDestroy do nothing and lets a later onCreate start a fresh
        // stream.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }
}
