/*
 * Two-page pager for the positive strength card: view type 0 inflates the tab 01 layout with a
 * Tab01Holder, type 1 the tab 02 layout with a Tab02Holder, each holder cached per type. On page 0
 * every touch event goes to the chart wrapper view when it exists, so the chart gets the gestures
 * instead of the pager. Otherwise interception claims a gesture once it moves more than DISTANCE
 * pixels mostly sideways.
 */
package com.calnetor.iia.paper.morning.main.positivestrength;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.view.ultraviewpager.BaseTabCardViewPager;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.morning.main.positivestrength.tab01.Tab01Holder;
import com.calnetor.iia.paper.morning.main.positivestrength.tab02.Tab02Holder;

public class PositiveStrengthViewPager extends BaseTabCardViewPager<PositiveStrengthBean> {


    /**
     * Horizontal raw-pixel travel that must be exceeded before a sideways drag is intercepted.
     */
    private static final float DISTANCE = 10.0f;

    private boolean mNoScrollable = true;

    /**
     * Set once a drag is claimed so later MOVE events of the same gesture skip the check; reset on
     * DOWN.
     */
    private boolean mIsMoved;
    private float downPosX;
    private float downPosY;

    public PositiveStrengthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void createIndicator() {
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        View mContentView;
        switch (viewType) {
            case 0:
                mContentView = LayoutInflater.from(context).inflate(R.layout.paper_item_positive_strength_tab_01, parent, false);
                break;
            case 1:
                mContentView = LayoutInflater.from(context).inflate(R.layout.paper_item_positive_strength_tab_02, parent, false);
                break;
            default:
                mContentView = null;
                break;
        }

        return mContentView;
    }

    @Override
    protected BaseHolder<PositiveStrengthBean> createItemHolder(Context context, View parent, int viewType) {
        // One holder per view type is reused; any type other than 0 builds a Tab02Holder, while
        // createItemView returns null for types beyond 1.
        BaseHolder<PositiveStrengthBean> holder = mCacheHolders.get(viewType);
        if (holder == null) {
            if (viewType == 0) {
                holder = new Tab01Holder(context, parent);
            } else {
                holder = new Tab02Holder(context, parent);
            }
            mCacheHolders.put(viewType, holder);
        }
        return holder;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mNoScrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 第一页的触摸事件交给图表容器处理
        if (getCurrentItem() == 0) {
            // Searched among the pager's descendants, so it is found only once a layout with that
            // id is inflated; returning its result bypasses the pager's own handling, including
            // swiping.
            View rancherBarLayout = findViewById(R.id.positive_strength_chart_wrapper);
            if (rancherBarLayout != null) {
                return rancherBarLayout.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        if (mNoScrollable) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downPosX = ev.getRawX();
                    downPosY = ev.getRawY();
                    mIsMoved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!mIsMoved) {
                        float dispX = Math.abs(ev.getRawX() - downPosX);
                        float dispY = Math.abs(ev.getRawY() - downPosY);
                        // Example: moving 15 px right and 5 px down gives dispX 15 > 10 and dispY
                        // 5 < 15, so the gesture is taken from the child; 8 px right stays below
                        // DISTANCE and is not.
                        if (dispX > DISTANCE && dispY < dispX) {
                            mIsMoved = true;
                            return true;
                        }
                    }
                    break;
            }
        }
        return (mNoScrollable && super.onInterceptTouchEvent(ev)) || intercept;
    }
}
