/*
 * Holds the items and builds the rows of a LinearLayoutListView. bindRows runs when the adapter is
 * set on that view. For each item it asks the subclass for a holder of the item's view type, binds
 * it, and adds its view in item order.
 */
package com.calnetor.iia.module_common.view.linearlayout;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes and fills the rows of a LinearLayoutListView: one holder per item, of the item's view type.
 */
public abstract class BaseLinearLayoutAdapter<T, VH extends LinearLayoutListView.LinearLayoutViewHolder> {

    private final Context mContext;
    protected List<T> mList = new ArrayList<>();

    public BaseLinearLayoutAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setList(List<T> list) {
        // A null list is stored as an empty one, so getCount and getItem never see null. Setting a
        // list does not rebuild rows; only a later bindRows does.
        mList = list != null ? list : new ArrayList<>();
    }

    public List<T> getList() {
        return mList;
    }

    public int getCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    protected int getItemViewType(int position) {
        return 0;
    }

    public abstract VH onCreateViewHolder(int position, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position, int viewType);

    void bindRows(ViewGroup parent) {
        for (int i = 0; i < getCount(); i++) {
            int viewType = getItemViewType(i);
            VH holder = onCreateViewHolder(i, parent, viewType);
            // A null holder skips that item, so the item gets no row.
            if (holder == null) {
                continue;
            }
            onBindViewHolder(holder, i, viewType);
            parent.addView(holder.itemView);
        }
    }
}
