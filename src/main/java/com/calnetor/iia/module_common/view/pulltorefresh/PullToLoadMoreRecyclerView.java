package com.calnetor.iia.module_common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose last row is the load-more footer of its PullToLoadMoreAdapter: showing the footer
 * loads the next page, and onMoreComplete folds the footer away.
 */
public class PullToLoadMoreRecyclerView extends RecyclerView {

    private PullToLoadMoreAdapter<?> mLoadMoreAdapter;

    public PullToLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public PullToLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreAdapter(PullToLoadMoreAdapter<?> adapter) {
        mLoadMoreAdapter = adapter;
    }

    /** The page has loaded: the footer, where it shows, folds away. */
    public void onMoreComplete() {
        if (mLoadMoreAdapter == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            mLoadMoreAdapter.onMoreComplete(child);
        }
    }
}
