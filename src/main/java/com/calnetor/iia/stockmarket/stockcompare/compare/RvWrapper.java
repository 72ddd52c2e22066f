/*
 * Drives the peer comparison table: a presenter loads data and calls back setBean or the failure
 * methods, and this wrapper splits the result into a fixed block of three header rows plus a
 * RecyclerView of peer rows. The first data entry fills the stock row, the column titles come from
 * StockComparingManager, and StockCompareRankModel computes the rank row. All rows hold horizontal
 * scrollers that share one offset, mScrollX, so scrolling any of them moves the others to the same
 * x. Sorting from the title row reorders the peer rows in place.
 */
package com.calnetor.iia.stockmarket.stockcompare.compare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockcompare.common.StockComparingManager;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.HeaderBean;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.StockComparingBean;
import com.calnetor.iia.stockmarket.stockcompare.compare.holder.StockCompareHolder;
import com.calnetor.iia.stockmarket.stockcompare.compare.holder.StockCompareRankHolder;
import com.calnetor.iia.stockmarket.stockcompare.compare.holder.StockCompareTitleHolder;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class RvWrapper extends BaseRecyclerWrapper<StockComparingBean.StockComparisonDataInfoBean.DataListBean>
        implements IBeanContract.IBeanView<StockComparingBean.StockComparisonDataInfoBean>, StockCompareTitleHolder.ISortChangeListener,
        ListenerHorizontalScrollView.HorizontalScrollViewChangedListener {
    private StockComparePresenter mPresenter;
    View mTitleContainer, mStockContainer, mRankContainer;
    /**
     * 最大展示条数
     */
    private int mMaxRow = -1;
    /**
     * Passed unchanged to every holder this wrapper creates.
     */
    private int mMaxCol = -1;
    private boolean mSortEnable;
    /**
     * Last horizontal offset reported by any row; new and rebound rows start from it.
     */
    private int mScrollX;
    private StockCompareHolder mStockHolder;
    private StockCompareTitleHolder mTitleHolder;
    private StockCompareRankHolder mRankHolder;
    /**
     * Created in the constructor, before the first setBean, which uses it for the rank row.
     */
    private StockCompareRankModel mRankModel;

    public RvWrapper(Context context, View container, int maxRow, int maxCol, String ticker
            , LifecycleTransformer transformer) {
        super(context, container, EThemeColor.DARK);
        mMaxRow = maxRow;
        mMaxCol = maxCol;
        mRankModel = new StockCompareRankModel();

        mTitleContainer = container.findViewById(R.id.ll_title_contianer);
        mStockContainer = container.findViewById(R.id.ll_stock_contianer);
        mRankContainer = container.findViewById(R.id.ll_rank_contianer);

        getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(SkinColorUtils.getSkinColor(getContext(), "bg_cell_line_1px"))
                .size(1)
                .margin(ScreenUtils.dp2px(15), ScreenUtils.dp2px(15))
                .build());

        setRecyclerPool(0, 15);
        // The presenter receives this wrapper as its view and reports results through setBean and
        // the failure callbacks.
        mPresenter = new StockComparePresenter(getContext(), this, ticker, transformer);
    }

    public void start() {
        mPresenter.start();
    }

    public void setSortEnable(boolean sortEnable) {
        mSortEnable = sortEnable;
    }

    @Override
    public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
        // The holders exist here because scroll listeners are registered only from setBean and
        // createItemHolder, and peer rows are created only after setBean has built the three
        // header holders.
        mScrollX = x;
        mStockHolder.setScrollX(mScrollX);
        mTitleHolder.setScrollX(mScrollX);
        mRankHolder.setScrollX(mScrollX);
        // Only attached children are scrolled; rows bound later pick up mScrollX in
        // viewholderBinded.
        for (int i = 0, len = getRecyclerView().getChildCount();i < len;i++) {
            ViewGroup viewGroup = (ViewGroup) getRecyclerView().getChildAt(i);
            ListenerHorizontalScrollView scroller = viewGroup.findViewById(R.id.sv_details_container);
            if (scroller != null) {
                scroller.scrollTo(mScrollX, 0);
            }
        }
    }

    @Override
    public void setBean(StockComparingBean.StockComparisonDataInfoBean bean) {
        // Posted to the RecyclerView's message queue so the update runs on the UI thread after
        // pending work.
        getRecyclerView().post(() -> {
            mTitleContainer.setVisibility(View.VISIBLE);
            mStockContainer.setVisibility(View.VISIBLE);
            mRankContainer.setVisibility(View.VISIBLE);

            List<StockComparingBean.StockComparisonDataInfoBean.DataListBean> beans =  bean.getDataList();

            // Header holders are built once and reused on later loads; only their data is
            // replaced.
            if (mStockHolder == null) {
                mStockHolder = new StockCompareHolder(getContext(), mStockContainer, mMaxCol);
                mStockHolder.setScrollListener(this, mScrollX);
            }

            // Expects at least one entry: index 0 is the stock being compared, and it is shown in
            // its own row.
            mStockHolder.setBean(bean.getDataList().get(0));
            if (mTitleHolder == null) {
                mTitleHolder = new StockCompareTitleHolder(getContext(), mTitleContainer, mSortEnable, mMaxCol);
                mTitleHolder.setListener(this);
                mTitleHolder.setScrollListener(this, mScrollX);
            }

            mTitleHolder.setBean(StockComparingManager.INSTANCE.getTitles());

            if (mRankHolder == null) {
                mRankHolder = new StockCompareRankHolder(getContext(), mRankContainer, mMaxCol);
                mRankHolder.setScrollListener(this, mScrollX);
            }
            mRankHolder.setBean(mRankModel.rankData(bean.getRankInfo()));

            // Removes the stock row from the response's own list, so the RecyclerView gets only
            // peers; this changes the bean.
            beans.remove(0);

            // An mMaxRow of zero or less shows every peer; for example, 12 peers with mMaxRow 5
            // show the first 5. subList is a view over the bean's list.
            if (mMaxRow > 0 && beans.size() > mMaxRow) {
                beans = beans.subList(0, mMaxRow);
            }
            setList(beans);
        });
    }

    @Override
    protected void viewholderBinded(BaseRecyclerHolder<StockComparingBean.StockComparisonDataInfoBean.DataListBean> holder, int pos, List<Object> payloads) {
        // Each bind resets the recycled row's scroller to the shared offset, since the row may
        // have been scrolled to another x before reuse.
        StockCompareHolder rHolder = (StockCompareHolder) holder.getHolder();
        rHolder.setScrollX(mScrollX);
    }

    @Override
    protected BaseHolder<StockComparingBean.StockComparisonDataInfoBean.DataListBean> createItemHolder(Context context, View itemView, int holderType, RecyclerView.ViewHolder viewHolder) {
        StockCompareHolder holder =  new StockCompareHolder(context, itemView, mMaxCol);
        // Each new row reports its scrolls to onScrollChanged, starting at the current offset.
        holder.setScrollListener(this, mScrollX);
        return holder;
    }

    @Override
    public void showLoading(String... msg) {
        super.showLoading(msg);
        // The header containers stay hidden while loading and on either failure; setBean makes
        // them visible again.
        mTitleContainer.setVisibility(View.GONE);
        mStockContainer.setVisibility(View.GONE);
        mRankContainer.setVisibility(View.GONE);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stockmarket_item_stock_comparing, parent, false);
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        mTitleContainer.setVisibility(View.GONE);
        mStockContainer.setVisibility(View.GONE);
        mRankContainer.setVisibility(View.GONE);
    }

    @Override
    public void onNetFail(Throwable e) {
        super.onNetFail(e);
        mTitleContainer.setVisibility(View.GONE);
        mStockContainer.setVisibility(View.GONE);
        mRankContainer.setVisibility(View.GONE);
    }

    @Override
    public void onSortChanged(String code, HeaderBean.ESortType type) {
        // Sorts the current rows in place through the rank model and resets them; the stock row
        // and the rank row are not part of this list.
        List<StockComparingBean.StockComparisonDataInfoBean.DataListBean> data = getList();
        mRankModel.sortField(data, code, type);
        setList(data);
    }

    /**
     * Releases the presenter; the owning screen calls this when it is destroyed.
     */
    public void onDestroy() {
        mPresenter.onDestroy();
    }
}
