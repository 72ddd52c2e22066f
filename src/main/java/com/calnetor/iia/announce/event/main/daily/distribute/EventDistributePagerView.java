/*
 * Two-page chart pager: page 0 holds a pie chart plus a per-event-type list, and page 1 holds a
 * rectangle tree map. Holders are cached by position in mCacheHolders. setData, showLoading and
 * hideChartEmptyText reach pages through that cache, so a call for a page whose holder has not
 * been created yet does nothing. Loading and empty states are driven through the ILoadingView and
 * IEmptyView interfaces, which both holders implement.
 */
package com.calnetor.iia.announce.event.main.daily.distribute;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnetor.common_chart.data.MPPie;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.view.ILoadingView;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.AnnounceEventUtils;
import com.calnetor.iia.announce.event.main.daily.distribute.model.EventDistributeInfo;
import com.calnetor.iia.announce.event.main.daily.distribute.model.RectTreeMapModel;
import com.calnetor.iia.announce.event.main.daily.distribute.model.RectTreeMapPositionModel;
import com.calnetor.iia.announce.event.main.daily.distribute.model.RectangleTreeMapRectCalculator;
import com.calnetor.iia.announce.event.main.daily.distribute.widget.EventChartDataLoader;
import com.calnetor.iia.announce.event.main.daily.distribute.widget.EventPieChart;
import com.calnetor.iia.announce.event.main.daily.distribute.widget.RectTreeMapView;
import com.calnetor.iia.module_common.view.ultraviewpager.BaseTabCardViewPager;
import com.calnetor.irr.rrp_api.announce.event.EType;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class EventDistributePagerView extends BaseTabCardViewPager<EventDistributeInfo> {

    /**
     * Keyed by page position; the capacity of 2 matches the two pages.
     */
    private SparseArray<BaseHolder<EventDistributeInfo>> mCacheHolders = new SparseArray<>(2);

    public EventDistributePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseHolder<EventDistributeInfo> createItemHolder(Context context, View view, int i) {
        // A cached holder is returned if one exists, so each position gets at most one holder.
        BaseHolder<EventDistributeInfo> holder = mCacheHolders.get(i);
        if (holder == null) {
            // Position 0 gets the pie holder, and any other position gets the tree map holder.
            if (i == 0) {
                holder = new Tab01Holder(context, view);
            } else {
                holder = new Tab02Holder(context, view);
            }
            mCacheHolders.put(i, holder);
        }
        return holder;
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int i) {
        // Only positions 0 and 1 have layouts; any other position returns null.
        View itemView = null;
        if (i == 0) {
            itemView = LayoutInflater.from(context).inflate(R.layout.announce_event_item_event_distribute_tab_01, parent, false);
        } else if (i == 1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.announce_event_item_event_distribute_tab_02, parent, false);
        }
        return itemView;
    }

    /**
     * With data, the holder is bound. With null, the holder switches to its empty state, e.g.
     * setData(1, null) makes the tree map show "暂无数据". Loading is hidden in both cases.
     */
    public void setData(int index, EventDistributeInfo info) {
        BaseHolder<EventDistributeInfo> distributeInfo = mCacheHolders.get(index);
        if (distributeInfo != null) {
            if (info != null) {
                distributeInfo.setBean(info);
            } else if (distributeInfo instanceof IEmptyView) {
                // 无数据
                ((IEmptyView) distributeInfo).onEmptyView();
            }
            if (distributeInfo instanceof ILoadingView) {
                ((ILoadingView) distributeInfo).hideLoading();
            }
        }
    }

    public void showLoading() {
        // Every cached page enters loading, not just the visible one, since both pages show the
        // same period's data.
        for (int i = 0; i < mCacheHolders.size(); i++) {
            BaseHolder<EventDistributeInfo> baseHolder = mCacheHolders.valueAt(i);
            if (baseHolder instanceof ILoadingView) {
                ((ILoadingView) baseHolder).showLoading();
            }
        }
    }

    /**
     * 隐藏图表的空数据提示
     * @param index
     */
    public void hideChartEmptyText(int index) {
        BaseHolder<EventDistributeInfo> baseHolder = mCacheHolders.get(index);
        if (baseHolder instanceof IEmptyView) {
            ((IEmptyView) baseHolder).hideEmptyView();
        }
    }

    /**
     * 饼图
     */
    static class Tab01Holder extends BaseHolder<EventDistributeInfo> implements ILoadingView, IEmptyView {
        TextView mTvBrief = null;
        EventPieChart mPieChart = null;
        View mLoadingView = null;
        TextView mTvLoadingText = null;

        private InnerRvWrapper mRvWrapper = null;
        private final List<InnerRvWrapper.InnerEventModelInfo> mRvList;

        Tab01Holder(Context context, View view) {
            super(context, view);

            mPieChart = view.findViewById(R.id.view_chart);
            mTvBrief = view.findViewById(R.id.tv_brief);
            mLoadingView = view.findViewById(R.id.ll_loading);
            mTvLoadingText = view.findViewById(R.id.tv_loading_text);

            // 具体的公告类型的Rv
            mRvWrapper = new InnerRvWrapper(context, view);
            // The row list is built once, in AnnounceEventUtils' order. setContent later only
            // changes each row's count.
            List<EType> eventList = AnnounceEventUtils.getSequenceEventList();

            mRvList = new ArrayList<>(eventList.size());
            if (!eventList.isEmpty()) {
                for (int i = 0; i < eventList.size(); i++) {
                    EType eType = eventList.get(i);

                    InnerRvWrapper.InnerEventModelInfo info = new InnerRvWrapper.InnerEventModelInfo();
                    info.setEventType(eType);
                    mRvList.add(info);
                    // Only the final row is flagged last, and only the first row starts clicked.
                    info.setLast(i == eventList.size() - 1);
                    info.setClick(i == 0);
                }
            }
            mRvWrapper.setList(mRvList);
        }

        @Override
        protected void setContent(Context context, EventDistributeInfo bean) {
            if (bean != null) {
                int companyCount = bean.getTotalCompanyCount();
                int eventCount = bean.getTotalEventCount();

                // From API 24 fromHtml takes a mode flag; older versions use the one-argument
                // form. For example, 120 companies and 300 announcements render both numbers bold
                // in dark grey.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mTvBrief.setText(Html.fromHtml(String.format("共 <strong><font color=#333333>%1$s</font></strong> 家发布了 <strong><font color=#333333>%2$s</font></strong> 条公告",
                            companyCount,
                            eventCount),
                            Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mTvBrief.setText(Html.fromHtml(String.format("共 <strong><font color=#333333>%1$s</font></strong> 家发布了 <strong><font color=#333333>%2$s</font></strong> 条公告",
                            companyCount,
                            eventCount)));
                }

                // With no loader, the previous pie stays on screen.
                EventChartDataLoader pieChartLoader = bean.getChartDataLoader();
                if (pieChartLoader != null) {
                    // 设置内容
                    mPieChart.setPie(new MPPie.Builder()
                            .setColorList(pieChartLoader.getColors())
                            .setValues(pieChartLoader.getEntryList())
                            .build());
                    mPieChart.show();
                }

                // 设置子项的内容
                List<EventDistributeInfo.ItemEventInfo> originalList = bean.getOriginalList();
                // All counts are first reset to -1, so a type missing from the new response does
                // not keep its old count.
                for (InnerRvWrapper.InnerEventModelInfo rvInfo : mRvList) {
                    rvInfo.setCount(-1);
                }
                if (originalList != null && !originalList.isEmpty()) {
                    for (int i = 0; i < originalList.size(); i++) {
                        EventDistributeInfo.ItemEventInfo itemInfo = originalList.get(i);
                        // Items are matched to rows by type code, and break stops at the first
                        // matching row. An item whose type has no row is ignored, and a repeated
                        // type is overwritten by the later item.
                        for (InnerRvWrapper.InnerEventModelInfo rvInfo : mRvList) {
                            if (rvInfo.getEventType().getType() == itemInfo.getEventType()) {
                                rvInfo.setCount(itemInfo.getEventCount());
                                break;
                            }
                        }
                    }
                }
                // The rows are refreshed once, after all counts are set.
                mRvWrapper.notifyDataSetChanged();
            }
        }

        @Override
        public void showLoading(String... loadingText) {
            // Only the first argument is used. Called with no argument, the previous loading text
            // stays.
            if (loadingText != null && loadingText.length != 0) {
                mTvLoadingText.setText(loadingText[0]);
            }
            mLoadingView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLoadingView, View.VISIBLE);
        }

        @Override
        public void hideLoading() {
            mLoadingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLoadingView, View.GONE);
        }

        @Override
        public void onEmptyView() {
            // The old slices are cleared before the empty text is shown, so stale data does not
            // show through.
            if (mPieChart != null) {
                mPieChart.clear();
                mPieChart.setEmptyTextVisible(true);
            }
        }

        @Override
        public void hideEmptyView() {
            mPieChart.setEmptyTextVisible(false);
        }
    }

    /**
     * 矩形树图
     */
    static class Tab02Holder extends BaseHolder<EventDistributeInfo> implements ILoadingView, IEmptyView {
        RectTreeMapView mRectTreeMapView = null;
        TextView mTvDate = null;

        View mLoadingView = null;
        TextView mTvLoadingText = null;

        Tab02Holder(Context context, View view) {
            super(context, view);

            mTvDate = view.findViewById(R.id.tv_date);
            mRectTreeMapView = view.findViewById(R.id.rect_tree_map_view);
            mLoadingView = view.findViewById(R.id.ll_loading);
            mTvLoadingText = view.findViewById(R.id.tv_loading_text);
        }

        @Override
        protected void setContent(Context context, EventDistributeInfo bean) {
            if (bean != null) {
                List<RectTreeMapModel> rectTreeMapModelList = bean.getRectModelList();
                // The range is shown only when the start text is non-empty; otherwise "--" is
                // shown. The end text is not checked.
                if (!TextUtils.isEmpty(bean.getFromTimeText())) {
                    mTvDate.setText(String.format("%1$s - %2$s", bean.getFromTimeText(), bean.getToTimeText()));
                } else {
                    mTvDate.setText("--");
                }

                // With no models, the date is updated but the previously drawn rectangles are
                // kept.
                if (rectTreeMapModelList == null || rectTreeMapModelList.isEmpty()) {
                    return;
                }

                // 计算矩形
                int w = mRectTreeMapView.getMeasuredWidth();
                int h = mRectTreeMapView.getMeasuredHeight();

                Rect initRect = new Rect(0, 0, w, h);
                List<RectTreeMapPositionModel> positionModelList = RectangleTreeMapRectCalculator.calcRects(initRect, rectTreeMapModelList);
                mRectTreeMapView.setRectTreeMapList(positionModelList);
            }
        }

        @Override
        public void showLoading(String... loadingText) {
            if (loadingText != null && loadingText.length != 0) {
                mTvLoadingText.setText(loadingText[0]);
            }
            mLoadingView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLoadingView, View.VISIBLE);
        }

        @Override
        public void hideLoading() {
            mLoadingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLoadingView, View.GONE);
        }

        @Override
        public void onEmptyView() {
            if (mRectTreeMapView != null) {
                mRectTreeMapView.setEmptyData("暂无数据");
            }
        }

        @Override
        public void hideEmptyView() {
            // The text is cleared only while the view has no data, so existing rectangles are left
            // alone.
            if (mRectTreeMapView.isEmpty()) {
                mRectTreeMapView.setEmptyData("");
            }
        }
    }

    /**
     * Empty-state contract shared by both page holders; the pager detects it with instanceof
     * before calling.
     */
    interface IEmptyView {
        /**
         * 显示空数据
         */
        void onEmptyView();

        /**
         * 隐藏空数据
         */
        void hideEmptyView();
    }

}
