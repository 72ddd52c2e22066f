/*
 * Turns a list of FutureCalendarCellViewBean rows into views for a LinearLayoutListView.
 * getItemViewType reads each row's ECalendarCellType code, onCreateViewHolder picks a layout and
 * holder for that code, and onBindViewHolder fills the holder from the row's ContentBean. Header
 * and content rows share ContentViewHolder, empty and loading rows share EmptyViewHolder, and more
 * and fold-up rows share BottomViewHolder with different labels. The one listener set by
 * setMoreClickListener is shared by every more and fold-up button, and the owning card decides
 * from the button's label which way to go.
 */
package com.calnetor.iia.paper.morning.main.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.linearlayout.BaseLinearLayoutAdapter;
import com.calnetor.iia.module_common.view.linearlayout.LinearLayoutListView.LinearLayoutViewHolder;
import com.calnetor.iia.paper.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class FutureCalendarAdapter extends BaseLinearLayoutAdapter<FutureCalendarCellViewBean,LinearLayoutViewHolder> {
/**
 * Shared click handler for the more and fold-up buttons; while it is null, those buttons get no
 * handler at bind time.
 */
private View.OnClickListener mOnClickListener;

    public FutureCalendarAdapter(Context context) {
        super(context);
    }

    /**
     * Must be called before rows are bound, because the listener is only attached inside
     * onBindViewHolder.
     */
    void setMoreClickListener(View.OnClickListener onClickListener){
        mOnClickListener = onClickListener;
    }

    @Override
    public LinearLayoutViewHolder onCreateViewHolder(int position, ViewGroup parent, int viewType) {
        // Header rows use their own layout but reuse ContentViewHolder; only its date view is set
        // when binding.
        if (viewType == ECalendarCellType.HEADER.getType()){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paper_item_calendar_header, parent, false);
            return new ContentViewHolder(view);
        }else if (viewType == ECalendarCellType.MORE.getType()){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paper_item_calendar_bottom, parent, false);
            // The label is fixed when the holder is created, and the card later compares this
            // label to tell an expand click from a fold-up click.
            return new BottomViewHolder(view,getContext().getString(R.string.paper_expand_more));
        }else if (viewType == ECalendarCellType.FOLD_UP.getType()){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paper_item_calendar_bottom, parent, false);
            return new BottomViewHolder(view,getContext().getString(R.string.paper_fold_up_more));
        }else if (viewType == ECalendarCellType.EMPTY.getType() || viewType == ECalendarCellType.LOADING.getType()){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paper_item_calendar_empty, parent, false);
            return new EmptyViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paper_item_calendar_content, parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(LinearLayoutViewHolder holder, int position, int viewType) {
        if (viewType == ECalendarCellType.HEADER.getType()) {
            FutureCalendarCellViewBean headerBean = getItem(position);
            if (headerBean != null) {
                FutureCalendarCellViewBean.ContentBean contentBean = headerBean.getContentBean();
                // A header with no ContentBean or an empty date text leaves the date view
                // untouched, so no date range is set.
                if (contentBean != null && !TextUtils.isEmpty(contentBean.getDateText())){
                    ((ContentViewHolder) holder).mTvDate.setText(contentBean.getDateText());
                }
            }
        }else if (viewType == ECalendarCellType.CONTENT.getType()) {
            FutureCalendarCellViewBean contentBean = getItem(position);
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            if (contentBean != null && contentBean.getContentBean() != null){
                FutureCalendarCellViewBean.ContentBean cellContent = contentBean.getContentBean();
                if (cellContent != null){
                    viewHolder.mTvDate.setText(cellContent.getDateText());
                    viewHolder.mTvName.setText(cellContent.getStockName());
                    viewHolder.mTvEvent.setText(cellContent.getEventName());
                    // Tapping the stock name opens the stock detail route, passing this row's
                    // ticker under the key ticker.
                    RxJavaUtils.viewClick(viewHolder.mTvName,view -> {
                        VdsAgent.lambdaOnClick(view);
                        ARouter.getInstance().build("/stock/detail")
                                .withString("ticker", cellContent.getTicker())
                                .navigation();
                    });
                }
            }
        } else if (viewType == ECalendarCellType.LOADING.getType()) {
            // The instanceof check guards the cast to EmptyViewHolder, which onCreateViewHolder
            // returns for both the loading and empty codes.
            if (holder instanceof EmptyViewHolder) {
                ((EmptyViewHolder) holder).mTvEmpty.setText(R.string.loading);
            }
        }else if (viewType == ECalendarCellType.EMPTY.getType()){
            if (holder instanceof  EmptyViewHolder){
                ((EmptyViewHolder)holder).mTvEmpty.setText(R.string.paper_calendar_empty_hint);
            }
        }else if (viewType == ECalendarCellType.MORE.getType() || viewType == ECalendarCellType.FOLD_UP.getType()){
            // Binds the shared listener to the button's text view, so the click handler receives
            // that TextView and can read its label.
            if (mOnClickListener != null && holder instanceof  BottomViewHolder){
                RxJavaUtils.viewClick(((BottomViewHolder)holder).mTvBottom,mOnClickListener);
            }
        }
    }

    @Override
    protected int getItemViewType(int position) {
        // A null item maps to CONTENT, and the CONTENT branch of onBindViewHolder then binds
        // nothing because its bean is null.
        FutureCalendarCellViewBean bean = getItem(position);
        if (bean != null) {
            return bean.getCellType().getType();
        } else {
            return ECalendarCellType.CONTENT.getType();
        }
    }
    static class BottomViewHolder extends LinearLayoutViewHolder{
        private TextView  mTvBottom;
        BottomViewHolder(View view,String text) {
            super(view);
            mTvBottom = view.findViewById(R.id.tv_bottom);
            mTvBottom.setText(text);
        }
    }

    static class EmptyViewHolder extends LinearLayoutViewHolder{
        private TextView mTvEmpty;

        EmptyViewHolder(View view) {
            super(view);
            mTvEmpty = view.findViewById(R.id.tv_empty);
        }
    }

    static class ContentViewHolder extends LinearLayoutViewHolder{
        private TextView mTvDate,mTvName,mTvEvent;
        ContentViewHolder(View view) {
            super(view);
            mTvDate = view.findViewById(R.id.tv_date);
            mTvName = view.findViewById(R.id.tv_name);
            mTvEvent = view.findViewById(R.id.tv_content);
        }
    }
}
