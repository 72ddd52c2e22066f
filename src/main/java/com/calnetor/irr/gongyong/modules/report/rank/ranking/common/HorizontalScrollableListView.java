/*
 * Base list whose rows each contain a horizontal scroll view, all kept at one shared horizontal
 * offset. When any row scrolls, onScrollChanged stores the offset, moves the other visible rows to
 * it and reports it to an IScrollListener, for example a header. Rows bound later, including
 * recycled ones, apply the stored offset in RankingDetailViewHolder.setContent. Row holders must
 * extend that inner holder so their scroll views register this list as the listener.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.BaseCListView;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;

import java.util.List;

public abstract class HorizontalScrollableListView<T> extends BaseCListView<T>
        implements ListenerHorizontalScrollView.HorizontalScrollViewChangedListener {

    /**
     * Last horizontal offset applied to the rows; it starts at 0 and is reused when rows are
     * bound.
     */
    private int mCellScrollX = 0;
    private IScrollListener mIScrollListener;

    public HorizontalScrollableListView(Context context) {
        super(context);
    }

    public HorizontalScrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIScrollListener(IScrollListener listener) {
        this.mIScrollListener = listener;
    }

    /**
     * Only rows currently attached to the list are moved here; rows that appear later pick up
     * mCellScrollX in setContent. A child is skipped only when it is the same view as
     * cellScrollView.
     */
    public void setCellScrollX(int cellScrollX, HorizontalScrollView cellScrollView) {
        mCellScrollX = cellScrollX;
        int childCount = getListView().getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = getListView().getChildAt(i);
            if (view == null || view == cellScrollView) {
                continue;
            }

            ListenerHorizontalScrollView cellScroll = view.findViewById(R.id.sv_details_container);
            if (cellScroll != null) {
                cellScroll.scrollTo(mCellScrollX, 0);
            }
        }
    }

    @Override
    public void onScrollChanged(HorizontalScrollView cellScrollView, int left, int top, int oldLeft, int leftTop) {
        // Rows that scroll report here because each holder registers this list as its listener,
        // and the new offset is then passed on so a header can follow.
        setCellScrollX(left, cellScrollView);
        if (mIScrollListener != null) {
            mIScrollListener.onCellScrollXChanged(left);
        }
    }

    /**
     * Declared as an inner class, not a static one, so holders can read mCellScrollX and register
     * the enclosing list as their scroll listener.
     */
    public abstract class RankingDetailViewHolder<T> extends BaseHolder<T> {

        LinearLayout mContainer;
        ListenerHorizontalScrollView mScrollView;

        protected RankingDetailViewHolder(Context ctx, View itemView) {
            super(ctx, itemView);
            mContainer = itemView.findViewById(R.id.ll_container);
            mScrollView = itemView.findViewById(R.id.sv_details_container);
            mScrollView.setOnScrollViewChangedListener(HorizontalScrollableListView.this);
        }

        @Override
        protected void setContent(Context ctx, T t) {
            // Cells are rebuilt from scratch on every bind, so a recycled row never keeps the
            // previous item's cells.
            mContainer.removeAllViews();

            // The scroll is posted so it runs after the rebuilt cells are laid out, which lets a
            // newly bound row line up with the shared offset.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.scrollTo(mCellScrollX, mScrollView.getScrollY());
                }
            });

            List<String> values = getItemList();

            for (int i = 0; i < values.size(); ++i) {
                TextView textView = new TextView(ctx);
                textView.setTextColor(ContextCompat.getColor(ctx, R.color.color_H9));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setGravity(Gravity.CENTER);
                textView.setText(values.get(i));

                float width = 90;
                // The third cell (index 2) is 100dp wide and the others 90dp, matching the header
                // cell widths so columns line up.
                if (i == 2) {
                    width = 100;
                }

                LinearLayout.LayoutParams layoutParams = new
                        LinearLayout.LayoutParams(ScreenUtils.dp2px(width), LinearLayout.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(layoutParams);

                mContainer.addView(textView);
            }
        }

        /**
         * Subclasses return the cell texts in column order; one TextView is created for each
         * entry.
         */
        protected abstract List<String> getItemList();
    }


    /**
     * Receives every new shared row offset so another view, such as a header, can scroll to match.
     */
    public interface IScrollListener {
        void onCellScrollXChanged(int scrollX);
    }

}
