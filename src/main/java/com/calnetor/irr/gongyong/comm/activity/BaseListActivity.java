/*
 * ListView-backed list base activity. Subclasses create row views and holders and bind each row by
 * its position, and the inner Adapter connects these hooks to ArrayListAdapter. setList posts the
 * data change onto the list's message queue, so calling getList right after setList can still
 * return the old data. Failures hide the list, no-data failures also pass null to the adapter, and
 * a later non-empty setList shows the list again.
 */
package com.calnetor.irr.gongyong.comm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.comm.view.inter.IListView;
import com.calnetor.irr.gongyong.comm.view.inter.IReadyView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * Activity的列表基类
 */
@Deprecated
public abstract class BaseListActivity<T, M> extends BaseNetStateActivity
        implements IListView<T>, IReadyView {
    protected ListView mListView;
    protected Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = (ListView) findViewById(R.id.lv_list);
        // Without lv_list no adapter is created, so setList, refreshCell and notifyDataSetChanged
        // do nothing and getList returns null.
        if (mListView != null) {
            mAdapter = new Adapter(this);
            mListView.setAdapter(mAdapter);
        }
    }

    protected abstract M createHolder(View convertView);

    protected abstract View createHolderView();

    /**
     * Binding goes by position, not by item, so the subclass looks up the item itself.
     */
    protected abstract void setHolderContent(int position, View converView, M holder, ViewGroup parent);

    /**
     * @return true 开始加载，false不加载
     */
    @Override
    public boolean isReady() {
        return isResuming();
    }

    @Override
    public void setList(List<T> list) {
        if (mAdapter != null) {
            // 通过mListView.post异步设置数据
            mListView.post(() -> mAdapter.setList(list));
        }
        // Null or empty input leaves visibility unchanged.
        if (mListView != null && list != null && !list.isEmpty()) {
            mListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mListView, View.VISIBLE);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public List<T> getList() {
        if (mAdapter != null) {
            return mAdapter.getList();
        }
        return null;
    }

    @Override
    public void onNetFail(Throwable throwable) {
        super.onNetFail(throwable);
        if (mListView != null) {
            mListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mListView, View.GONE);
        }
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        // Hands null to the adapter through the same posted path, so the data change lands after
        // the list has already been hidden.
        setList(null);
        if (mListView != null) {
            mListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mListView, View.GONE);
        }
    }

    @Override
    public void refreshCell(int position) {
        if (mAdapter != null) {
            // The adapter gets the ListView itself, so it can update the row for that position.
            mAdapter.updateItem(position, mListView);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (mListView != null) {
            // Jumps straight to the row without smooth scrolling.
            mListView.setSelection(position);
        }

    }

    /**
     * top is the pixel offset of that row from the list's top edge.
     */
    public void setSelectionFromTop(int position,int top){
        if (mListView != null) {
            mListView.setSelectionFromTop(position, top);
        }
    }

    class Adapter extends ArrayListAdapter<T, M> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        protected void getView(int pos, View converView, M holder, ViewGroup parent) {
            setHolderContent(pos, converView, holder, parent);
        }

        @Override
        protected View getConvertView(ViewGroup parent) {
            return createHolderView();
        }

        @Override
        protected M holderChildView(View converView) {
            return createHolder(converView);
        }
    }
}
