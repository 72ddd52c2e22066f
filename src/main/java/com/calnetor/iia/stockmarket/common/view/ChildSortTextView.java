/*
 * A sort header text view that keeps its own copy of the current sort state, cycles it on each
 * click, pushes the new state to the parent SortTextView through setSort and then notifies a
 * single locally stored listener.
 */
package com.calnetor.iia.stockmarket.common.view;

import android.content.Context;
import android.view.View;

import com.calnetor.common_view.inter.view.ISortView;
import com.calnetor.iia.module_common.view.SortTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ChildSortTextView extends SortTextView {
    /**
     * Local copy of the sort that onClick reads to choose the next state; the constructors and
     * setSort keep it in step, and the two-argument constructor relies on this NORMAL default.
     */
    private ISortView.ESort mCurSort = ISortView.ESort.NORMAL;
    private ISortView.ISortChangedListener mISortChangedListener;
    public ChildSortTextView(Context context, View parentView) {
        super(context, parentView, ISortView.ESort.NORMAL, true);
    }

    public ChildSortTextView(Context context, View parentView, ISortView.ESort sort) {
        super(context, parentView, sort);
        mCurSort = sort;
    }

    public ChildSortTextView(Context context, View parentView, ISortView.ESort sort, boolean isDefSortEnabled) {
        super(context, parentView, sort, isDefSortEnabled);
        mCurSort = sort;
    }

    @Override
    public void setSort(ISortView.ESort sort) {
        super.setSort(sort);
        mCurSort = sort;
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Cycle: NORMAL goes to REVERSE, after which clicks alternate REVERSE and POSITIVE; NORMAL
        // returns only through setSort, and any other value falls back to NORMAL.
        if (mCurSort == ISortView.ESort.NORMAL) {
            mCurSort = ISortView.ESort.REVERSE;
        } else if (mCurSort == ISortView.ESort.REVERSE) {
            mCurSort = ISortView.ESort.POSITIVE;
        } else if (mCurSort == ISortView.ESort.POSITIVE) {
            mCurSort = ISortView.ESort.REVERSE;
        } else {
            mCurSort = ISortView.ESort.NORMAL;
        }
        setSort(mCurSort);
        if (mISortChangedListener != null) {
            mISortChangedListener.onSortChanged(mCurSort);
        }
    }

    @Override
    public void setSortChangedListener(ISortView.ISortChangedListener listener) {
        // Held here because onClick calls it directly; super.setSortChangedListener is not called.
        mISortChangedListener = listener;
    }
}
