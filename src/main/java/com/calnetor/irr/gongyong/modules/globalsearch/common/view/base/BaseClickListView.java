/*
 * Base for boxes that show a list of cells under a title and pass cell clicks upward. setList
 * gives the list to a ListViewAdapter on the body view, creating the adapter on first use. For
 * each non-null item the adapter asks the subclass for a holder, fills it, hides the bottom line
 * on the last row, lets the subclass wire it, and returns its root view. The body reports clicks
 * to this class, which filters them before they reach the outside listener.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view.base;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.adapter.LinearLayoutBaseAdapter;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;

import java.util.List;

/**
 * Box View：包括一个标题行 和 一组列表
 *
 */
public abstract class BaseClickListView<DATA extends IBoxModelInterfaces.IBoxClickCellBean, VIEW_HOLD extends IBaseViewHold<DATA>> extends BaseSimpleTitleView implements IBoxViewInterfaces.IBoxClickListView<DATA>, OnItemClickListener<DATA> {

    private OnItemClickListener<DATA> mClicklistener;
    private ListViewAdapter mAdapter;

    /**
     * Registers this box as the body's click receiver; it runs from the constructor, after
     * BaseSimpleTitleView has found mLlBody.
     */
    protected void init(){
        if (mLlBody != null) {
            mLlBody.setOnItemClicked(this);
        }
    }
    public BaseClickListView(Context context) {
        super(context);
        init();
    }

    @Override
    public void onItemClicked(View view, DATA data, int dataPosition) {
        // A click is forwarded only when a listener is set, the item is non-null and its
        // clickEnable() returns true.
        if (mClicklistener != null && data != null) {
            if (data.clickEnable()) {
                mClicklistener.onItemClicked(view, data, dataPosition);
            }
        }
    }

    @Override
    public void setCellClickListener(OnItemClickListener<DATA> listener) {
        mClicklistener = listener;
    }

    @Override
    public void setList(List<DATA> list) {
        if (mLlBody != null) {
            // One adapter is reused across calls; each call replaces its list and attaches it
            // again.
            if (mAdapter == null) {
                mAdapter = new ListViewAdapter(mContext);
            }
            mAdapter.setList(list);
            mLlBody.setAdapter(mAdapter);
        }
    }

    protected abstract VIEW_HOLD createCellViewHold(final int viewPosition, final DATA data);

    protected abstract void afterCellViewHoldCreated(VIEW_HOLD vh);

    class ListViewAdapter extends LinearLayoutBaseAdapter<DATA> {

        ListViewAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int viewPosition, DATA data) {
            View view = null;
            // A null item produces a null view.
            if (data != null) {
                VIEW_HOLD vh = createCellViewHold(viewPosition, data);
                vh.setContent(viewPosition, data);
                // With three items, positions 0 and 1 show the line and position 2 hides it.
                vh.setBottomLineVisible(viewPosition == mList.size() - 1 ? View.GONE : View.VISIBLE);
                afterCellViewHoldCreated(vh);
                view = vh.getRootView();
            }
            return view;
        }
    }
}
