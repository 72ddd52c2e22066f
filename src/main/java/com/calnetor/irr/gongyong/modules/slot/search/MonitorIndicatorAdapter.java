/*
 * Flattens a map of category names to slot beans into one list, where each category String is
 * followed by its beans. Strings are shown as header rows (view type 0) and beans as title rows
 * (view type 1). Before flattening, each bean takes the indicators of the bean with the same slot
 * id in DataGroupManager.INSTANCE, when one exists. Tapping a bean row's right-hand view reports
 * the bean and its current adapter position to the listener set through setOnItemClickListener.
 */
package com.calnetor.irr.gongyong.modules.slot.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener<DataSlotBean> mOnItemClickListener;
    /**
     * Holds String headers and DataSlotBean rows. getItemViewType chooses the row layout from each
     * entry's runtime class.
     */
    private List<Object> mDataList = new ArrayList<>();

    /**
     * A null map leaves the list unchanged and sends no notification. An empty map clears the list
     * and notifies. Categories appear in HashMap iteration order, which is unspecified. For
     * example, {"A": [b1, b2]} becomes ["A", b1, b2], occupying positions 0 to 2.
     */
    public void setData(HashMap<String, List<DataSlotBean>> data) {
        if (data != null) {
            mDataList.clear();
            if (!data.isEmpty()) {
                for (Map.Entry<String, List<DataSlotBean>> entry : data.entrySet()) {
                    String category = entry.getKey();
                    List<DataSlotBean> list = entry.getValue();
                    for (DataSlotBean slotBean : list) {
                        long slotId = slotBean.getSlotId();
                        DataSlotBean slotById = DataGroupManager.INSTANCE.getSlotByID(slotId);
                        if (slotById != null) {
                            // Updates the caller's beans in place, so the passed map sees the new
                            // indicators too.
                            slotBean.setIndics(slotById.getIndics());
                        }
                    }
                    mDataList.add(category);
                    mDataList.addAll(list);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0://headerView
                return new SimpleHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_header, parent, false));
            case 1:
                return new SimpleStringViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_recycler_string, parent, false));
        }
        // Any other view type, such as the -1 from getItemViewType, gets no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Object itemObj = mDataList.get(position);
        if (itemObj == null) {
            return;
        }

        switch (getItemViewType(position)) {
            case 0://header
                if (holder instanceof SimpleHeaderViewHolder && itemObj instanceof String) {
                    ((SimpleHeaderViewHolder) holder).mContentText.setText((String) itemObj);
                }
                break;
            case 1:
                if (holder instanceof SimpleStringViewHolder && itemObj instanceof DataSlotBean) {
                    ((SimpleStringViewHolder) holder).mLeftText.setText(((DataSlotBean) itemObj).getTitle());
                    ((SimpleStringViewHolder) holder).mRightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClicked(v, (DataSlotBean) itemObj, holder.getAdapterPosition());
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object o = mDataList.get(position);
        if (o instanceof String) {
            return 0;
        }
        else if (o instanceof DataSlotBean){
            return 1;
        }
        // Entries that are neither headers nor beans get -1.
        return -1;
    }

    public void setOnItemClickListener(OnItemClickListener<DataSlotBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    static class SimpleStringViewHolder extends RecyclerView.ViewHolder {
        TextView mLeftText;
        TextView mRightText;

        SimpleStringViewHolder(View itemView) {
            super(itemView);
            mLeftText = (TextView) itemView.findViewById(R.id.leftText);
            mRightText = (TextView) itemView.findViewById(R.id.rightBtn);
        }
    }

    static class SimpleHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView mContentText;

        public SimpleHeaderViewHolder(View itemView) {
            super(itemView);
            mContentText = (TextView) itemView.findViewById(R.id.contentText);
        }

    }
}
