/*
 * ListView-based base fragment. It finds the list by R.id.lv_list in the inflated layout and
 * attaches an inner adapter. That adapter hands row-view creation, holder creation and row binding
 * to three abstract methods. setList posts new data to the adapter and shows the list when the
 * data is non-empty. Network and no-data failures hide the list.
 */
package com.calnetor.irr.gongyong.comm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.comm.view.inter.IListView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * ListView展示的 Fragment
 *
 * @param <T> cell展示的数据
 * @param <M> cell的holder
 */
@Deprecated
public abstract class BaseListFragment<T, M> extends BaseNetStateFragment implements IListView<T> {
    protected ListView mListView;
    protected Adapter mAdapter;

    @Override
    public void setList(final List<T> list) {
        if (mAdapter != null && mListView != null) {
            // The adapter update is posted to the list's message queue, so it happens after this
            // call returns. Without a list view there is no queue to post to, so it is skipped.
            mListView.post(() -> mAdapter.setList(list));
        }
        if (mListView != null) {
            // Only a non-empty list makes the view visible. A null or empty list leaves visibility
            // unchanged, and hiding is left to the failure handlers.
            if (list != null && !list.isEmpty()) {
                mListView.setVisibility(android.view.View.VISIBLE);
                // Reports the visibility change to the GrowingIO tracking agent.
                VdsAgent.onSetViewVisibility(mListView, android.view.View.VISIBLE);
            }
        }
    }

    @Override
    public List<T> getList() {
        if (mAdapter != null)
            return mAdapter.getList();
        // Null while no adapter exists, which is before onCreateView has run.
        return null;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (mListView != null)
            mListView.setSelection(position);
    }

    protected void notifyItemChanged(int position) {
        // Positions at or past the adapter's count are ignored.
        if (mAdapter != null && position < mAdapter.getCount()) {
            mAdapter.updateItem(position, mListView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            mListView = (ListView) view.findViewById(R.id.lv_list);
        }
        // The adapter survives view recreation. Only the ListView reference is refreshed, and it
        // is bound to the same adapter so the existing data is kept.
        if (mAdapter == null) {
            mAdapter = new Adapter(getActivity());
        }
        if (mListView != null) {
            mListView.setAdapter(mAdapter);
        }
        return view;
    }

    @Override
    public void onNetFail(Throwable throwable) {
        super.onNetFail(throwable);
        if (mListView != null) {
            mListView.setVisibility(android.view.View.GONE);
            VdsAgent.onSetViewVisibility(mListView, android.view.View.GONE);
        }
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        // Unlike onNetFail, the no-data case also passes null to setList. That posts null to the
        // adapter and leaves visibility to the lines below.
        setList(null);
        if (mListView != null) {
            mListView.setVisibility(android.view.View.GONE);
            VdsAgent.onSetViewVisibility(mListView, android.view.View.GONE);
        }
    }

    @Override
    public void refreshCell(int position) {
        if (mAdapter != null) {
            mAdapter.updateItem(position, mListView);
        }
    }

    /**
     * Inner, non-static adapter that plugs ArrayListAdapter's holder pattern into the fragment.
     * getConvertView, holderChildView and getView each forward to the fragment's matching abstract
     * method.
     */
    class Adapter extends ArrayListAdapter<T, M> {

        public Adapter(Context mContext) {
            super(mContext);
        }

        @Override
        protected void getView(int position, View convertView, M holder, ViewGroup parent) {
            setHolderContent(position, convertView, holder, parent);
        }

        @Override
        protected View getConvertView(ViewGroup parent) {
            return createHolderView();
        }

        @Override
        protected M holderChildView(View convertView) {
            return createHolder(convertView);
        }

    }

    protected abstract M createHolder(View convertView);

    protected abstract View createHolderView();

    /**
     * Binds row content from the holder that the adapter passes to getView for this position.
     */
    protected abstract void setHolderContent(int position, View convertView, M holder, ViewGroup parent);
}
