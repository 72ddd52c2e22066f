/*
 * Shows a list of indicator cells, each with a name, a value and optional icons taken from an
 * IndicItemBean. When the Context passed in implements OnRecyclerViewClickListener, it also serves
 * as the click host, and every cell's container forwards its clicks to it. The second constructor
 * can turn off the default cell padding; each cell then gets a fixed 140dp width and only a 10dp
 * right padding.
 */
package com.calnetor.irr.gongyong.modules.slot.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.slot.model.bean.IndicItemBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class SlotBaseInfoAdapter extends RecyclerView.Adapter<SlotBaseInfoAdapter.SlotItemViewHolder> {
    private List<IndicItemBean> mDataList;
    /**
     * Null when the Context does not implement the interface, and then no click listeners are
     * attached.
     */
    private OnRecyclerViewClickListener mHost;
    private boolean mNeedCellPadding = true;

    public SlotBaseInfoAdapter(Context context) {
        if (context instanceof OnRecyclerViewClickListener) {
            mHost = (OnRecyclerViewClickListener) context;
        }
        mDataList = new ArrayList<>();
    }

    public SlotBaseInfoAdapter(Context context, boolean needCellPadding) {
        this(context);
        mNeedCellPadding = needCellPadding;
    }

    public interface OnRecyclerViewClickListener {
        /**
         * Receives the tapped container view, not a position.
         */
        void onRecyclerViewClick(View v);
    }

    public void setDataList(List<IndicItemBean> dataList) {
        // Null or empty input is ignored, so the previous items stay; otherwise the items are
        // copied into the adapter's own list.
        if (dataList == null || dataList.isEmpty()) return;
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SlotItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slot_base_info_layout, parent, false);
        SlotItemViewHolder viewHolder = new SlotItemViewHolder(root);
        if (mHost != null) {
            viewHolder.mItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mHost.onRecyclerViewClick(v);
                }
            });
        }

        if (!mNeedCellPadding) {
            int padding = ScreenUtils.dp2px(10);
            // Replaces all the padding from the layout with just 10dp on the right.
            root.setPadding(0, 0, padding, 0);

            ViewGroup.LayoutParams params = root.getLayoutParams();
            // The width change applies only when the inflated view came with layout params.
            if (params != null) {
                params.width = ScreenUtils.dp2px(140);
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SlotItemViewHolder holder, int position) {
        IndicItemBean itemBean = mDataList.get(position);
        if (itemBean != null) {
            holder.setContentInfo(itemBean);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class SlotItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTvItemName;
        TextView mTvItemValue;
        LinearLayout mItemContainer;

        SlotItemViewHolder(View itemView) {
            super(itemView);
            mTvItemName = itemView.findViewById(R.id.tv_itemName);
            mTvItemValue = itemView.findViewById(R.id.tv_itemValue);
            mItemContainer = itemView.findViewById(R.id.itemContainer);
        }

        void setContentInfo(IndicItemBean itemBean) {
            mTvItemName.setText(itemBean.getIndicName());
            // setCompoundDrawables draws each icon with the bounds it already has; it sets no size
            // of its own.
            mTvItemName.setCompoundDrawables(itemBean.getTitleDraw(), null, null, null);
            mTvItemValue.setText(itemBean.getValue());
            mTvItemValue.setCompoundDrawables(null, null, itemBean.getChangeDraw(), null);
        }
    }
}
