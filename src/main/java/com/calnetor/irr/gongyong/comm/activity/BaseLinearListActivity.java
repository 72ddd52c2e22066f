/*
 * List base activity that draws rows into a LinearLayoutListView, with no view recycling.
 * Subclasses supply a fresh row view, its holder and the binding for each item. Each setList call
 * replaces the adapter's data and sets the adapter on the view again, and refreshCell builds a
 * single row again. Network and no-data failures hide the list, a later non-empty setList shows it
 * again, and isReady allows loading only while the activity is resumed.
 */
package com.calnetor.irr.gongyong.comm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.LinearLayoutBaseAdapter;
import com.calnetor.irr.gongyong.comm.view.LinearLayoutListView;
import com.calnetor.irr.gongyong.comm.view.inter.IListView;
import com.calnetor.irr.gongyong.comm.view.inter.IReadyView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * Activity的列表基类
 */
@Deprecated
public abstract class BaseLinearListActivity<T, M> extends BaseNetStateActivity
        implements IListView<T>, IReadyView {
    protected LinearLayoutListView mLinearListView;
    protected Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLinearListView = (LinearLayoutListView) findViewById(R.id.lv_list);
        // Created even if lv_list is absent, so setList and getList still work on the adapter
        // alone.
        mAdapter = new Adapter(this);
    }

    protected abstract M createHolder(View convertView);

    protected abstract View createHolderView();

    protected abstract void setHolderContent(T t, View converView, M holder, ViewGroup parent);

    @Override
    public void setList(List<T> list) {
        if (mAdapter != null) {
            mAdapter.setList(list);
            if (mLinearListView != null) {
                // The adapter is set on the view again every time, after its list has been
                // replaced.
                mLinearListView.setAdapter(mAdapter);
            }
        }
        // A null or empty list leaves visibility as it was. Only the failure callbacks hide the
        // list.
        if (mLinearListView != null && list != null && !list.isEmpty()) {
            mLinearListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLinearListView, View.VISIBLE);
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
    public void scrollToPosition(int position) {

    }

    @Override
    public void onNetFail(Throwable throwable) {
        super.onNetFail(throwable);
        if (mLinearListView != null) {
            mLinearListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLinearListView, View.GONE);
        }
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        if (mLinearListView != null) {
            mLinearListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLinearListView, View.GONE);
        }
    }

    @Override
    public void refreshCell(int position) {
        if (mAdapter != null) {
            List<T> list = mAdapter.getList();
            // Out-of-range positions are ignored. For example, position 5 on a 5-row list does
            // nothing.
            if (list != null && !list.isEmpty() && list.size() > position) {
                // Calls getView for that item, which creates a new row view and binds it again.
                mAdapter.getView(position, list.get(position));
            }
        }
    }

    /**
     * @return true 开始加载，false不加载
     */
    @Override
    public boolean isReady() {
        return isResuming();
    }

    class Adapter extends LinearLayoutBaseAdapter<T> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int positon, T itemData) {
            // No reuse: every call creates a new row view and holder. A null view from the
            // subclass is returned unbound.
            View converView = createHolderView();
            if (converView != null) {
                M holder = createHolder(converView);
                converView.setTag(holder);
                setHolderContent(itemData, converView, holder, mLinearListView);
            }
            return converView;
        }
    }
}
