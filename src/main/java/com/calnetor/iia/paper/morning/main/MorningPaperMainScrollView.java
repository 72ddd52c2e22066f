/*
 * Lets a zoomed bubble chart inside this scroll view keep its own touch gestures.
 * onInterceptTouchEvent finds the chart wrapper by id and checks whether the raw touch point lies
 * within the chart's on-screen bounds. Only when the touch is inside and both scale factors differ
 * from 1 does it hand the decision to the chart; every other case falls back to normal scroll
 * interception.
 */
package com.calnetor.iia.paper.morning.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calnetor.common_chart.common.chart.bubble.DYBubbleChart;
import com.calnetor.common_chart.common.chart.bubble.DYBubbleChartWrapper;
import com.calnetor.iia.module_common.view.scrollview.ListenerScrollView;
import com.calnetor.iia.paper.R;

public class MorningPaperMainScrollView extends ListenerScrollView {

    /**
     * Cached after the first successful lookup; while it stays null the lookup repeats on every
     * intercepted event.
     */
    DYBubbleChartWrapper mBubbleChartWrapper;

    public MorningPaperMainScrollView(Context context) {
        super(context);
    }

    public MorningPaperMainScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MorningPaperMainScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 如果触摸焦点落在已缩放的点阵图内，则交于点阵图使用
        if (mBubbleChartWrapper == null) {
            mBubbleChartWrapper = (DYBubbleChartWrapper) findViewById(R.id.positive_strength_chart_wrapper);
        }
        if (mBubbleChartWrapper != null) {
            DYBubbleChart chart = mBubbleChartWrapper.getChart();
            // A null chart counts as outside, so it also takes the normal scrolling path.
            if (!isTouchPointInView(chart, event)) {
                return super.onInterceptTouchEvent(event);
            }
            // Either axis at scale 1 is enough to keep normal scrolling.
            if (chart.getScaleX() == 1 || chart.getScaleY() == 1) {
                return super.onInterceptTouchEvent(event);
            }
            return chart.onInterceptTouchEvent(event);
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    /**
     * 判断触摸点是否落入指定view
     *
     * @param v     判断的view
     * @param event 触摸事件
     * @return true落入
     */
    private boolean isTouchPointInView(View v, MotionEvent event) {
        if (v == null) {
            return false;
        }

        // Raw coordinates are relative to the screen, matching getLocationOnScreen; for example a
        // view at (100, 400) measuring 300 by 200 still contains a touch at (400, 600), since
        // every edge is inclusive.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int[] vLocation = new int[2];
        v.getLocationOnScreen(vLocation);
        int left = vLocation[0];
        int top = vLocation[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }

        return false;
    }
}
