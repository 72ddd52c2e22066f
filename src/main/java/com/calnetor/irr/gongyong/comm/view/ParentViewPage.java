/*
 * ViewPager whose touch handling can be switched off and which takes over a gesture from its
 * children once the gesture turns mostly horizontal. onInterceptTouchEvent records the down point
 * and claims the first move that goes more than 10 px sideways and is more horizontal than
 * vertical. Otherwise ViewPager makes the decision.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

@Deprecated
public class ParentViewPage extends ViewPager {

    /**
     * When false, the pager neither intercepts nor consumes touches, so swipe paging stops and
     * children get every event.
     */
    private boolean touchEnabled = true;

    private float downPosX;
    private float downPosY;
    private boolean mIsMoved;

    public ParentViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentViewPage(Context context) {
        super(context);
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Exceptions thrown by ViewPager's own handling are printed, and the event is reported as
        // not consumed.
        try {
            if (touchEnabled) {
                return super.onTouchEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            switch (event.getAction()) {
                // Example: a down at (100, 200) and a move to (115, 205) give offsetX 15 > 10 and
                // offsetY 5 < 15, so the pager intercepts. A move to (108, 230) is left to
                // ViewPager. mIsMoved stops this check after the first claim until the next down.
                case MotionEvent.ACTION_MOVE: {
                    if (!mIsMoved) {
                        float curPosX = event.getRawX();
                        float curPosY = event.getRawY();
                        float offsetX = Math.abs(curPosX - downPosX);
                        float offsetY = Math.abs(curPosY - downPosY);
                        if ((offsetX > 10) && (offsetY < offsetX)) {
                            mIsMoved = true;
                            return true;
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    downPosX = event.getRawX();
                    downPosY = event.getRawY();
                    mIsMoved = false;
                    break;
                }
            }
        }

        return (touchEnabled && super.onInterceptTouchEvent(event));
    }
}
