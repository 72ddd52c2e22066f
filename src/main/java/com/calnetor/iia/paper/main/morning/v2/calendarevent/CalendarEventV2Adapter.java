/*
 * Renders FutureCalendarCellViewBean rows in a LinearLayoutListView, choosing a layout and holder
 * for each cell type. getItemViewType gives each position its cell type code, using CONTENT when
 * the item is null. onCreateViewHolder inflates a header, content, bottom or empty layout for that
 * code, and onBindViewHolder fills the holder by the same code. Tapping a content row's stock name
 * opens the stock detail route with the row's ticker. MORE and FOLD_UP rows use the listener
 * passed to setMoreClickListener.
 */
package com.calnetor.iia.paper.main.morning.v2.calendarevent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.linearlayout.BaseLinearLayoutAdapter;
import com.calnetor.iia.module_common.view.linearlayout.LinearLayoutListView;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.morning.main.calendar.ECalendarCellType;
import com.calnetor.iia.paper.morning.main.calendar.FutureCalendarCellViewBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CalendarEventV2Adapter extends BaseLinearLayoutAdapter<FutureCalendarCellViewBean, LinearLayoutListView.LinearLayoutViewHolder> {

    /**
     * Attached only during binding, so setting it after the bottom rows are bound leaves them
     * without it until they are bound again.
     */
    private View.OnClickListener mOnClickListener;

    CalendarEventV2Adapter(Context context) {
        super(context);
    }

    void setMoreClickListener(View.OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }

    @Override
    public LinearLayoutListView.LinearLayoutViewHolder onCreateViewHolder(int position, ViewGroup viewGroup, int viewType) {

        View view;

        // HEADER has no holder of its own and falls through to ContentViewHolder. Binding a header
        // reads only mTvDate, so the header layout needs a tv_date view.
        if (viewType == ECalendarCellType.HEADER.getType()) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.paper_item_calendar_v2_header, viewGroup, false);
        }else if(viewType == ECalendarCellType.MORE.getType()){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.paper_item_calendar_v2_bottom, viewGroup, false);
            // MORE and FOLD_UP share one layout and differ only in the label. The holder
            // constructor sets that label once, at creation.
            return new BottomViewHolder(view, getContext().getString(R.string.paper_expand_more));
        }else if(viewType == ECalendarCellType.FOLD_UP.getType()){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.paper_item_calendar_v2_bottom, viewGroup, false);
            return new BottomViewHolder(view, getContext().getString(R.string.paper_fold_up_more));
        }else if(viewType == ECalendarCellType.EMPTY.getType() || viewType == ECalendarCellType.LOADING.getType()){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.paper_item_calendar_v2_empty, viewGroup, false);
            return new EmptyViewHolder(view);
        } else {
            // Any other type code, CONTENT included, gets the content layout.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.paper_item_calendar_v2_content, viewGroup, false);
        }
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LinearLayoutListView.LinearLayoutViewHolder holder, int position, int viewType) {

        if (viewType == ECalendarCellType.HEADER.getType()) {
            FutureCalendarCellViewBean item = getItem(position);
            if (item == null) {
                return;
            }
            FutureCalendarCellViewBean.ContentBean contentBean = item.getContentBean();
            // The header date is written only when it is non-empty. Otherwise the view keeps the
            // text it had from the layout.
            if (contentBean != null &&
                    !TextUtils.isEmpty(contentBean.getDateText())) {
                ((ContentViewHolder) holder).mTvDate.setText(contentBean.getDateText());
            }
        } else if (viewType == ECalendarCellType.CONTENT.getType()) {
            FutureCalendarCellViewBean item = getItem(position);
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            if (item == null || item.getContentBean() == null) {
                return;
            }
            FutureCalendarCellViewBean.ContentBean contentBean = item.getContentBean();
            if(contentBean != null){
                contentHolder.mTvDate.setText(contentBean.getDateText());
                contentHolder.mTvName.setText(contentBean.getStockName());
                contentHolder.mTvEvent.setText(contentBean.getEventName());
                // A click handler is attached on each bind. It captures this row's contentBean, so
                // the ticker sent to /stock/detail is the one bound at that time.
                RxJavaUtils.viewClick(contentHolder.mTvName, view -> {
                    // Passes the click to the GrowingIO VdsAgent before navigation starts.
                    VdsAgent.lambdaOnClick(view);
                    ARouter.getInstance().build("/stock/detail")
                            .withString("ticker", contentBean.getTicker())
                            .navigation();
                });

            }
        } else if(viewType == ECalendarCellType.LOADING.getType()){
            // The instanceof check avoids a ClassCastException if the holder was not created as an
            // EmptyViewHolder.
            if( holder instanceof  EmptyViewHolder){
                ((EmptyViewHolder)holder).mTvEmpty.setText(R.string.loading);
            }
        } else if(viewType == ECalendarCellType.EMPTY.getType()){
            if( holder instanceof  EmptyViewHolder){
                ((EmptyViewHolder)holder).mTvEmpty.setText(R.string.paper_calendar_empty_hint);
            }
        } else if(viewType == ECalendarCellType.MORE.getType() || viewType == ECalendarCellType.FOLD_UP.getType()){
            // When no listener is set, the bottom row still shows its label but gets no click
            // handler here.
            if(mOnClickListener != null && holder instanceof BottomViewHolder){
                RxJavaUtils.viewClick(((BottomViewHolder) holder).mTvBottom,mOnClickListener);
            }
        }

    }

    @Override
    protected int getItemViewType(int position) {
        // A null item maps to CONTENT, so it gets a ContentViewHolder. Binding then returns early
        // at the null check, and the row shows only the layout's default text.
        FutureCalendarCellViewBean item = getItem(position);
        if (item != null) {
            return item.getCellType().getType();
        } else {
            return ECalendarCellType.CONTENT.getType();
        }

    }

    /**
     * Bottom row holder whose label is fixed when it is created, not when it is bound.
     */
    static class BottomViewHolder extends LinearLayoutListView.LinearLayoutViewHolder {

        private TextView mTvBottom;

        BottomViewHolder(View view, String text) {
            super(view);
            mTvBottom = view.findViewById(R.id.tv_bottom);
            mTvBottom.setText(text);
        }
    }

    static class EmptyViewHolder extends LinearLayoutListView.LinearLayoutViewHolder {

        private TextView mTvEmpty;

        EmptyViewHolder(View view) {
            super(view);
            mTvEmpty = view.findViewById(R.id.tv_empty);
        }
    }

    /**
     * Used for both HEADER and CONTENT rows. A header binds only mTvDate, while a content row sets
     * all three views.
     */
    static class ContentViewHolder extends LinearLayoutListView.LinearLayoutViewHolder {

        private TextView mTvDate;
        private TextView mTvName;
        private TextView mTvEvent;

        ContentViewHolder(View view) {
            super(view);
            mTvDate = view.findViewById(R.id.tv_date);
            mTvName = view.findViewById(R.id.tv_name);
            mTvEvent = view.findViewById(R.id.tv_content);
        }
    }
}
