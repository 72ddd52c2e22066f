package com.calnetor.iia.search.common.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of LinearLayoutListView: holds the items and makes one view per item; the list view
 * asks for every row when the adapter is set on it.
 */
public abstract class LinearLayoutBaseAdapter<T> {

    private final Context mContext;
    protected final List<T> mList = new ArrayList<>();

    public LinearLayoutBaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setList(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    public int getCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public abstract View getView(int position, T obj);
}
