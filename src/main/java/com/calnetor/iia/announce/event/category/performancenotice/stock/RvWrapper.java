/*
 * Shows the stock list as rows whose value columns sit in horizontal scroll views, kept in step
 * with a title row above. Any scroll, in the title or in a row, goes through refreshScrollPos,
 * which stores the offset in mScrollX and moves the title and every attached row to it. Rows bound
 * later pick up the same offset in setContent. Clicks open a detail screen for the row's ticker,
 * and a click on the scroll area also sends a tracking event.
 */
package com.calnetor.iia.announce.event.category.performancenotice.stock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.adapter.vlayout.BaseSubAdapter;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.module_common.base.wrapper.vlayout.BaseMoreVaLyoutWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.holder.string.StringHolder;

import java.util.ArrayList;
import java.util.List;

class RvWrapper extends BaseMoreVaLyoutWrapper<List<CellBean>> {

    private LinearLayout mLlTitle;
    private ListenerHorizontalScrollView mTitleScrollView;
    /**
     * Shared horizontal offset that the title and all rows follow.
     */
    private int mScrollX;

    /**
     * Tracking ids sent with the scroll-area click event; they are 14 and 8 until setTrack
     * replaces them.
     */
    private long mModuleId = 14L;
    private long mPageId = 8L;

    public void setTrack(long moduleId, long pageId) {
        mModuleId = moduleId;
        mPageId = pageId;
    }

    RvWrapper(Context context, View view) {
        super(context, view, EThemeColor.LIGHT);
        mLlTitle = view.findViewById(R.id.ll_title);
        mTitleScrollView = view.findViewById(R.id.lhs_scrollview);
        // Dragging the title scrolls all rows to match.
        mTitleScrollView.setOnScrollViewChangedListener((v, x, y, oldX, oldY) -> refreshScrollPos(x));

        setViewPool(0, 10);
        setViewPool(1, 30);
        setViewPool(2, 10);
    }

    @Override
    protected BaseSubAdapter getSubAdapter(List<CellBean> list) {
        // Wraps the given row list in an adapter that lays the rows out one per line.
        return new VlayoutAdapter(mContext, list);
    }

    @Override
    public void showLoading(String... message) {
        super.showLoading(message);
        // The title row is hidden while loading and comes back in onNormal.
        mLlTitle.setVisibility(View.GONE);
    }

    @Override
    public void onNormal() {
        super.onNormal();
        mLlTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Only rows currently attached to the RecyclerView can be moved here; rows attached later read
     * mScrollX when bound. A child without a cell scroll view is skipped.
     */
    private void refreshScrollPos(int scrollX) {
        mScrollX = scrollX;
        ViewGroup recyclerView = getRecyclerView();
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            ListenerHorizontalScrollView scrollView = recyclerView.getChildAt(i).findViewById(R.id.lhs_cell_scrollview);
            if (scrollView != null) {
                scrollView.scrollTo(mScrollX, 0);
            }
        }
        mTitleScrollView.scrollTo(mScrollX, 0);
    }

    @Override
    protected List<DelegateAdapter.Adapter> beforeSetAdapters(List<DelegateAdapter.Adapter> list) {
        List<DelegateAdapter.Adapter> subAdapter = new ArrayList<>();
        if (!list.isEmpty()) {
            for (DelegateAdapter.Adapter adapter : list) {
                subAdapter.add(adapter);
            }
        }
        list.clear();
        list.addAll(subAdapter);
        return super.beforeSetAdapters(subAdapter);
    }

    class VlayoutAdapter extends BaseSubAdapter<CellBean> {

        private List<CellBean> mCellBeans;

        VlayoutAdapter(Context context, List<CellBean> cellBeans) {
            // The layout helper and the base adapter both take the row count at construction time.
            super(context, new LinearLayoutHelper(0, cellBeans.size()), cellBeans.size());
            mCellBeans = cellBeans;
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder holder) {
            return new Holder(context, view);
        }

        @Override
        protected int getItemLayout(int viewType) {
            return R.layout.announce_event_industry_stocklist_item;
        }

        @Override
        protected void bindView(BaseRecyclerHolder<CellBean> holder, int position) {
            BaseHolder<CellBean> subHolder = holder.getHolder();
            // Rows index straight into the list the adapter was built with.
            subHolder.setBean(mCellBeans.get(position));
        }

    }

    class Holder extends StringHolder<CellBean> {

        private ListenerHorizontalScrollView mCellScrollView;

        Holder(Context context, View view) {
            super(context, view, null);
            mCellScrollView = view.findViewById(R.id.lhs_cell_scrollview);
            // Scrolling any row sends its offset through refreshScrollPos, so the title and the
            // other rows follow.
            mCellScrollView.setOnScrollViewChangedListener((scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> refreshScrollPos(scrollX));
            // A click on the scroll area opens the announcement stock-detail route with the
            // wrapped event's ticker. It then logs a tracked click with the current module and
            // page ids.
            RxJavaUtils.viewClick(mCellScrollView, view1 -> {
                ARouter.getInstance().build("/announce/event/category/stockdetail").withString("ticker",getBean().getBean().getTicker()).navigation();
                Tracking.INSTANCE.getHelper().clickTrack(
                        new ClickTrackInfo.Builder()
                                .setModuleId(mModuleId)
                                .setPageId(mPageId)
                                .setClickId(3)
                                .setName("Cell点击")
                                .build());
            });
            // Clicks on the first two columns, which the presenter fills with name and ticker,
            // open the general stock-detail route instead, with no tracking.
            RxJavaUtils.viewClick(first, view1 -> {
                ARouter.getInstance().build("/stock/detail").withString("ticker",getBean().getBean().getTicker()).navigation();
            });
            RxJavaUtils.viewClick(second, view1 -> {
                ARouter.getInstance().build("/stock/detail").withString("ticker",getBean().getBean().getTicker()).navigation();
            });
        }

        @Override
        protected void setContent(Context context, CellBean bean) {
            super.setContent(context, bean);

            // Posted so the scroll runs after the row is laid out; a recycled row then matches the
            // current shared offset.
            mCellScrollView.post(() -> mCellScrollView.scrollTo(mScrollX, 0));
            // Column seven holds the forecast-type text. Four labels for rising results (profit
            // up, profit expected, results up, loss narrowing) get color_R5. Four labels for
            // falling results get color_G5. Any other text gets color_Y5.
            String seventhString = getBean().getSeventhStr().toString();
            if ("盈利增加".equals(seventhString) || "预计盈利".equals(seventhString) || "业绩上升".equals(seventhString) || "亏损减少".equals(seventhString)) {
                seven.setTextColor(ContextCompat.getColor(mContext, R.color.color_R5));
            } else if ("盈利减少".equals(seventhString) || "预计亏损".equals(seventhString) || "业绩下降".equals(seventhString) || "亏损增加".equals(seventhString)) {
                seven.setTextColor(ContextCompat.getColor(mContext, R.color.color_G5));
            } else {
                seven.setTextColor(ContextCompat.getColor(mContext, R.color.color_Y5));
            }
        }
    }

}
