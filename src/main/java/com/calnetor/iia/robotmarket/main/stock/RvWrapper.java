/*
 * Shows the stock message feed in a recycler list and acts as the Presenter's view, with one
 * Holder per message. Each cell is colored by the sign of its change and opens the stock detail
 * route when tapped. Live inserts at the top are animated, and the list stays pinned to the top
 * only if the user was already there.
 */
package com.calnetor.iia.robotmarket.main.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.textview.TwoTextView;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.irr.rrp_api.robotmarket.bean.MsgBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.StockChangeCellBean;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class RvWrapper extends BaseMoreRecyclerWrapper<MsgBean> implements BaseClickHolder.IClickListener<MsgBean>, IContract.IView {

    public RvWrapper(Context context, View parent) {
        super(context, parent, EThemeColor.LIGHT);
        // Added items animate in over 250 ms, which affects the top inserts from the live feed.
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(250);
        getRecyclerView().setItemAnimator(animator);
    }

    @Override
    protected BaseHolder<MsgBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
        return new Holder(context, itemView, this);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.robotmarket_item_stock_change, parent, false);
    }

    @Override
    public void onHolderClicked(BaseHolder<MsgBean> holder) {
        // Row clicks reach the presenter only when one is attached, and they open the same detail
        // route as the inner stock area.
        if (getPresenter() != null) {
            getPresenter().onCellClicked(holder.getBean());
        }
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        // Nothing is notified before the adapter exists. The layout manager is cast to
        // LinearLayoutManager. If the first visible row was position 0, the list scrolls back to 0
        // so the new items show; a user scrolled further down is left in place.
        if (mAdapter != null) {
            mAdapter.notifyItemRangeInserted(positionStart, itemCount);
            if (((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                getRecyclerView().scrollToPosition(0);
            }
        }
    }

    class Holder extends BaseClickHolder<MsgBean>{

        TextView mTvTime;
        TwoTextView mTtvStock;
        TextView mTvSignal;
        TextView mTvChgPct;
        FrameLayout mFlStock;

        public Holder(Context context, View v, IClickListener<MsgBean> clickListener) {
            super(context, v, clickListener);
            mTvTime = v.findViewById(R.id.tv_time);
            mTtvStock = v.findViewById(R.id.ttv_stock);
            mTvSignal = v.findViewById(R.id.tv_signal);
            mTvChgPct = v.findViewById(R.id.tv_chg_pct);
            mFlStock= v.findViewById(R.id.fl_stock);
            initEvent();
        }

        private void initEvent() {
            // Taps on the stock area are throttled to one per 500 ms and logged, then open stock
            // detail with the bound message's ticker. A holder with no bean only logs the tap.
            RxView.clicks(mFlStock)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .doOnNext(o -> {
                        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder().setModuleId(6).setPageId(2).setName("个股cell").setClickId(6).build());
                    })
                    .subscribe(o -> {
                        if (getBean() != null) {
                            ARouter.getInstance()
                                    .build("/stock/detail")
                                    .withString("ticker", getBean().getT())
                                    .navigation();
                        }
                    });
        }

        @Override
        protected void setContent(Context context, MsgBean bean) {
            // A null bean leaves the row showing whatever it held before.
            if (bean == null) {
                return;
            }
            StockChangeCellBean cellBean = new StockChangeCellBean(bean);
            // The color follows the sign of getF: above zero uses color_R3, exactly zero uses
            // color_H9, and below zero uses color_G3. Both the signal text and the change text
            // take this color.
            int changeColor = ContextCompat.getColor(mContext,
                    bean.getF() > 0 ? R.color.color_R3 :
                            bean.getF() == 0 ? R.color.color_H9 : R.color.color_G3);
            mTvTime.setText(cellBean.getTime());
            mTtvStock.setFirstText(cellBean.getName());
            mTtvStock.setSecondText(cellBean.getTicker());
            mTvSignal.setText(cellBean.getDesc());
            mTvChgPct.setText(cellBean.getValue());
            mTvSignal.setTextColor(changeColor);
            mTvChgPct.setTextColor(changeColor);
        }
    }
}
