package com.calnetor.irr.gongyong.comm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of beans with the view-holder pattern: a subclass inflates a row
 * (getConvertView), makes its holder once per row (holderChildView; kept as the row's tag) and
 * binds a position to a recycled row (getView with the holder).
 *
 * @param <BEAN>   the row's bean
 * @param <HOLDER> the row's view holder
 */
public abstract class BaseListAdapter<BEAN, HOLDER> extends BaseAdapter {

    protected Context mContext;
    protected List<BEAN> mList = new ArrayList<>();

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    /** Shows the given rows (null shows none) and redraws the list. */
    public void setList(List<BEAN> list) {
        mList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<BEAN> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public BEAN getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        HOLDER holder;
        if (convertView == null) {
            convertView = getConvertView();
            holder = holderChildView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HOLDER) convertView.getTag();
        }
        getView(position, convertView, holder, parent);
        return convertView;
    }

    protected abstract void getView(int position, View convertView, HOLDER holder, ViewGroup parent);

    protected abstract View getConvertView();

    protected abstract HOLDER holderChildView(View convertView);
}
