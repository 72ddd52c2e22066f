/*
 * Shows a filter popup's options as rows, each a ComparingFilterViewHolder built with the list's
 * selection mode. A row reports each tick change to the listener made in createItemHolder. In
 * single selection, that listener unticks every other bean of the list and redraws it. It then
 * passes the change on to the listener set from outside, if any.
 */
package com.calnetor.iia.stockmarket.stockcompare.compare.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.KeyValueBean;

import java.util.List;

/**
 * The list of a filter popup. In single selection a ticked row clears the others.
 */
class ComparingFilterRecyclerView extends BaseRecyclerWrapper<KeyValueBean> {

    private final boolean mIsMultipleSelection;
    /**
     * May stay null, and then a tick only changes the beans.
     */
    private ComparingFilterViewHolder.OnSelectionChangedListener mSelectionChangedListener;

    ComparingFilterRecyclerView(Context context, View contentView, boolean isMultipleSelection) {
        super(context, contentView, EThemeColor.DARK);
        mIsMultipleSelection = isMultipleSelection;
    }

    void setSelectionChangedListener(ComparingFilterViewHolder.OnSelectionChangedListener listener) {
        mSelectionChangedListener = listener;
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int type) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stockmarket_item_comparing_filter, parent, false);
    }

    @Override
    protected BaseHolder<KeyValueBean> createItemHolder(Context context, View convertView, int type, RecyclerView.ViewHolder holder) {
        ComparingFilterViewHolder viewHolder = new ComparingFilterViewHolder(context, convertView, mIsMultipleSelection);
        // Beans are compared by reference, so only the tapped object stays ticked.
        viewHolder.setSelectionChangedListener((bean, isSelected) -> {
            // An untick in single mode clears nothing else, so the list may end with no ticked
            // row.
            if (!mIsMultipleSelection && isSelected) {
                List<KeyValueBean> list = getList();
                for (KeyValueBean other : list) {
                    if (other != bean) {
                        other.setSelected(false);
                    }
                }
                // Redraws every row so rows whose bean was just cleared lose their tick.
                notifyDataSetChanged();
            }
            // Called after the others are cleared, so the listener sees the final selection.
            if (mSelectionChangedListener != null) {
                mSelectionChangedListener.selectionChanged(bean, isSelected);
            }
        });
        return viewHolder;
    }
}
