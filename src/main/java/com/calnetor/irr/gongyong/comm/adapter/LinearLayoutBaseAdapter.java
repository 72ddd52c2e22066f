package com.calnetor.irr.gongyong.comm.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Adapter of gongyong's LinearLayoutListView: it holds the list and makes one view per item;
 * the list view asks for every row when the adapter is set on it.
 */
public abstract class LinearLayoutBaseAdapter<T> {

    protected Context mContext;
    protected List<T> mList;

    public LinearLayoutBaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        mList = list;
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    public abstract View getView(int position, T obj);
}
