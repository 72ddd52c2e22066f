/*
 * Shows the ranked concept list as rows with a fixed name column and a horizontally scrolling cell
 * area. The row count comes from Presenter.getAreaTotalCount, while row data comes from a
 * SparseArray window keyed by absolute position, so rows outside the last fetched window show a
 * no-data placeholder. When scrolling settles, polling restarts at the first visible row; any
 * other scroll state stops it. A horizontal scroll in any row is copied to all attached rows and
 * passed to the fragment header through ICellScrollListener. Tapping a row that has data opens the
 * plate detail route and records a click event.
 */
package com.calnetor.iia.stockmarket.marketv2.arearank;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.module_common.base.adapter.BaseRecyclerAdapter;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.textview.TwoTextView;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.ConceptSortBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

class RvWrapper extends BaseRecyclerWrapper<ConceptSortBean.CollectionBean> implements IBeanContract.IBeanView<SparseArray<ConceptSortBean.CollectionBean>>, ListenerHorizontalScrollView.HorizontalScrollViewChangedListener {
    private Presenter mPresenter;
    /**
     * Taken from the RecyclerView in initRecyclerView; initRvScroll and
     * findFirstVisibleItemPosition rely on it being set.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Shared horizontal offset for all row cells; rows bound later catch up to it in
     * Holder.setContent.
     */
    private int mCellScrollX;
    private ICellScrollListener mCellScrollListener;
    /**
     * Replaced whole on each setBean, so only the latest window of rows has data.
     */
    private SparseArray<ConceptSortBean.CollectionBean> mRankBean;

    interface ICellScrollListener {
        void onCellScrollXChanged(int x);
    }

    RvWrapper(Context context, View contentView) {
        super(context, contentView, EThemeColor.DARK);
    }

