/*
 * Draws, after the rows, a copy of the sticky row that governs the first visible row. onDrawOver
 * finds that row by walking back through positions with the listener, bindSticky binds it into a
 * cached holder outside the list and lays it out, and the next sticky row on screen shifts the
 * copy upward.
 */
package com.calnetor.iia.news.main_v2.flash.view.sticky;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the last sticky row above the first visible row to the top of the list, drawn over the
 * rows, until the next sticky row pushes it up. The listener says which positions are sticky.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    public interface IStickyListener {
        boolean isSticky(int position);
    }

    private IStickyListener mListener;
    /**
     * Cached between frames and rebuilt only when the needed view type changes; mStickyType
     * records the type it was made for.
     */
    private RecyclerView.ViewHolder mStickyHolder;
    private int mStickyType = RecyclerView.INVALID_TYPE;

    public void setListener(IStickyListener listener) {
        mListener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (mListener == null || adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        int stickyPos = first;
        // Walks back from the first visible position; with no sticky row at or before it, nothing
        // is pinned.
        while (stickyPos >= 0 && !mListener.isSticky(stickyPos)) {
            stickyPos--;
        }
        if (stickyPos < 0) {
            return;
        }
        View sticky = bindSticky(parent, adapter, stickyPos);
        // The next sticky row on screen pushes the pinned one up as it reaches it.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && pos > stickyPos && mListener.isSticky(pos)) {
                // Pinned height 40 and a next sticky top of 25 give offset -15, drawing the copy
                // 15 px above the top; at a top of 40 or more it stays at 0.
                if (child.getTop() < sticky.getHeight()) {
                    offset = child.getTop() - sticky.getHeight();
                }
                break;
            }
        }
        c.save();
        // Only the left padding is applied, matching the width minus both paddings used in
        // bindSticky.
        c.translate(parent.getPaddingLeft(), offset);
        sticky.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private View bindSticky(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        int type = adapter.getItemViewType(position);
        if (mStickyHolder == null || mStickyType != type) {
            mStickyHolder = adapter.createViewHolder(parent, type);
            mStickyType = type;
        }
        // Rebound on every frame, so the copy shows the current data at that position.
        adapter.bindViewHolder(mStickyHolder, position);
        View view = mStickyHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Exact width and unspecified height give the row its natural height, which onDrawOver
        // uses for the push-up.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
