/*
 * Tracks one drag inside a list adapter. It keeps a start position, where the drag began, and a
 * hover position, the slot the dragged item holds now; both are -1 when no drag is running. The
 * expected call order is setMoveStart, then move any number of times, then setMoveEnd. move shifts
 * the item one slot at a time and refreshes the rows it touches, while getView hides the row at
 * the hover position. setMoveEnd reports the result to the listener and clears both positions.
 */
package com.calnetor.iia.module_common.view.draglistview;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public abstract class ArrayDragListAdapter<T, M> extends ArrayListAdapter<T, M> {

    private boolean isDragable_ = false;
    private onDragEndListener<T> endListener_;
    /**
     * -1 means no drag is running; getView compares each row against this value to hide the
     * dragged row.
     */
    private int hoverPosition_ = -1;
    private int startPosition_ = -1;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * adapter.
     */
    private Handler startDelayHandler = new Handler();

    public abstract int getDragItemWidth();

    protected ArrayDragListAdapter(Context context) {
        super(context);
    }

    public void setDragEnable(boolean dragable) {
        isDragable_ = dragable;
    }

    protected void setDragEndListener(onDragEndListener<T> listener) {
        endListener_ = listener;
    }

    public void setMoveStart(int dragPos, final ListView listView) {
        hoverPosition_ = dragPos;
        startPosition_ = dragPos;
        // The start row is refreshed 100 ms later; the runnable reads startPosition_ when it runs,
        // not when it is posted.
        startDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateItem(startPosition_, listView);
            }
        }, 100);
    }

    public void setMoveEnd(ListView listView) {
        int hoverPosition;
        int startPosition;

        // With no listener or no started drag, the adapter only clears both positions and redraws
        // the whole list.
        if (endListener_ != null && hoverPosition_ != -1 && startPosition_ != -1) {
            if (startPosition_ != hoverPosition_) {
                // By now move has relocated the dragged item, so hoverPosition_ holds it. For
                // example, dragging A in [A,B,C] from 0 to 2 gives [B,C,A], with hoverItem A and
                // startItem B.
                endListener_.onDragEnd(getList().get(hoverPosition_), getList().get(startPosition_));
                endListener_.onDragEnd(startPosition_, hoverPosition_);
            }

            hoverPosition = hoverPosition_;
            startPosition = startPosition_;

            // The positions are cleared before the refresh, so the redrawn hover row no longer
            // matches hoverPosition_ in getView.
            hoverPosition_ = -1;
            startPosition_ = -1;

            updateItem(hoverPosition, listView);
            if (startPosition != hoverPosition) {
                updateItem(startPosition, listView);
            }
        } else {
            hoverPosition_ = -1;
            startPosition_ = -1;
            notifyDataSetChanged();
        }
    }

    public void move(int dragPos, ListView listView) {
        // 拖动位置无效或数据为空时不处理
        if (dragPos == -1 || mList == null) {
            return;
        }

        //后移
        if (hoverPosition_ > dragPos) {
            while (hoverPosition_ > dragPos && hoverPosition_ >= 1) {
                T hoverItem = mList.get(hoverPosition_);
                remove(hoverItem);
                add(hoverPosition_ - 1, hoverItem);
                hoverPosition_ -= 1;

                updateItem(hoverPosition_ + 1, listView);
                updateItem(hoverPosition_, listView);
            }
        } else if (hoverPosition_ < dragPos) {
            //前移
            while (hoverPosition_ < dragPos && mList.size() > hoverPosition_ + 1) {
                T hoverItem = mList.get(hoverPosition_);
                remove(hoverItem);
                add(hoverPosition_ + 1, hoverItem);
                hoverPosition_ += 1;

                updateItem(hoverPosition_ - 1, listView);
                updateItem(hoverPosition_, listView);
            }
        }

    }


    @Override
    protected void getView(int position, View convertView, M holder, ViewGroup parent) {
        // 隐藏正在拖动的Item
        if (isDragable_ && mList != null) {
            // Recycled rows can arrive already hidden, so every row other than the hover row is
            // set back to VISIBLE.
            if (hoverPosition_ == position) {
                convertView.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);
            }
        }
    }


    public interface onDragEndListener<T> {
        /**
         * 拖动后两个位置的item交换数据
         *
         * @param hoverItem 停留位置的item
         * @param startItem 开始位置的item
         */
        void onDragEnd(T hoverItem, T startItem);

        /**
         * Despite its name, the parameter hoverItem receives the hover position, not an item.
         */
        void onDragEnd(int startPosition, int hoverItem);
    }
}
