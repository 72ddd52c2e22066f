/*
 * Drives a stock ranking list in which each row shows a fixed name and code column beside a
 * horizontally scrollable row of figures. Row data arrives through setBean as a SparseArray keyed
 * by list position, while the row count comes from the presenter, so positions without an entry
 * show placeholder text. When any row scrolls sideways, the offset is stored, applied to every
 * other visible row and passed to an optional listener. Newly bound rows catch up to that offset.
 * Vertical scrolling stops the presenter, and going idle restarts it from the first visible
 * position. Clicking a loaded row opens the stock detail route with every loaded ticker and sends
 * a click tracking event.
 */
package com.calnetor.iia.stockmarket.marketv2.hsrank;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.module_common.base.adapter.BaseRecyclerAdapter;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.textview.TwoTextView;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.HsMarketRankNetBean;
import com.calnetor.iia.stockmarket.common.utils.StockUtils;
import com.calnetor.iia.stockmarket.common.view.ScrollItemData;
import com.calnetor.iia.stockmarket.common.view.ScrollTopHeaderView;
import com.calnetor.iia.stockmarket.marketv2.common.MarketTabEnum;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.MessageFormat;

/**
 * Acts as the list wrapper, as the view the presenter pushes ranking data into, and as the
 * listener for each row's horizontal scroll view.
 */
class RvWrapper extends BaseRecyclerWrapper<HsMarketRankNetBean.DataBean> implements IBeanContract.IBeanView<SparseArray<HsMarketRankNetBean.DataBean>>, ListenerHorizontalScrollView.HorizontalScrollViewChangedListener {
    /**
     * Chooses the column set in Holder.setContent: HS rows get an extra score column.
     */
    private final MarketTabEnum mMarketRankType;

    /**
     * Keyed by adapter position, since onBindViewHolder looks entries up with get(position); it
     * may hold fewer entries than the presenter's row count.
     */
    private SparseArray<HsMarketRankNetBean.DataBean> mRankBean;
    private LinearLayoutManager mLinearLayoutManager;
    private ICellScrollListener mCellScrollListener;
    /**
     * Horizontal offset shared by all rows, so the figure columns stay aligned as rows are
     * recycled.
     */
    private int mCellScrollX;
    /**
     * Must be set before the list is laid out or scrolled, because getItemCount and the scroll
     * listener call it without a null check.
     */
    private Presenter mPresenter;

