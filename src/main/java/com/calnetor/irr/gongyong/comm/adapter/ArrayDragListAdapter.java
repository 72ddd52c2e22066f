/*
 * Adds drag-to-reorder to a list adapter. setMoveStart marks the dragged row in hoverPosition_ and
 * startPosition_; each move call walks the item one slot at a time toward the row under the
 * pointer; setMoveEnd reports the result to the listener and clears the state. While dragging is
 * enabled, getView draws the row at hoverPosition_ invisible, leaving a gap of the same size where
 * the item will drop.
 */
package com.calnetor.irr.gongyong.comm.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.growingio.android.sdk.autoburry.VdsAgent;

@Deprecated
public abstract class ArrayDragListAdapter<T, M> extends ArrayListAdapter<T, M> {

    protected ArrayDragListAdapter(Context context) {
        super(context);
    }

    private boolean isDragable_ = false;

    public void setDragEnable(boolean enable) {
        isDragable_ = enable;
    }

    /**
     * Current slot of the dragged item and the slot where the drag began; -1 in either means no
     * drag is active.
     */
    private int hoverPosition_ = -1;
    private int startPosition_ = -1;

    private Handler startDelayHandler = new Handler();

    public void setMoveStart(int pos, final ListView listView) {
        hoverPosition_ = pos;
        startPosition_ = pos;
        // The start row is redrawn after 100 ms so that getView can hide it.
        startDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateItem(startPosition_, listView);
            }
        }, 100);
    }

    private onDragEndListener<T> endListener_;

    protected void setDragEndListener(onDragEndListener<T> endListener) {
        endListener_ = endListener;
    }

    public void setMoveEnd(ListView listView) {
        // Without a listener or an active drag, the state is reset and every row is redrawn
        // instead of just two.
        if (endListener_ == null || hoverPosition_ == -1 || startPosition_ == -1) {
            hoverPosition_ = -1;
            startPosition_ = -1;
            notifyDataSetChanged();
            return;
        }

        if (startPosition_ != hoverPosition_) {
            endListener_.onDragEnd(getList().get(hoverPosition_), getList().get(startPosition_));
            endListener_.onDragEnd(startPosition_, hoverPosition_);
        }
        int endPosition = hoverPosition_;
        int startPosition = startPosition_;
        // Cleared before redrawing so getView no longer matches hoverPosition_ and shows the
        // dropped row again.
        hoverPosition_ = -1;
        startPosition_ = -1;
        updateItem(endPosition, listView);
        if (startPosition != endPosition) {
            updateItem(startPosition, listView);
        }
    }

    public void move(int pos, ListView listView) {
        if (pos == -1 || mList == null) {
            return;
        }
        // Each step removes the dragged item, reinserts it one slot nearer pos and redraws both
        // rows it swapped; from hover 4 to pos 2 it goes 4 to 3, then 3 to 2. Moving up stops at
        // slot 0, moving down stops at the last slot.
        if (hoverPosition_ > pos) {
            for (int i = hoverPosition_; i > pos; i--) {
                if (hoverPosition_ < 1) return;
                T item = mList.get(hoverPosition_);
                remove(item);
                add(hoverPosition_ - 1, item);
                hoverPosition_--;
                updateItem(hoverPosition_ + 1, listView);
                updateItem(hoverPosition_, listView);
            }
        } else {
            for (int i = hoverPosition_; i < pos; i++) {
                if (mList.size() > hoverPosition_ + 1) {
                    T item = mList.get(hoverPosition_);
                    remove(item);
                    add(hoverPosition_ + 1, item);
                    hoverPosition_++;
                    updateItem(hoverPosition_ - 1, listView);
                    updateItem(hoverPosition_, listView);
                }
            }
        }
    }

    @Override
    protected void getView(int position, View v, M model, ViewGroup parent) {
        if (isDragable_ && mList != null) {
            boolean isVisiable = (hoverPosition_ != position);
            v.setVisibility(isVisiable ? View.VISIBLE : View.INVISIBLE);
            VdsAgent.onSetViewVisibility(v, isVisiable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public abstract int getDragItemWidth();

    public interface onDragEndListener<T> {
        void onDragEnd(T fromItem, T toItem);

        void onDragEnd(int startPostion, int endPostion);
    }

}
