package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calnetor.irr.gongyong.comm.adapter.ArrayDragListAdapter;

/**
 * A list whose rows can be dragged into a new order. A row's drag handle turns dragging on
 * (setOnDragging(true)); the list then takes the row under the finger, each move carries it to
 * the row under the finger (ArrayDragListAdapter.move) and the release ends the drag
 * (setMoveEnd), which tells the adapter's listener the new order.
 */
public class CDragListView extends ListView {

    private boolean mDragging = false;
    private boolean mMoving = false;

    public CDragListView(Context context) {
        super(context);
    }

    public CDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CDragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDragging(boolean dragging) {
        mDragging = dragging;
    }

    private ArrayDragListAdapter<?, ?> getDragAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof ArrayDragListAdapter ? (ArrayDragListAdapter<?, ?>) adapter : null;
    }

    /** The row of the adapter's list under the point, or -1 (headers and footers count as none). */
    private int rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return -1;
        }
        position -= getHeaderViewsCount();
        ArrayDragListAdapter<?, ?> adapter = getDragAdapter();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return -1;
        }
        return position;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The handle turns dragging on while it takes the press, so the drag starts at the next
        // event the list sees, on the row under the finger.
        if (mDragging && !mMoving && getDragAdapter() != null
                && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            int row = rowAt(ev.getX(), ev.getY());
            if (row >= 0) {
                mMoving = true;
                getDragAdapter().setMoveStart(row, this);
                return true;
            }
        }
        if (!mMoving && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // a press on the handle that never moved
            mDragging = false;
        }
        return mMoving || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ArrayDragListAdapter<?, ?> adapter = getDragAdapter();
        if (mMoving && adapter != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    adapter.move(rowAt(ev.getX(), ev.getY()), this);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mMoving = false;
                    mDragging = false;
                    adapter.setMoveEnd(this);
                    return true;
                default:
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
