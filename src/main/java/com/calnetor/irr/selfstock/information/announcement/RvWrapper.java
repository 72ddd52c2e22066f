/*
 * Renders the announcement list, with one row type per announcement. Each row shows a title
 * coloured by read state, a publish time relative to today, and a ticker cell with the stock name
 * and either its percent change or a trading-status label. The constructor injects
 * mAnnounceService and adds a divider. createItemView and createItemHolder build rows for view
 * type 0, the only type getItemViewType returns. A row click, handled here through IClickListener,
 * opens the announcement detail, marks the announcement read and rebinds the row. A click on the
 * ticker cell opens the stock detail instead.
 */
package com.calnetor.irr.selfstock.information.announcement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration;
import com.calnetor.irr.rrp_api.announce.IAnnounceService;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irr.selfstock.common.bean.SelfStockAnnouncementNetBean;
import com.calnetor.irr.selfstock.information.common.KeyValueView;
import com.growingio.android.sdk.autoburry.VdsAgent;

class RvWrapper extends BaseMoreRecyclerWrapper<SelfStockAnnouncementNetBean.DataBean.ListBean> implements BaseClickHolder.IClickListener<SelfStockAnnouncementNetBean.DataBean.ListBean> {
    @Autowired
    IAnnounceService mAnnounceService;

    RvWrapper(Context context, View parent) {
        super(context, parent, EThemeColor.LIGHT);
        // This must come before any binding, since setContent and onHolderClicked call
        // mAnnounceService without a null check.
        ARouter.getInstance().inject(this);
        // A one-pixel divider in colour H2, with both margin values set to 15dp.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration
                .Builder(context)
                .color(ContextCompat.getColor(context, R.color.color_H2))
                .margin(ScreenUtils.dp2px(15), ScreenUtils.dp2px(15))
                .size(1)
                .build();
        // The divider is added only when the wrapper has a RecyclerView.
        if (getRecyclerView() != null) {
            getRecyclerView().addItemDecoration(decoration);
        }
    }

