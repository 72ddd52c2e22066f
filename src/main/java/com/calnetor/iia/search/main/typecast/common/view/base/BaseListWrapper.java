/*
 * Fills a LinearLayoutListView from a list. setList keeps the list, creates a single adapter the
 * first time, hands the list to it and sets the adapter on the view again. For each item, the
 * adapter asks the subclass for a holder through createItemHolder, binds the item and sets the
 * row's bottom divider. refreshCell, scrollToPosition and notifyDataSetChanged have empty bodies
 * here.
 */
package com.calnetor.iia.search.main.typecast.common.view.base;

import android.content.Context;
import android.view.View;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.view.IListView;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.adapter.LinearLayoutBaseAdapter;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * desc: 代表一组具备相同事件 相同视图 相同数据的列表的List, 会用到包装了一个listView 的布局，比如LinearLayoutListView ...等
 */

public abstract class BaseListWrapper<DATA> implements IListView<DATA> {

    protected Context mContext;
    protected LinearLayoutListView mLlBody;
    protected List<DATA> mList;
    /**
     * Created on the first setList that has a non-null body and reused after that. Rows read mList
     * from the outer wrapper.
     */
    private ListViewAdapter mAdapter;

    public BaseListWrapper(Context context, LinearLayoutListView llBody) {
        this.mContext = context;
        this.mLlBody = llBody;
    }

    public List<DATA> getList() {
        return mList;
    }

    /**
     * Keeps the list (the rows read it to hide the last divider) and hands it to the adapter.
     */
    @Override
    public void setList(List<DATA> mList) {
        this.mList = mList;
        if (mLlBody != null) {
            if (mAdapter == null) {
                mAdapter = new ListViewAdapter(mLlBody.getContext());
            }
            mAdapter.setList(mList);
            // Set again on every call, so the view rebuilds its rows from the new list.
            mLlBody.setAdapter(mAdapter);
        }
    }

    protected abstract BaseHolder<DATA> createItemHolder(int position, DATA data);

    public void refreshCell(int position) {
    }

    public void scrollToPosition(int position) {
    }

    public void notifyDataSetChanged() {

    }

    class ListViewAdapter extends LinearLayoutBaseAdapter<DATA> {

        ListViewAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, DATA data) {
            // A null item yields a null view and no holder is made.
            if (data != null) {
                // A new holder is made for every row that getView builds.
                BaseHolder<DATA> hold = createItemHolder(position, data);
                hold.setBean(data);
                // Rows whose layout has no view with this id keep whatever the holder set. For a
                // list of 3 items, positions 0 and 1 show the divider and position 2 hides it.
                if(hold.getLayoutView().findViewById(R.id.v_bottom_line) !=null) {
                    View bottomLine = hold.getLayoutView().findViewById(R.id.v_bottom_line);
                    // 最后一项不显示底部分割线
                    int visibility = mList.size()-1 == position ? View.GONE : View.VISIBLE;
                    bottomLine.setVisibility(visibility);
                    VdsAgent.onSetViewVisibility(bottomLine, visibility);
                }
                return hold.getLayoutView();
            }

            return null;
        }
    }
}
