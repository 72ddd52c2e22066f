/*
 * Renders the settings rows: header rows get one of two banner layouts, and rule rows show the
 * stock's name and code, one or two condition lines and a live quote. Quotes come from the stock
 * market service's cache when present, otherwise from a request bound to the fragment's lifecycle
 * whose late replies are dropped once the row shows another item. Tapping a row's edit icon is
 * logged and then passed to the fragment's listener, only for rules whose getS() is 0.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.mysettings;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.irr.rrp_api.robotmarket.bean.PriceRuleBean;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;
import com.calnetor.irr.rrp_api.servicestock.bean.RequestBody;
import com.calnetor.irr.rrp_api.servicestock.bean.StockMarketBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener of its own holders, so onHolderClicked receives every edit tap.
 */
public class RecyclerViewWrapper extends BaseRecyclerWrapper<CellBean> implements BaseClickHolder.IClickListener<CellBean> {

    private MySettingsFragment.OnFragmentInteractionListener mListener;
    /**
     * Comes from the fragment's bindToLifecycle and is shared by every holder's quote request, so
     * pending requests end with the fragment's lifecycle.
     */
    private LifecycleTransformer<StockMarketBean> mLifecycleTransformer;

    /**
     * Filled by ARouter injection; holders receive it at creation, so injection must happen before
     * the adapter creates any holder.
     */
    @Autowired
    IStockMarketService mService;

    RecyclerViewWrapper(Context context, View rootView, LifecycleTransformer<StockMarketBean> transformer, MySettingsFragment.OnFragmentInteractionListener listener) {
        super(context, rootView, EThemeColor.LIGHT);
        mLifecycleTransformer = transformer;
        mListener = listener;
        ARouter.getInstance().inject(this);
    }