    RvWrapper(Context context, View view, EThemeColor themeColor, MarketTabEnum marketType) {
        super(context, view, themeColor);
        mMarketRankType = marketType;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // The cast throws if the base class set up any other layout manager type; the linear
        // manager is needed for position lookups and scrollToPositionWithOffset.
        mLinearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once scrolling settles, the presenter restarts from the first visible row, so it
                // works from the rows now on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mPresenter.start(findFirstVisibleItemPosition());
                }
                // Any non-idle state, whether dragging or settling, stops the presenter while the
                // list moves.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    mPresenter.stop();
                }
            }
        });
        setRecyclerPool(0, 20);
    }

    protected void initRvScroll() {
        // Jumps to the first row with no pixel offset and no animation.
        mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    protected int findFirstVisibleItemPosition() {
        int position = mLinearLayoutManager.findFirstVisibleItemPosition();
        // The layout manager returns RecyclerView.NO_POSITION (-1) when no child is laid out, so
        // this clamps to 0 and the presenter never gets a negative start.
        return position < 0 ? 0 : position;
    }

    public void setCellScrollListener(ICellScrollListener cellScrollListener) {
        this.mCellScrollListener = cellScrollListener;
    }

    public void setBeanPresenter(Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected Adapter createAdapter() {
        return new Adapter();
    }

    @Override
    protected BaseHolder<HsMarketRankNetBean.DataBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder viewHolder) {
        return new Holder(context, itemView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_market_rank, parent, false);
    }

    @Override
    public void setBean(SparseArray<HsMarketRankNetBean.DataBean> bean) {
        // Replaces all data at once and rebinds every row, rather than updating single items.
        mRankBean = bean;
        notifyDataSetChanged();
    }

    @Override
    public void onScrollChanged(HorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {
        setCellScrollX(l, scrollView);
        if (mCellScrollListener != null) {
            mCellScrollListener.onCellScrollXChanged(l);
        }
    }

    /**
     * Only rows currently attached are moved here; rows bound later pick up mCellScrollX in
     * Holder.setContent.
     */
    protected void setCellScrollX(int x, HorizontalScrollView scrollView) {
        this.mCellScrollX = x;
        int n = getRecyclerView().getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getRecyclerView().getChildAt(i);
            if (child == null || child == scrollView) {
                continue;
            }
            ListenerHorizontalScrollView hsv = child.findViewById(R.id.sv_container);
            if (hsv != null) {
                hsv.scrollTo(mCellScrollX, 0);
            }
        }
    }

    private int getUpDownStopColor(Context context, double change) {
        // A positive change picks the rise colour, a negative one the fall colour, and zero the
        // default; for example 1.5 gives "tc_market_zhang". NaN fails both comparisons and also
        // gets the default.
        String colorName = change > 0 ? "tc_market_zhang" : change < 0 ? "tc_market_die" : "tc_market_default";
        return SkinColorUtils.getSkinColor(context, colorName);
    }

    class Adapter extends BaseRecyclerAdapter<HsMarketRankNetBean.DataBean> {

        @Override
        public BaseRecyclerHolder<HsMarketRankNetBean.DataBean> onCreateViewHolder(ViewGroup parent, int viewType) {
            // With no RecyclerView there is no context to inflate from, so no holder is created.
            if (RvWrapper.this.mRecyclerView == null) {
                return null;
            }

            View itemView = createItemView(RvWrapper.this.mRecyclerView.getContext(), parent, viewType);
            // The generic holder wraps the typed Holder; onBindViewHolder later casts getHolder()
            // back to Holder.
            BaseRecyclerHolder<HsMarketRankNetBean.DataBean> viewHolder = new BaseRecyclerHolder<>(itemView, null);
            BaseHolder<HsMarketRankNetBean.DataBean> stockHolder = createItemHolder(RvWrapper.this.mContext, itemView, viewType, viewHolder);
            viewHolder.setHolder(stockHolder);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerHolder<HsMarketRankNetBean.DataBean> viewHolder, int position) {
            Holder h = (Holder) viewHolder.getHolder();

            // A null map or a missing key falls through to the placeholder branch. Clearing the
            // bean there makes onClick ignore taps on rows that have no data yet.
            if (mRankBean != null) {
                HsMarketRankNetBean.DataBean rankBean = mRankBean.get(position);
                if (rankBean != null) {
                    h.setBean(rankBean);
                    h.setContent(rankBean, position);
                    return;
                }
            }
            h.setBean(null);
            h.setContent(null, position);
        }

        @Override
        public int getItemCount() {
            // The total comes from the presenter, not from mRankBean, so the list can show rows
            // whose data has not arrived.
            return mPresenter.getStockTotalCount();
        }
    }


    /**
     * Binds one ranking row and handles taps on the row and on its scrollable part, since the
     * scroll view would otherwise take the touch.
     */
    class Holder extends BaseHolder<HsMarketRankNetBean.DataBean> implements View.OnClickListener {
        TwoTextView mTtvStock;
        ScrollTopHeaderView mScrollTopHeaderView;
        ListenerHorizontalScrollView mSvContainer;

        Holder(Context context, View itemView) {
            super(context, itemView);
            mTtvStock = itemView.findViewById(R.id.ttv_stock);
            mScrollTopHeaderView = itemView.findViewById(R.id.ll_container);
            mSvContainer = (ListenerHorizontalScrollView) itemView.findViewById(R.id.sv_container);

            // Every row reports to the same wrapper, which is how one row's scroll spreads to all
            // the others.
            mSvContainer.setOnScrollViewChangedListener(RvWrapper.this);
            mSvContainer.setSmoothScrollingEnabled(false);
            mSvContainer.setFlingVelocityX(10);

            itemView.setOnClickListener(this);
            mSvContainer.setOnClickListener(this);

            mScrollTopHeaderView.initTextItem(10);

            mTtvStock.setFirstTextColor(SkinColorUtils.getSkinColor(mContext, "tc_title_3"));
            mTtvStock.setSecondTextColor(SkinColorUtils.getSkinColor(mContext, "tc_cell_stock_code"));
        }

        /**
         * Intentionally empty: binding goes through the overload below, which also receives the
         * position.
         */
        @Override
        protected void setContent(Context context, HsMarketRankNetBean.DataBean bean) {
        }

        protected void setContent(HsMarketRankNetBean.DataBean rankBean, int index) {
            // A newly bound or recycled view may not be laid out yet, so the scroll to the shared
            // offset is posted to run later on the UI thread, and the vertical offset is kept.
            if (mSvContainer.getScrollX() != mCellScrollX) {
                mSvContainer.post(() -> mSvContainer.scrollTo(mCellScrollX, mSvContainer.getScrollY()));
            }

            // Placeholder rows clear the figure cells and show the no-data string in both name and
            // code.
            if (rankBean == null) {
                mScrollTopHeaderView.initChildItem();
                mTtvStock.setFirstText(RvWrapper.this.getContext().getString(R.string.no_data));
                mTtvStock.setSecondText(RvWrapper.this.getContext().getString(R.string.no_data));
            } else {
                mTtvStock.setFirstText(rankBean.getName());

                // Keeps only the text before the first dot, so "ABC.X" shows as "ABC". A ticker
                // with no dot, or one starting with a dot (index 0), is shown whole.
                if (!TextUtils.isEmpty(rankBean.getTicker())) {
                    int index2StockId = rankBean.getTicker().indexOf(".");
                    mTtvStock.setSecondText(index2StockId > 0 ? rankBean.getTicker().substring(0, index2StockId) : rankBean.getTicker());
                }

                // Last price and change percent both use the colour of the change percent; the
                // change-speed cell uses its own sign.
                int priceCurColor = getUpDownStopColor(RvWrapper.this.getContext(), rankBean.getChangePct());
                // HS rows get twelve cells with a score in third place; the other branch has the
                // same cells minus the score.
                if (mMarketRankType == MarketTabEnum.HS) {
                    Double score = rankBean.getScore();
                    String scoreStr;
                    if (score != null) {
                        double scoreNum = score;
                        // The score is rounded and followed by the unit character, and a null
                        // score shows as "--".
                        scoreStr = MessageFormat.format("{0}分", NumberFormatUtils.number2Round(scoreNum, true));
                    } else {
                        scoreStr = "--";
                    }

                    mScrollTopHeaderView.setTextItemList(
                            new ScrollItemData(NumberFormatUtils.number2Round(rankBean.getLastPrice()), priceCurColor).setItemWidth(ScreenUtils.dp2px(80.0f)),
                            new ScrollItemData(StockUtils.formatPercent(rankBean.getChangePct()), getUpDownStopColor(RvWrapper.this.getContext(), rankBean.getChangePct())).setItemWidth(ScreenUtils.dp2px(90.0f)),
                            new ScrollItemData(scoreStr, 0).setItemWidth(ScreenUtils.dp2px(80.0f)),
                            new ScrollItemData(rankBean.getIndustry(), 0).setGravity(Gravity.LEFT),
                            new ScrollItemData(NumberFormatUtils.anyNumber2StringWithPercent(rankBean.getTurnoverRate()), 0).setItemWidth(ScreenUtils.dp2px(67.0f)),
                            new ScrollItemData(NumberFormatUtils.number2VolumeString(rankBean.getVolume() / 100), 0),
                            new ScrollItemData(NumberFormatUtils.number2StringWithUnit(rankBean.getValue()), 0),
                            new ScrollItemData(NumberFormatUtils.number2Round(rankBean.getVr()), 0),
                            new ScrollItemData(StockUtils.formatPercent(rankBean.getChangeSpeed()), getUpDownStopColor(RvWrapper.this.getContext(), rankBean.getChangeSpeed())),
                            new ScrollItemData(NumberFormatUtils.number2StringWithUnit(rankBean.getPeTtm()), 0),
                            new ScrollItemData(NumberFormatUtils.anyNumber2StringWithUnit(rankBean.getMarketValue()), 0),
                            new ScrollItemData(NumberFormatUtils.anyNumber2StringWithUnit(rankBean.getNegMarketValue()), 0)

                    );
                } else {
                    // Same columns and widths as the HS branch, without the score cell.
                    mScrollTopHeaderView.setTextItemList(
                            new ScrollItemData(NumberFormatUtils.number2Round(rankBean.getLastPrice()), priceCurColor).setItemWidth(ScreenUtils.dp2px(80.0f)),
                            new ScrollItemData(StockUtils.formatPercent(rankBean.getChangePct()), getUpDownStopColor(RvWrapper.this.getContext(), rankBean.getChangePct())).setItemWidth(ScreenUtils.dp2px(90.0f)),
                            new ScrollItemData(rankBean.getIndustry(), 0).setGravity(Gravity.LEFT),
                            new ScrollItemData(NumberFormatUtils.anyNumber2StringWithPercent(rankBean.getTurnoverRate()), 0).setItemWidth(ScreenUtils.dp2px(67.0f)),
                            new ScrollItemData(NumberFormatUtils.number2VolumeString(rankBean.getVolume() / 100), 0),
                            new ScrollItemData(NumberFormatUtils.number2StringWithUnit(rankBean.getValue()), 0),
                            new ScrollItemData(NumberFormatUtils.number2Round(rankBean.getVr()), 0),
                            new ScrollItemData(StockUtils.formatPercent(rankBean.getChangeSpeed()), getUpDownStopColor(RvWrapper.this.getContext(), rankBean.getChangeSpeed())),
                            new ScrollItemData(NumberFormatUtils.number2StringWithUnit(rankBean.getPeTtm()), 0),
                            new ScrollItemData(NumberFormatUtils.anyNumber2StringWithUnit(rankBean.getMarketValue()), 0),
                            new ScrollItemData(NumberFormatUtils.anyNumber2StringWithUnit(rankBean.getNegMarketValue()), 0)
                    );
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Reports the click to the GrowingIO SDK before any handling.
            VdsAgent.onClick(this, view);
            HsMarketRankNetBean.DataBean dataBean = getBean();
            // Placeholder rows have a null bean, so the tap does nothing. A non-null bean means
            // mRankBean was set, so size() below is reached only when the map exists.
            if (dataBean != null) {
                // Joins the tickers of all loaded entries in ascending key order, so the detail
                // screen gets the full list; for entries A, B and C the result is "A,B,C". Null
                // entries are skipped.
                StringBuilder tickers = new StringBuilder();
                int n = mRankBean.size();
                for (int i = 0; i < n; i++) {
                    HsMarketRankNetBean.DataBean ticker = mRankBean.valueAt(i);
                    if (ticker != null) {
                        tickers.append(ticker.getTicker());
                        if (i != n - 1) {
                            //加逗号
                            tickers.append(",");
                        }
                    }
                }
                // The tapped stock's ticker goes through StockUtils.getTickerById, while the list
                // keeps the tickers exactly as received.
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", StockUtils.getTickerById(getBean().getTicker()))
                        .withString("tickers", tickers.toString())
                        .navigation();

                // Fixed module, page and click ids identify this stock tap in the tracking
                // service.
                ClickTrackInfo clickTrackInfo = new ClickTrackInfo();
                clickTrackInfo.setModuleId(2L);
                clickTrackInfo.setPageId(4L);
                clickTrackInfo.setName("个股");
                clickTrackInfo.setClickId(2L);
                Tracking.INSTANCE.getHelper().clickTrack(clickTrackInfo);
            }
        }
    }

    /**
     * Lets an owner such as a fixed header follow the shared horizontal offset of the rows.
     */
    interface ICellScrollListener {
        void onCellScrollXChanged(int scrollX);
    }
}