    @Override
    protected BaseHolder<ConceptSortBean.CollectionBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder viewHolder) {
        return new Holder(context, itemView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_market_rank, parent, false);
    }

    @Override
    protected BaseRecyclerAdapter<ConceptSortBean.CollectionBean> createAdapter() {
        return new RvWrapper.Adapter();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();

        mLinearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Example: a fling from row 0 to row 60 stops polling while the list moves, then
            // start(60) requests rows 60 to 80 once the list is idle. mPresenter must be set
            // through setBeanPresenter before the first scroll event.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = findFirstVisibleItemPosition();

                    mPresenter.start(firstVisibleItemPosition);
                }

                if (newState != RecyclerView.SCROLL_STATE_IDLE){
                    mPresenter.stop();
                }
            }
        });
    }

    public void setBeanPresenter(Presenter presenter) {
        mPresenter = presenter;
    }

    public void setCellScrollListener(ICellScrollListener listener) {
        mCellScrollListener = listener;
    }

    protected void initRvScroll(){
        mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * LinearLayoutManager returns NO_POSITION (-1) when no row is attached, so the value is
     * clamped to 0 to give a valid skip.
     */
    protected int findFirstVisibleItemPosition(){
        int itemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        if (itemPosition < 0) itemPosition = 0;
        return itemPosition;
    }

    @Override
    public void setBean(SparseArray<ConceptSortBean.CollectionBean> collectionBeanSparseArray) {
        mRankBean = collectionBeanSparseArray;
        notifyDataSetChanged();
    }

    @Override
    public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
        setCellScrollX(x, scrollView);
        if (mCellScrollListener != null) {
            mCellScrollListener.onCellScrollXChanged(x);
        }
    }

    /**
     * Only views currently attached to the RecyclerView are scrolled; rows attached later pick up
     * mCellScrollX when they are bound.
     */
    protected void setCellScrollX(int x, HorizontalScrollView sv) {
        mCellScrollX = x;
        int childCount = getRecyclerView().getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getRecyclerView().getChildAt(i);
            if (child != null && child != sv) {
                ListenerHorizontalScrollView svContainer = child.findViewById(R.id.sv_container);
                if (svContainer != null) {
                    svContainer.scrollTo(mCellScrollX, 0);
                }
            }
        }
    }

    class Adapter extends BaseRecyclerAdapter<ConceptSortBean.CollectionBean> {

        /**
         * Wraps the inflated view in a BaseRecyclerHolder and attaches the Holder made by
         * createItemHolder, so onBindViewHolder can get it back with getHolder.
         */
        @NonNull
        @Override
        public BaseRecyclerHolder<ConceptSortBean.CollectionBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (mRecyclerView == null) return null;

            View inflate = createItemView(mRecyclerView.getContext(), parent, viewType);
            BaseRecyclerHolder<ConceptSortBean.CollectionBean> recyclerHolder = new BaseRecyclerHolder<>(inflate, null);
            BaseHolder<ConceptSortBean.CollectionBean> baseHolder =
                    createItemHolder(mContext, inflate, viewType, recyclerHolder);
            recyclerHolder.setHolder(baseHolder);
            return recyclerHolder;
        }


        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerHolder<ConceptSortBean.CollectionBean> baseRecyclerHolder, int position) {
            // The cast holds because createItemHolder always returns a Holder.
            Holder holder = (Holder) baseRecyclerHolder.getHolder();

            if (mRankBean != null) {
                // SparseArray.get returns null for keys it does not hold. Example: window 40 to 59
                // loaded, position 65 gets null and shows no_data.
                ConceptSortBean.CollectionBean collectionBean = mRankBean.get(position);
                if (collectionBean != null) {
                    holder.setBean(collectionBean);
                    holder.setContent(collectionBean, position);
                }else {
                    holder.setBean(null);
                    holder.setContent(null, position);
                }
            }else {
                holder.setBean(null);
                holder.setContent(null, position);
            }
        }

        @Override
        public int getItemCount() {
            // Example: before any response this is 1000; after a response whose size is 312, the
            // list shows 312 rows.
            return mPresenter.getAreaTotalCount();
        }
    }

    /**
     * Registers RvWrapper as its cell's scroll listener, so a drag in any row spreads to the
     * others and to the header.
     */
    class Holder extends BaseHolder<ConceptSortBean.CollectionBean> implements View.OnClickListener {
        TwoTextView mTtvStock;
        ListenerHorizontalScrollView mSvContainer;

        Holder(Context context, View itemView) {
            super(context, itemView);

            mTtvStock = itemView.findViewById(R.id.ttv_stock);
            mSvContainer = itemView.findViewById(R.id.sv_container);
            mSvContainer.setOnScrollViewChangedListener(RvWrapper.this);
            mSvContainer.setSmoothScrollingEnabled(false);
            mSvContainer.setFlingVelocityX(10);

            itemView.setOnClickListener(this);
            mSvContainer.setOnClickListener(this);
        }

        protected void setContent(ConceptSortBean.CollectionBean collectionBean, int position) {
            // The scroll is posted so it runs after the current bind, and only when the cell's
            // offset differs from the shared offset.
            if (mSvContainer.getScrollX() != mCellScrollX) {
                Runnable runnable = () -> mSvContainer.scrollTo(mCellScrollX, mSvContainer.getScrollY());
                mSvContainer.post(runnable);
            }

            // Rows outside the loaded window show the no_data string in both text lines.
            if (collectionBean == null) {
                mTtvStock.setFirstText(RvWrapper.this.getContext().getString(R.string.no_data));
                mTtvStock.setSecondText(RvWrapper.this.getContext().getString(R.string.no_data));
                return;
            }else {
                mTtvStock.setFirstText(collectionBean.getShortNM());
                mTtvStock.setSecondText(String.valueOf(collectionBean.getThemeId()));
            }
        }

        @Override
        protected void setContent(Context context, ConceptSortBean.CollectionBean collectionBean) {

        }

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Placeholder rows have a null bean, so clicking them does nothing. Otherwise the
            // theme id and short name are passed to the plate detail route, and then the click is
            // tracked.
            if (getBean() != null) {
                ARouter.getInstance()
                        .build("/market/plate/detail")
                        .withString("id", String.valueOf(getBean().getThemeId()))
                        .withString("market", getBean().getShortNM())
                        .navigation();

                ClickTrackInfo info = new ClickTrackInfo();
                info.setModuleId(2);
                info.setPageId(3);
                info.setName("个股");
                info.setClickId(2);
                Tracking.INSTANCE.getHelper().clickTrack(info);
            }

        }
    }
}
