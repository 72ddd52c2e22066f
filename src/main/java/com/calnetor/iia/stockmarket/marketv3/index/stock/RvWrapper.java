/*
 * Shows an index's constituent stocks in a RecyclerView fed by Presenter. The list length is the
 * presenter's total count, but rows are filled only from the latest 20-row window, which is keyed
 * by absolute position. Rows outside that window show a no-data placeholder. Scrolling stops
 * polling, and becoming idle restarts it from the first visible row, so the window follows the
 * viewport. Tapping the change-percent header flips the sort, scrolls to the top and restarts from
 * row 0. setBeanPresenter must be called before any scroll or sort, because mPresenter is used
 * without a null check.
 */
package com.calnetor.iia.stockmarket.marketv3.index.stock;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.common_view.inter.view.ISortView;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.base.adapter.BaseRecyclerAdapter;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.textview.TwoTextView;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.utils.SortKeyUtils;
import com.calnetor.iia.stockmarket.common.utils.StockUtils;
import com.calnetor.iia.stockmarket.common.view.ChildSortTextView;
import com.calnetor.irr.rrp_api.servicestock.bean.IdxStockMkt;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class RvWrapper extends BaseRecyclerWrapper<IdxStockMkt.DataBean.CollectionBean>
        implements IBeanContract.IBeanView<SparseArray<IdxStockMkt.DataBean.CollectionBean>>, ISortView.ISortChangedListener {
    private Presenter mPresenter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds only the most recent window. Each setBean replaces it entirely, so rows loaded earlier
     * fall back to placeholders.
     */
    private SparseArray<IdxStockMkt.DataBean.CollectionBean> mRankBean;
    RvWrapper(Context context, View rootView, EThemeColor tColor) {
        super(context, rootView, tColor);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Binds the change-percent header as the sort control, starting in REVERSE. Its changes
        // arrive in onSortChanged.
        new ChildSortTextView(getContext(), mRootView.findViewById(R.id.tv_chg_pct), ISortView.ESort.REVERSE, true)
                .setSortChangedListener(this);

        // Assumes the base class installed a LinearLayoutManager. The first-visible lookup depends
        // on it.
        mLinearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 非空闲状态停止请求
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Restarts polling at the top visible row, so the next request covers that row
                    // and the 19 after it.
                    mPresenter.start(findFirstVisibleItemPosition());
                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    // Dragging and settling both stop requests, so no windows are fetched for rows
                    // that are only passing by.
                    mPresenter.stop();
                }
            }
        });
    }

    @Override
    protected Adapter createAdapter() {
        return new Adapter();
    }

    protected void initRvScroll() {
        // Returns to the top with no offset, matching the window at 0 that onSortChanged requests
        // next.
        mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    protected BaseHolder<IdxStockMkt.DataBean.CollectionBean> createItemHolder(Context context
            , View itemView, int viewType, RecyclerView.ViewHolder rvHolder) {
        return new Holder(context, itemView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup rootView, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_market_hs_detail_first_stock, rootView, false);
    }

    public void setBeanPresenter (Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setBean(SparseArray<IdxStockMkt.DataBean.CollectionBean> data) {
        mRankBean = data;
        // An empty window is reported as no data. Otherwise the whole list is refreshed, since any
        // row may have changed.
        if(data.size() == 0) {
            onNoDataFail();
        } else {
            notifyDataSetChanged();
        }
    }

    private int findFirstVisibleItemPosition() {
        int pos = mLinearLayoutManager.findFirstVisibleItemPosition();
        // The layout manager returns a negative value, RecyclerView.NO_POSITION, when no row is
        // shown. Clamping it makes the request start at row 0.
        if (pos < 0) {
            pos = 0;
        }
        return pos;
    }

    @Override
    public void onSortChanged(ISortView.ESort sortType) {
        // Converts the header's enum into the integer direction the presenter sends.
        mPresenter.setSortType(SortKeyUtils.getSortTypeInt(sortType));
        initRvScroll();
        mPresenter.start(0);
    }

     /**
      * Binds one stock row. A tap opens the stock detail page for that row's id.
      */
     class Holder extends BaseHolder<IdxStockMkt.DataBean.CollectionBean> {
        TwoTextView mTtvStock;

        TextView mTvPrice;

        TextView mTvLatitude;

        // 无数据
        private final String mNoData;
        private final int mNoDataColor;

        Holder(Context context, View itemView) {
            super(context, itemView);
            mTtvStock = (TwoTextView) itemView.findViewById(R.id.ttv_stock);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvLatitude = (TextView) itemView.findViewById(R.id.tv_latitude);

            mTtvStock.setFirstTextColor(SkinColorUtils.getSkinColor(context, "tc_title_3"));
            mTtvStock.setSecondTextColor(SkinColorUtils.getSkinColor(context, "tc_cell_stock_code"));
            // Placeholder text used for every field when the row has no loaded data.
            mNoData = RvWrapper.this.getContext().getString(R.string.no_data);
            mNoDataColor = SkinColorUtils.getSkinColor(context, "tc_market_default");

            // throttleFirst keeps only the first tap in each 500 ms, so a double tap sends one
            // tracking event and one navigation.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .doOnNext(unit -> Tracking.INSTANCE.getHelper().clickTrack(
                            new ClickTrackInfo.Builder()
                                    .setModuleId(9L)
                                    .setPageId(6L)
                                    .setName("股票")
                                    .setClickId(2L)
                                    .build()
                    ))
                    .subscribe(unit -> {
                        IdxStockMkt.DataBean.CollectionBean bean = getBean();
                        // A placeholder row has no bean, so tapping it navigates nowhere.
                        if (bean != null) {
                            ARouter.getInstance().build("/stock/detail")
                                    .withString("id", bean.getSecId())
                                    .navigation();
                        }
                    });
        }

        @Override
        protected void setContent(Context context, IdxStockMkt.DataBean.CollectionBean val) {
            if (val != null) {
                mTtvStock.setFirstText(val.getShortNM());
                double  percent = val.getChangePct();
                // The same up or down color is applied to both the price and the change percent.
                int color = getUpDownStopColor(context, percent);
                mTtvStock.setSecondText(StockUtils.getTickerById(val.getSecId()));
                mTvPrice.setText(NumberFormatUtils.number2Round(val.getLastPrice()));
                mTvPrice.setTextColor(color);
                mTvLatitude.setText(NumberFormatUtils.anyNumber2StringWithPercentCheckNull((Double) val.getChangePct(), true));
                mTvLatitude.setTextColor(color);
            } else {
                // Placeholder rows get the neutral color, so no stale up or down color remains
                // from a reused view.
                mTtvStock.setFirstText(mNoData);
                mTtvStock.setSecondText(mNoData);
                mTvPrice.setText(mNoData);
                mTvPrice.setTextColor(mNoDataColor);
                mTvLatitude.setText(mNoData);
                mTvLatitude.setTextColor(mNoDataColor);
            }
        }

        /**
         * Chooses the skin color key by sign. For example, 1.5 gives tc_market_zhang, -0.3 gives
         * tc_market_die, and 0 keeps tc_market_default.
         */
        private int getUpDownStopColor(Context context, double value) {
            String key = "tc_market_default";
            if (value > 0) {
                key = "tc_market_zhang";
            } else if (value < 0) {
                key = "tc_market_die";
            }
            return SkinColorUtils.getSkinColor(context, key);
        }
    }

     class Adapter extends BaseRecyclerAdapter<IdxStockMkt.DataBean.CollectionBean> {
        @Override
        public BaseRecyclerHolder<IdxStockMkt.DataBean.CollectionBean> onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerHolder<IdxStockMkt.DataBean.CollectionBean> rvHolder = null;
            if (null != mRecyclerView) {
                View itemView = createItemView(mRecyclerView.getContext(), parent, viewType);
                // The wrapper holder is created first, then the row holder is built and attached
                // to it, linking the two.
                rvHolder = new BaseRecyclerHolder<>(itemView, null);
                BaseHolder viewHolder = createItemHolder(mContext, itemView, viewType, rvHolder);
                rvHolder.setHolder(viewHolder);
            }
            return rvHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerHolder<IdxStockMkt.DataBean.CollectionBean> rvHolder, int position) {
            // Relies on createItemHolder always producing a Holder.
            Holder ITypeHolder = (Holder) rvHolder.getHolder();

            if(mRankBean!=null) {
                // SparseArray.get returns null for a missing key. With a window of 40 to 59,
                // position 5 finds nothing and shows the placeholder.
                IdxStockMkt.DataBean.CollectionBean map=mRankBean.get(position);
                if(map!=null) {
                    ITypeHolder.setBean(map);
                } else {
                    ITypeHolder.setBean(null);
                }
            } else {
                ITypeHolder.setBean(null);
            }
        }

        @Override
        public int getItemCount() {return mPresenter.getStockTotalCount();}
    }
}
