package com.calnetor.iia.module_common.base.adapter;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;

import java.util.List;

/**
 * A recycler adapter over a list of beans: one row per bean; setList replaces the list and
 * redraws.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder<T>> {

    private List<T> mList;

    public List<T> getList() {
        return mList;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
