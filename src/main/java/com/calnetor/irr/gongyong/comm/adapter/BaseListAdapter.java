package com.calnetor.irr.gongyong.comm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of beans with a view holder M per row: getConvertView makes a row,
 * holderChildView its holder (kept in the row's tag), and getView(position, row, holder, parent)
 * fills it. setList shows a new list.
 */
public abstract class BaseListAdapter<T, M> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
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
            convertView = getConvertView();
            holder = holderChildView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (M) convertView.getTag();
        }
        getView(position, convertView, holder, parent);
        return convertView;
    }

    protected abstract void getView(int position, View convertView, M holder, ViewGroup parent);

    protected abstract View getConvertView();

    protected abstract M holderChildView(View convertView);
}
