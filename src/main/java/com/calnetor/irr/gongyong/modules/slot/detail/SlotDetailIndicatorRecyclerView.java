/*
 * Supplies three kinds of row to a RecyclerView wrapper. The view type comes from each bean's
 * index: 0 for the header, 1 for the main indicator and 2 for the rest, and each type gets its own
 * layout and holder. Only type 2 holders receive the item and checkbox listeners. These setters
 * must be called before those holders are created, because a holder keeps the listener it was
 * given at creation.
 */
package com.calnetor.irr.gongyong.modules.slot.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.comm.view.recyclerview.BaseListRecyclerView;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.common.MultiTextViewHolder;

/**
 * 指标项目 RecycleView，
 */

public class SlotDetailIndicatorRecyclerView extends BaseListRecyclerView<BaseCellBean> {

    private OnItemClickListener<BaseCellBean> mOnItemClickListener;
    private OnItemClickListener<BaseCellBean> mOnCheckBoxClickListener;

    public SlotDetailIndicatorRecyclerView(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener<BaseCellBean> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnCheckBoxClickListener(OnItemClickListener<BaseCellBean> listener) {
        mOnCheckBoxClickListener = listener;
    }

    @Override
    protected View createItemView(Context mContext, ViewGroup parent, int viewType) {
        // Returns null for an unknown type. getHolderViewType only produces 0 to 2, so that path
        // is not reached through it.
        switch (viewType) {
            case 0:
                return LayoutInflater.from(mContext).inflate(R.layout.item_slot_indicator_header, parent, false);
            case 1:
                return LayoutInflater.from(mContext).inflate(R.layout.item_slot_main_indicator, parent, false);
            case 2:
                return LayoutInflater.from(mContext).inflate(R.layout.item_slot_simple_indicator, parent, false);
        }
        return null;
    }

    @Override
    protected BaseHolder createItemHolder(Context mContext, View view, int viewType, RecyclerView.ViewHolder holder) {
        // Type 1 holders get no listeners, so taps on the main indicator row are not forwarded.
        // Unknown types fall back to a plain SlotDetailIndicatorHolder.
        switch (viewType) {
            case 0 :
                return new MultiTextViewHolder(mContext, view);
            case 1:
                return new SlotDetailIndicatorHolder(mContext, view);
            case 2:
                SlotDetailIndicatorHolder mHolder = new SlotDetailIndicatorHolder(mContext, view);
                mHolder.setOnItemClickListener(mOnItemClickListener);
                mHolder.setOnCheckBoxClickListener(mOnCheckBoxClickListener);
                return mHolder;
        }
        return new SlotDetailIndicatorHolder(mContext, view);
    }

    @Override
    protected int getHolderViewType(int position) {
        // A null bean, and any index other than 0 or 1, maps to type 2. For example, indexes 0, 1
        // and 5 give types 0, 1 and 2.
        BaseCellBean mBean = getList().get(position);
        if (mBean != null) {
            int mIndex = mBean.getIndex();
            if (mIndex == 0) {
                return 0;
            } else if (mIndex == 1) {
                return 1;
            } else {
                return 2;
            }
        }
        return 2;
    }
}
