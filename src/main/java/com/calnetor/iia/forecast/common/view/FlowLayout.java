package com.calnetor.iia.forecast.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calnetor.common_view.widget.AutoLineFeedLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in rows, left to right, starting a new row when the next child does not
 * fit (common_view's AutoLineFeedLayout); the children come from a FlowAdapter.
 *
 * @param <T> the type of the adapter's items
 */
public class FlowLayout<T> extends AutoLineFeedLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the children with one view per item of the adapter.
     */
    public void setAdapter(FlowAdapter<T> adapter) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i));
        }
    }

    /**
     * Hands the layout its items and makes a view for each.
     */
    public abstract static class FlowAdapter<T> {
        private final List<T> mList = new ArrayList<>();

        public FlowAdapter(List<T> list) {
            if (list != null) {
                mList.addAll(list);
            }
        }

        public int getCount() {
            return mList.size();
        }

        public T getItem(int position) {
            return mList.get(position);
        }

        public abstract View getView(int position);
    }
}
