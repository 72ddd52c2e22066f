/*
 * Shows a list of reminder-setting blocks, each with a title, a right-hand label and value, and a
 * nested vertical list of setting cells. The adapter keeps its own list of RemindSettingBlockBean
 * items and gives one to each view holder by position. The holder fills the three text views and
 * passes the block's item list to a RemindSettingCellAdapter attached to its inner RecyclerView.
 * Each holder creates that cell adapter once and reuses it whenever it is bound again.
 */
package com.calnetor.irr.gongyong.modules.remind.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.remind.model.RemindSettingBlockBean;

import java.util.ArrayList;
import java.util.List;

public class RemindSettingBlockAdapter extends RecyclerView.Adapter<RemindSettingBlockAdapter.RemindSettingBlockViewHolder> {

    /**
     * Holds the adapter's own list of blocks; setDataList changes its contents in place and never
     * swaps the reference.
     */
    private List<RemindSettingBlockBean> mDataList = new ArrayList<>();

    public void setDataList(List<RemindSettingBlockBean> dataList) {
        // A null list is ignored, so the old rows stay on screen; an empty list clears the adapter.
        if (dataList != null) {
            mDataList.clear();
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it reach the screen only after the
     * caller notifies the adapter.
     */
    public List<RemindSettingBlockBean> getDataList() {
        return mDataList;
    }

    @NonNull
    @Override
    public RemindSettingBlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_remind_setting_block, parent, false);
        return new RemindSettingBlockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RemindSettingBlockViewHolder holder, int position) {
        holder.bindData(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }


    static class RemindSettingBlockViewHolder extends RecyclerView.ViewHolder {

        //<editor-fold defaultstate="collapsed" desc="变量">
        TextView mTvBlockTitle;
        TextView mTvRightValueLabel;
        TextView mTvRightValue;
        View mDividerLine;
        RecyclerView mItemRecyclerView;

        private RemindSettingCellAdapter mAdapter;
        //</editor-fold>

        RemindSettingBlockViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvBlockTitle = itemView.findViewById(R.id.tv_blockTitle);
            mTvRightValueLabel = itemView.findViewById(R.id.tv_rightValueLabel);
            mTvRightValue = itemView.findViewById(R.id.tv_rightValue);
            mDividerLine = itemView.findViewById(R.id.dividerLine);
            mItemRecyclerView = itemView.findViewById(R.id.itemRecyclerView);
        }

        public void bindData(RemindSettingBlockBean settingBlockBean) {
            if (settingBlockBean != null) {
                mTvBlockTitle.setText(settingBlockBean.getBlockTitle());
                mTvRightValueLabel.setText(settingBlockBean.getRightValueLabel());
                mTvRightValue.setText(settingBlockBean.getRightValue());
                // View holders are recycled, so the cell adapter and layout manager are created
                // only on a holder's first bind and reused on later binds; the cast relies on
                // bindData being the only code that sets this inner adapter.
                if (mItemRecyclerView.getAdapter() == null) {
                    mAdapter = new RemindSettingCellAdapter();
                    mItemRecyclerView.setAdapter(mAdapter);
                    mItemRecyclerView.setLayoutManager(new LinearLayoutManager(mItemRecyclerView.getContext()));
                } else {
                    mAdapter = (RemindSettingCellAdapter) mItemRecyclerView.getAdapter();
                }
                // The cell adapter ignores a null or empty list, so in that case the inner list
                // keeps the rows of the block last bound to this holder.
                mAdapter.setDataList(settingBlockBean.getItemDataList());
            }
        }
    }
}