    @Override
    protected BaseHolder<SelfStockAnnouncementNetBean.DataBean.ListBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
        // Any view type other than 0 yields a null holder, so this switch has to stay in step with
        // getItemViewType and createItemView.
        switch (viewType){
            case 0:
                return new Holder(context, itemView, this);
            default:return null;
        }
    }

    @Override
    protected int getItemViewType(int position, SelfStockAnnouncementNetBean.DataBean.ListBean listBean) {
        return 0;
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.selfstock_information_item_announcement, parent, false);
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public void onHolderClicked(BaseHolder<SelfStockAnnouncementNetBean.DataBean.ListBean> holder) {
        // The numeric id is turned into a string once and used both for the detail route and for
        // the read mark, so isAnnounceReaded later matches the same text.
        String id = String.valueOf(holder.getBean().getId());
        ARouter.getInstance().build("/information/detail").withString("id", id).navigation();

        mAnnounceService.setAnnounceReaded(id);

        // Hands the holder its own bean again after the read mark, so the row can be bound anew
        // and setContent can pick the read title colour.
        holder.setBean(holder.getBean());

        // Click tracking with fixed module, page and click ids and a fixed event name.
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(1)
                .setPageId(4)
                .setClickId(1)
                .setName("公告Cell点击")
                .build());
    }

    /**
     * Binds one announcement row; mBean keeps the last bound bean for the ticker click.
     */
    class Holder extends BaseClickHolder<SelfStockAnnouncementNetBean.DataBean.ListBean> {
        AppCompatTextView mTvTitle;
        AppCompatTextView mTvTime;
        KeyValueView mKvTicker;
        private SelfStockAnnouncementNetBean.DataBean.ListBean mBean;

        Holder(Context context, View itemView, IClickListener<SelfStockAnnouncementNetBean.DataBean.ListBean> listener) {
            super(context, itemView, listener);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mKvTicker = itemView.findViewById(R.id.kv_ticker);
            // The ticker route reads mBean when clicked, so it follows whichever bean the recycled
            // row was last bound to.
            RxJavaUtils.viewClick(mKvTicker, view -> {
                VdsAgent.lambdaOnClick(view);
                ARouter.getInstance().build("/stock/detail").withString("ticker", mBean.getStockid()).navigation();
            });
        }

        @Override
        protected void setContent(Context context, SelfStockAnnouncementNetBean.DataBean.ListBean bean) {
            // A null bean returns before any view is touched.
            if (bean == null) {
                return;
            }

            mBean = bean;
            // Both parts start as "--"; the key stays "--" only when there is no market info, and
            // the value stays "--" when no label applies and the change is missing or not finite.
            String value = "--", key = "--";
            SelfStockAnnouncementNetBean.DataBean.ListBean.StockMarketInfoBean stockMarketInfoBean = bean.getStockMarketInfo();
            if (stockMarketInfoBean != null) {
                stockMarketInfoBean = bean.getStockMarketInfo();
                // A status label takes priority over the change. A suspension flag of 1 shows the
                // halted label. Otherwise a list status of "DE" in any letter case shows the
                // delisted label. Otherwise the change percent is formatted.
                if (stockMarketInfoBean.getSuspension() != null && stockMarketInfoBean.getSuspension() == 1) {
                    key = stockMarketInfoBean.getStockName();
                    value = "停牌";
                } else if (stockMarketInfoBean.getListStatus() != null && "DE".equals(stockMarketInfoBean.getListStatus().toUpperCase())) {
                    key = stockMarketInfoBean.getStockName();
                    value = "退市";
                } else {
                    key = stockMarketInfoBean.getStockName();
                    if (stockMarketInfoBean.getChangePct() != null && !Double.isNaN(stockMarketInfoBean.getChangePct()) && !Double.isInfinite(stockMarketInfoBean.getChangePct())) {
                        value = NumberFormatUtils.anyNumber2StringWithPercent(stockMarketInfoBean.getChangePct().doubleValue());
                    }
                    // Only a finite positive change gets a "+" in front. For example, 2.5 is
                    // formatted by NumberFormatUtils and then prefixed, while zero or a negative
                    // change is left as formatted.
                    if (stockMarketInfoBean.getChangePct() != null && !Double.isNaN(stockMarketInfoBean.getChangePct()) && !Double.isInfinite(stockMarketInfoBean.getChangePct())
                            && stockMarketInfoBean.getChangePct() > 0) {
                        value = "+" + value;
                    }
                }

                // The colour follows changePct even when the value shows a halted or delisted
                // label. It is R7 above zero, G3 below zero, and H20 for zero, null, NaN or
                // infinity.
                if (stockMarketInfoBean.getChangePct() != null && !Double.isNaN(stockMarketInfoBean.getChangePct()) && !Double.isInfinite(stockMarketInfoBean.getChangePct())) {
                    if (stockMarketInfoBean.getChangePct() > 0) {
                        mKvTicker.setValueColor(ContextCompat.getColor(mContext, R.color.color_R7));
                    } else if (stockMarketInfoBean.getChangePct() < 0) {
                        mKvTicker.setValueColor(ContextCompat.getColor(mContext, R.color.color_G3));
                    } else {
                        mKvTicker.setValueColor(ContextCompat.getColor(mContext, R.color.color_H20));
                    }
                }
                else {
                    mKvTicker.setValueColor(ContextCompat.getColor(mContext, R.color.color_H20));
                }
            } else {
                mKvTicker.setValueColor(ContextCompat.getColor(mContext, R.color.color_H20));
            }
            // When market info is missing the value colour is reset to H20, so a recycled row does
            // not keep its previous colour.
            mKvTicker.setKeyAndValue(key, value);
            mTvTitle.setText(bean.getTitle());
            String date = bean.getPublishDate();
            mTvTime.setText(TimeUtils.getDayFromTodayString(date, true));
            // Read announcements get the title colour H5 and unread ones H9, looked up by the same
            // string id that onHolderClicked marks as read.
            boolean isReaded = mAnnounceService.isAnnounceReaded(String.valueOf(bean.getId()));
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, isReaded ? R.color.color_H5 : R.color.color_H9));
        }
    }

}
