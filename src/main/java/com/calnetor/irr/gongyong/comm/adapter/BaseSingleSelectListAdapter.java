package com.calnetor.irr.gongyong.comm.adapter;

import android.content.Context;

import java.util.List;

/**
 * A list adapter of which at most one row is selected: setCurSelect marks the bean of that row
 * (-1 selects none) and shows it; the beans carry their selected state.
 */
public abstract class BaseSingleSelectListAdapter<T extends BaseSingleSelectListAdapter.BaseSingleSelectBean, M>
        extends BaseListAdapter<T, M> {

    /** A row's bean that knows whether it is the selected one. */
    public static class BaseSingleSelectBean {
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    private int mCurSelect = -1;

    public BaseSingleSelectListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setList(List<T> list) {
        mList = list;
        markSelect();
        notifyDataSetChanged();
    }

    /** Shows a new list with the row at curSelect selected. */
    public void setList(List<T> list, int curSelect) {
        mList = list;
        setCurSelect(curSelect);
    }

    public void setCurSelect(int position) {
        mCurSelect = position;
        markSelect();
        notifyDataSetChanged();
    }

    public int getCurSelect() {
        return mCurSelect;
    }

    public T getCurSelectBean() {
        if (mList == null || mCurSelect < 0 || mCurSelect >= mList.size()) {
            return null;
        }
        return mList.get(mCurSelect);
    }

    private void markSelect() {
        if (mList == null) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            T bean = mList.get(i);
            if (bean != null) {
                bean.setSelect(i == mCurSelect);
            }
        }
    }
}
