package com.calnetor.iia.module_common.view.linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A short list laid out as plain rows of a linear layout (inside a scrolling card, where a
 * recycler view does not fit): setting the adapter builds one row per item.
 */
public class LinearLayoutListView extends LinearLayout {

    private BaseLinearLayoutAdapter<?, ?> mAdapter;

    public LinearLayoutListView(Context context) {
        super(context);
    }

    public LinearLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(BaseLinearLayoutAdapter<?, ?> adapter) {
        mAdapter = adapter;
        removeAllViews();
        if (adapter != null) {
            adapter.bindRows(this);
        }
    }

    public BaseLinearLayoutAdapter<?, ?> getAdapter() {
        return mAdapter;
    }

    /** The views of one row. */
    public static class LinearLayoutViewHolder {

        public final View itemView;

        public LinearLayoutViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