    @Override
    protected BaseHolder<CellBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
        // Only view type 0 gets the quote holder with the edit listener; every other type,
        // including both headers, gets an empty title holder.
        if(viewType == 0) {
            return new Holder(context, itemView, this, mService, mLifecycleTransformer).setEditClickListener(this);
        } else {
            return new TitleHolder(context, itemView);
        }
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        // Layouts follow the item types the presenter sets: 1 precedes rules with getS() 0 and 2
        // precedes the rest; any other type uses the rule row layout.
        if(viewType == 1) {
            return LayoutInflater.from(context).inflate(R.layout.robotmarket_item_set_price_top_0, parent, false);
        } else if(viewType == 2) {
            return LayoutInflater.from(context).inflate(R.layout.robotmarket_item_set_price_top_1, parent, false);
        } else {
            return LayoutInflater.from(context).inflate(R.layout.robotmarket_item_price_remind_setting, parent, false);
        }
    }

    @Override
    protected int getItemViewType(int pos, CellBean bean) {
        // The row's item type doubles as view type, so rule rows are 0 and headers 1 or 2.
        return bean.getItemType();
    }

    @Override
    public void onHolderClicked(BaseHolder<CellBean> holder) {
        // Edit taps for rules whose getS() is not 0 are ignored, matching the icon being hidden
        // for them.
        if(mListener != null && holder.getBean().getDataBean().getS() == 0) {
            mListener.onFragmentInteraction(holder.getBean().getDataBean());
        }
    }

    /**
     * Header rows show only their inflated layout, so nothing is bound.
     */
    class TitleHolder extends BaseHolder<CellBean> {

        TitleHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        protected void setContent(Context context, CellBean bean) {}

    }

    /**
     * Binds one rule row and fetches its quote; because holders are reused, each bind clears the
     * condition lines and resets the quote texts before loading new ones.
     */
    class Holder extends BaseClickHolder<CellBean> {

        /**
         * Shared layout params for the condition texts; the divider params are 1 pixel tall and
         * get 12 dp top and bottom margins when used.
         */
        private final LinearLayout.LayoutParams mTvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        private final LinearLayout.LayoutParams mDivParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);

        private final LifecycleTransformer<StockMarketBean> mLifecycleTransformer;
        private final IStockMarketService mService;
        TextView mTvStockName;
        TextView mTvStockCode;
        LinearLayout mLayoutContent;
        TextView mTvStockPrice;
        TextView mTvStockChange;
        ImageView mIvEdit;
        /**
         * The item currently bound; a quote reply is applied only while this is still the item
         * that requested it.
         */
        private CellBean mQuoteBean;

        Holder(Context context, View itemView, IClickListener<CellBean> listener, IStockMarketService service, LifecycleTransformer<StockMarketBean> transformer) {
            super(context, itemView, listener);
            mService = service;
            mLifecycleTransformer = transformer;
            mTvStockName = itemView.findViewById(R.id.tv_stock_name);
            mTvStockCode = itemView.findViewById(R.id.tv_stock_code);
            mLayoutContent = itemView.findViewById(R.id.ll_content);
            mTvStockPrice = itemView.findViewById(R.id.tv_stock_price);
            mTvStockChange = itemView.findViewById(R.id.tv_stock_change);
            mIvEdit = itemView.findViewById(R.id.iv_edit);
        }

        /**
         * Taps closer than 500 ms are collapsed into the first, which is logged as a click and
         * then passed to the listener with this holder.
         */
        private Holder setEditClickListener(IClickListener<CellBean> listener) {
            RxView.clicks(mIvEdit).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .doOnNext(o -> {
                        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(6)
                                .setPageId(6)
                                .setName("编辑")
                                .setClickId(1)
                                .build());
                    })
                    .subscribe(o -> listener.onHolderClicked(this));
            return this;
        }

        @Override
        protected void setContent(Context context, CellBean bean) {
            // Null items and header items leave the row untouched.
            if(bean != null && bean.getItemType() == 0) {
                mQuoteBean = bean;
                mTvStockName.setText(bean.getStockBean().getName());
                mTvStockCode.setText(bean.getStockBean().getCode());
                // Placeholders first, so a reused row never shows the previous stock's quote while
                // the new one loads.
                mTvStockPrice.setText(R.string.no_data);
                mTvStockChange.setText(R.string.no_data);
                // Edit icon shows only for rules with getS() 0, the same case onHolderClicked
                // forwards.
                mIvEdit.setVisibility(bean.getDataBean().getS() == 0 ? View.VISIBLE : View.GONE);

                // 条件内容
                if(bean.getDataBean() != null) {
                    // Clears condition lines left from an earlier item bound to this holder.
                    mLayoutContent.removeAllViews();
                    PriceRuleBean.DataBean dataBean = bean.getDataBean();
                    TextView tvUp = new TextView(RecyclerViewWrapper.this.getContext());
                    tvUp.setTextColor(ContextCompat.getColor(RecyclerViewWrapper.this.getContext(), R.color.color_H8));
                    tvUp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    TextView tvDown = new TextView(RecyclerViewWrapper.this.getContext());
                    tvDown.setTextColor(ContextCompat.getColor(RecyclerViewWrapper.this.getContext(), R.color.color_H8));
                    tvDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    View div = new View(RecyclerViewWrapper.this.getContext());
                    div.setBackgroundColor(ContextCompat.getColor(RecyclerViewWrapper.this.getContext(), R.color.color_H2));
                    // The rise line appears only when getCp() is above 0; it uses the percent
                    // wording when getCr() is above 0, otherwise the price wording. Example:
                    // getCr() 0.05 passes 5.0 to the formatter followed by a percent sign, while
                    // getCr() 0 with getCp() 12.5 formats 12.5 as a price.
                    if(dataBean.getCp() > 0) {
                        if(dataBean.getCr() > 0) {
                            tvUp.setText(String.format("股价涨幅达到%s%%", NumberFormatUtils.anyNumber2StringWithUnit(dataBean.getCr() * 100)));
                        } else {
                            tvUp.setText(String.format("股价涨到%s元", NumberFormatUtils.anyNumber2StringWithUnit(dataBean.getCp())));
                        }
                    }
                    // The fall line follows the same rule with getFp() and getFr().
                    if(dataBean.getFp() > 0) {
                        if(dataBean.getFr() > 0) {
                            tvDown.setText(String.format("股价跌幅达到%s%%", NumberFormatUtils.anyNumber2StringWithUnit(dataBean.getFr() * 100)));
                        } else {
                            tvDown.setText(String.format("股价跌到%s元", NumberFormatUtils.anyNumber2StringWithUnit(dataBean.getFp())));
                        }
                    }
                    // A text left empty by both checks above is not added.
                    if(!TextUtils.isEmpty(tvUp.getText())) {
                        mLayoutContent.addView(tvUp, mTvParams);
                    }
                    if(!TextUtils.isEmpty(tvDown.getText())) {
                        mLayoutContent.addView(tvDown, mTvParams);
                    }
                    // The divider goes in at index 1, between the two lines, only when both exist;
                    // a single line gets none.
                    if(!TextUtils.isEmpty(tvUp.getText()) && !TextUtils.isEmpty(tvDown.getText())) {
                        mDivParams.setMargins(0, ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12));
                        mLayoutContent.addView(div, 1, mDivParams);
                    }
                }

                // 股票
                String ticker = bean.getStockBean().getCode();
                String exchange = bean.getStockBean().getMarket();
                String type = bean.getStockBean().getType();
                // A cached quote is shown synchronously; otherwise it is requested, and a late
                // reply after the row is recycled is ignored.
                if(mService.containsCache(ticker)) {
                    onSetStockMarket(mService.getTickerMarketCache(ticker));
                } else {
                    final CellBean requestBean = bean;
                    // The request names the stock by its code, market and type.
                    RequestBody.AssetsBean body = new RequestBody.AssetsBean();
                    body.setCode(ticker);
                    body.setMarket(exchange);
                    body.setMarketType(type);
                    mService.getTickerMarket(body)
                            .compose(mLifecycleTransformer)
                            .compose(RxJavaUtils.observableIoToMain())
                            .subscribe(new BaseNetObserver<StockMarketBean>() {
                                @Override
                                public void doNext(StockMarketBean bean) {
                                    // Drops the reply if the holder was rebound to another item
                                    // meanwhile; the comparison is by reference.
                                    if(Holder.this.mQuoteBean != requestBean) {
                                        return;
                                    }
                                    // A successful reply uses its first data entry; success with
                                    // no data leaves the placeholders, while an unsuccessful reply
                                    // resets to no_data in the neutral color.
                                    if(bean.isSuccess()) {
                                        if(!CollectionUtils.isEmpty(bean.getData())) {
                                            Holder.this.onSetStockMarket(bean.getData().get(0));
                                        }
                                    } else {
                                        Holder.this.onNoData();
                                    }
                                }

                                @Override
                                public void doError(Throwable e) {
                                    Holder.this.onFail();
                                }

                                @Override
                                public void doComplete() {

                                }
                            });
                }
            }
        }

        private void onSetStockMarket(StockMarketBean.DataBean dataBean) {
            // A null entry leaves whatever is shown, such as the placeholders set during bind.
            if(dataBean == null) return;
            mTvStockPrice.setText(NumberFormatUtils.anyNumber2StringWithUnit(dataBean.getLastPrice()));
            // Only a strictly positive change gets color_R3 and a plus sign; zero and negative
            // both get color_G3 and no sign, so 0.0123 shows as a plus followed by its formatted
            // percent, while 0 shows without a sign.
            mTvStockPrice.setTextColor(dataBean.getChangePct() > 0 ? ContextCompat.getColor(RecyclerViewWrapper.this.getContext(), R.color.color_R3) : ContextCompat.getColor(RecyclerViewWrapper.this.getContext(), R.color.color_G3));
            mTvStockChange.setText(dataBean.getChangePct() > 0 ? ("+" + NumberFormatUtils.anyNumber2StringWithPercent(dataBean.getChangePct())) : NumberFormatUtils.anyNumber2StringWithPercent(dataBean.getChangePct()));
            mTvStockChange.setTextColor(dataBean.getChangePct() > 0 ? ContextCompat.getColor(RecyclerViewWrapper.this.getContext(), R.color.color_R3) : ContextCompat.getColor(RecyclerViewWrapper.this.getContext(), R.color.color_G3));
        }

        /**
         * Restores placeholder texts and the color_H8 color, undoing colors from a quote shown
         * earlier in this reused holder.
         */
        private void onNoData() {
            mTvStockPrice.setText(R.string.no_data);
            mTvStockChange.setText(R.string.no_data);
            mTvStockPrice.setTextColor(ContextCompat.getColor(RecyclerViewWrapper.this.getContext(), R.color.color_H8));
            mTvStockChange.setTextColor(ContextCompat.getColor(RecyclerViewWrapper.this.getContext(), R.color.color_H8));
        }

        private void onFail() {}

    }

}
