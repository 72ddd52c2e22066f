package com.calnetor.iia.module_common.view.draglistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A list adapter over a list of beans with a view holder M per row: getConvertView makes a row,
 * holderChildView its holder, and getView(position, row, holder, parent) fills it. updateItem
 * redraws one row that is on screen.
 */
public abstract class ArrayListAdapter<T, M> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;

    public ArrayListAdapter(Context context) {
        mContext = context;
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void remove(T item) {
        if (mList != null) {
            mList.remove(item);
        }
    }

    public void add(int position, T item) {
        if (mList != null) {
            mList.add(position, item);
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        M holder;
        if (convertView == null) {
            convertView = getConvertView(parent);
            holder = holderChildView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (M) convertView.getTag();
        }
        getView(position, convertView, holder, parent);
        return convertView;
    }

    /** Redraws the row of the position, if the list shows it now. */
    public void updateItem(int position, ListView listView) {
        if (listView == null) {
            return;
        }
        int index = position - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount();
        if (index >= 0 && index < listView.getChildCount()) {
            getView(position, listView.getChildAt(index), listView);
        }
    }

    protected abstract void getView(int position, View convertView, M holder, ViewGroup parent);

    protected abstract View getConvertView(ViewGroup parent);

    protected abstract M holderChildView(View convertView);
}
