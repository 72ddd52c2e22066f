package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.calnetor.irr.gongyong.comm.adapter.BaseSingleSelectListAdapter;

/**
 * A list of which one row is selected: it makes its adapter (createSingleSelectAdpter) when it
 * is created, and a tap on a row selects that row before the item click listener hears it.
 */
public abstract class BaseSingleSelectListView<A extends BaseSingleSelectListAdapter<?, ?>> extends ListView {

    private A mSingleSelectAdapter;

    public BaseSingleSelectListView(Context context) {
        super(context);
        init();
    }

    public BaseSingleSelectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseSingleSelectListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mSingleSelectAdapter = createSingleSelectAdpter();
        setAdapter(mSingleSelectAdapter);
    }

    protected abstract A createSingleSelectAdpter();

    public A getSingleSelectAdapter() {
        return mSingleSelectAdapter;
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener((parent, view, position, id) -> {
            if (mSingleSelectAdapter != null) {
                mSingleSelectAdapter.setCurSelect(position);
            }
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
        });
    }
}
