/*
 * Vertical RecyclerView that works with PullToLoadMoreAdapter to stretch the footer when the user
 * drags upward at the end of the list. On each touch event it checks whether its last child is the
 * adapter's footer; while it is, a third of each upward move is added to the footer's bottom
 * padding, and release or cancel collapses it again. onMoreComplete lets callers collapse the
 * footer after a load finishes.
 */
package com.calnetor.irr.gongyong.comm.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PullToLoadMoreRecyclerView extends RecyclerView {
    private PullToLoadMoreAdapter mAdapter;
    /**
     * Y of the last DOWN or MOVE event seen while the footer was last, or of any event when it was
     * not.
     */
    private int touchDownY = 0;


    public PullToLoadMoreRecyclerView(Context context) {
        super(context);
        init();
    }

    public PullToLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullToLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Set in every constructor; getScrollYDistance casts the layout manager to
        // LinearLayoutManager.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setAdapter(PullToLoadMoreAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    public void onMoreComplete() {
        // Needs at least one child, and only acts when the last child is the footer.
        if (mAdapter != null && getChildCount() > 0) {
            mAdapter.onMoreComplete(getChildAt(getChildCount() - 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mAdapter != null) {
            int action = e.getAction();
            View view = getChildAt(getChildCount() - 1);
            if (mAdapter.isLastPosition(view)) {
                if (action == MotionEvent.ACTION_DOWN) {
                    touchDownY = (int) e.getY();
                } else if (action == MotionEvent.ACTION_MOVE) {
                    int y = (int) e.getY();
                    // Finger moving up from 500 to 470 gives (500 - 470) / 3 = 10; moving down
                    // gives a negative value, which is ignored.
                    int bottom = (touchDownY - y) / 3;

                    // Only stretches once the list is scrolled past its very top.
                    if (bottom > 0 && getScrollYDistance() > 0) {
                        mAdapter.setLastViewHolderBottom(bottom);
                    }

                    // Resetting the baseline makes each MOVE add only its own step, so the padding
                    // grows step by step.
                    touchDownY = y;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    mAdapter.hideLastViewHolder(view);
                }
            } else {
                // Keeps the baseline current so the first MOVE after the footer appears does not
                // apply a large jump.
                touchDownY = (int) e.getY();
            }
        }

        // Every event still reaches the normal scrolling logic.
        return super.onTouchEvent(e);
    }

    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // Estimates the offset by assuming every row above has the first visible row's height:
        // position 3, height 100, top -40 gives 340. It needs a visible child.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
}
