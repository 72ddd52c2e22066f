package com.calnetor.iia.module_common.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of an AutoFlowLayout: their count, each item and the view that shows it.
 */
public abstract class FlowAdapter<T> {

    private final List<T> mList;

    public FlowAdapter(List<T> list) {
        mList = list != null ? list : new ArrayList<>();
    }

    public int getCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public List<T> getList() {
        return mList;
    }

    public abstract View getView(int position);
}
