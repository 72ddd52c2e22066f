/*
 * Picks a layout and a holder for each row of the announcement event lists from the row's
 * ECellType number. createItemView and createItemHolder switch on that same number and must agree
 * case for case. Types 0 and 6 share the title layout but get TitleHolder and PaperTitleHolder.
 * Types 3 and 5 share the trigger layout but get TriggerHolder and MeetingHolder. The tab position
 * from setSegmentPosition is passed to each TitleHolder as it binds.
 */
package com.calnetor.iia.announce.event.common.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.bean.CellBean;
import com.calnetor.iia.announce.event.common.event.holder.DateHolder;
import com.calnetor.iia.announce.event.common.event.holder.EventHolder;
import com.calnetor.iia.announce.event.common.event.holder.TitleHolder;
import com.calnetor.iia.announce.event.common.event.holder.paper.MeetingHolder;
import com.calnetor.iia.announce.event.common.event.holder.paper.PaperTitleHolder;
import com.calnetor.iia.announce.event.common.event.holder.paper.SuspensionHolder;
import com.calnetor.iia.announce.event.common.event.holder.paper.TriggerHolder;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;

import java.util.List;

/**
 * Recycler wrapper of the announcement event lists (event collection, data list and the morning
 * paper's announcement cards); each CellBean's cell type (ECellType) picks the layout and the
 * holder. Event cells use the first version of the event items.
 */
public class RvWrapper extends BaseMoreRecyclerWrapper<CellBean> {
    /**
     * Starts at 0 and is read on each bind. setSegmentPosition does not rebind rows, so title rows
     * already shown keep the old value until they are bound again.
     */
    private int mSegmentPosition = 0;
    /**
     * Module and page ids are passed only to EventHolder.
     */
    private int mModuleId;
    private int mPageId;

    public RvWrapper(Context context, View rootView, EThemeColor color, int moduleId, int pageId) {
        super(context, rootView, color);
        mModuleId = moduleId;
        mPageId = pageId;
    }

    /**
     * Same as the constructor above, but also passes the view model to the base wrapper.
     */
    public RvWrapper(Context context, View rootView, EThemeColor color, BasePageViewModel<CellBean> viewModel, int moduleId, int pageId) {
        super(context, rootView, color, viewModel);
        mModuleId = moduleId;
        mPageId = pageId;
    }

    /*
     * 设置当前tab的位置
     */
    public void setSegmentPosition(int position) {
        mSegmentPosition = position;
    }

    @Override
    protected int getItemViewType(int position, CellBean bean) {
        // The view type is the ECellType's number, so a new cell type needs a matching case in
        // both switches below.
        return bean.getCellType().getType();
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        // Example: a DATE_CELL bean gives type 2, which inflates the date layout here and creates
        // a DateHolder below. Layouts are inflated with attachToRoot false because the recycler
        // attaches the row itself.
        switch (viewType) {
            case 1:
                return LayoutInflater.from(context).inflate(R.layout.announce_event_item_event_events, parent, false);
            case 6:
            case 0:
                return LayoutInflater.from(context).inflate(R.layout.announce_event_item_event_title, parent, false);
            case 2:
                return LayoutInflater.from(context).inflate(R.layout.announce_event_item_event_date, parent, false);
            case 3:
            case 5:
                return LayoutInflater.from(context).inflate(R.layout.announce_event_item_event_trigger, parent, false);
            case 4:
                return LayoutInflater.from(context).inflate(R.layout.announce_event_item_event_suspension, parent, false);
            default:
        }
        // Any view type not listed above returns null.
        return null;
    }

    @Override
    protected BaseHolder<CellBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
        switch (viewType) {
            case 1:
                // Of the holders built here, only EventHolder gets the theme colour and the ids,
                // and only PaperTitleHolder also gets the theme colour.
                return new EventHolder(context, itemView, mThemeColor, mModuleId, mPageId);
            case 2:
                return new DateHolder(context, itemView);
            case 3:
                return new TriggerHolder(context, itemView);
            case 0:
                return new TitleHolder(context, itemView);
            case 4:
                return new SuspensionHolder(context, itemView);
            case 5:
                return new MeetingHolder(context, itemView);
            case 6:
                return new PaperTitleHolder(context, itemView, mThemeColor);
            default:
        }
        return null;
    }

    @Override
    protected void viewholderBinded(BaseRecyclerHolder<CellBean> holder, int position, List<Object> array) {
        // The base binding runs first, then a title row gets the current segment position.
        super.viewholderBinded(holder, position, array);
        if (holder.getHolder() instanceof TitleHolder) {
            ((TitleHolder) holder.getHolder()).setSegmentPosition(mSegmentPosition);
        }
    }
}
