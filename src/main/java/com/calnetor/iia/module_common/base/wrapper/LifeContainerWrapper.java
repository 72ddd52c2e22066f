/*
 * Tracks which cards inside a scrolling container are on screen and drives their visible and
 * inVisible lifecycle calls. While the wrapper is visible, each scroll and each layout change of
 * the container checks every ILifeView child against the viewport. A changed child has its state
 * toggled, its view visibility toggled when autoVisible is on, and the change reported through
 * onCardStatusChanged. inVisible and destroy push state down to the children and stop listening
 * for layout. No tracking happens until visible is called.
 */
package com.calnetor.iia.module_common.base.wrapper;

import android.view.View;
import android.widget.LinearLayout;

import com.calnetor.common_view.inter.view.ILifeView;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.card.BaseCardView;
import com.calnetor.iia.module_common.view.scrollview.ListenerScrollView;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class LifeContainerWrapper implements ILifeView, View.OnLayoutChangeListener {

    protected ListenerScrollView mScrollView;
    protected LinearLayout mContainer;
    /**
     * True only between visible and inVisible or destroy; refreshLife does nothing while it is
     * false.
     */
    protected boolean isVisible;
    /**
     * When true, each card's view visibility follows its lifecycle state as it enters or leaves
     * the viewport.
     */
    private boolean autoVisible = true;
    /**
     * Extra listener, called after each scroll's visibility check.
     */
    private ListenerScrollView.ScrollViewListener scrollViewListener;

    public LifeContainerWrapper(View view) {
        // If the view with this id is not a ListenerScrollView, mScrollView stays null and every
        // life card is treated as on screen.
        View scrollView = view.findViewById(R.id.common_scrollview);
        if (scrollView instanceof ListenerScrollView) {
            mScrollView = (ListenerScrollView) scrollView;
        }
        mContainer = view.findViewById(R.id.common_ll_container);
        init();
    }

    public LifeContainerWrapper(ListenerScrollView view, LinearLayout layout) {
        mScrollView = view;
        mContainer = layout;
        init();
    }

    protected void init() {
        if (mScrollView != null) {
            // Installed once; the checks return early until the wrapper becomes visible.
            mScrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
                refreshLife();
                if (scrollViewListener != null)
                    scrollViewListener.onScrollChanged(scrollView, x, y, oldx, oldy);
            });
        }
        if (mContainer != null) {
            int count = mContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = mContainer.getChildAt(i);
                // Cards placed in the container have their own detach and attach handling turned
                // off.
                if (view instanceof BaseCardView) {
                    ((BaseCardView) view).setDetachAndAttachEnable(false);
                }
            }
            // Starts hidden and not listening for layout, so visible is needed to begin tracking.
            mContainer.removeOnLayoutChangeListener(this);
            isVisible = false;
        }
    }

    public LinearLayout getContainer() {
        return mContainer;
    }

    public void setAutoVisible(boolean visible) {
        autoVisible = visible;
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public void visible() {
        if (!isVisible) {
            if (mContainer != null) {
                isVisible = true;
                // Removing before adding keeps one registration. refreshLife runs at once, but
                // before the container is measured it does nothing and the layout listener
                // triggers it later.
                mContainer.removeOnLayoutChangeListener(this);
                mContainer.addOnLayoutChangeListener(this);
                refreshLife();
            }
        }
    }

    @Override
    public void inVisible() {
        if (isVisible) {
            if (mContainer != null) {
                // Only children that are currently visible are switched off and reported; their
                // view visibility is not changed here, whatever autoVisible is.
                int childCount = mContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View cell = mContainer.getChildAt(i);
                    if (cell instanceof ILifeView) {
                        ILifeView listener = (ILifeView) cell;
                        if (listener.isVisible()) {
                            listener.inVisible();
                            onCardStatusChanged(listener, false);
                        }
                    }
                }
                mContainer.removeOnLayoutChangeListener(this);
                isVisible = false;
            }
        }
    }

    @Override
    public void destroy() {
        if (mContainer != null) {
            int childCount = mContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Every life child is destroyed, whatever its state, and no status change is
                // reported.
                View cell = mContainer.getChildAt(i);
                if (cell instanceof ILifeView) {
                    ILifeView listener = (ILifeView) cell;
                    listener.destroy();
                }
            }
            mContainer.removeOnLayoutChangeListener(this);
            isVisible = false;
        }
    }

    public void refresh() {
        // Calls refresh on BaseCardView children only and leaves their lifecycle state as it is.
        int count = mContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mContainer.getChildAt(i);
            if (view instanceof BaseCardView) {
                ((BaseCardView) view).refresh();
            }
        }
    }

    private void refreshLife() {
        // Skipped while hidden or before the container has a measured height.
        if (mContainer != null && isVisible && mContainer.getMeasuredHeight() > 0) {
            int count = mContainer.getChildCount();
            if (mScrollView != null) {
                // Viewport in content coordinates: with scrollY 300 and height 1000 it is [300,
                // 1300].
                int top = mScrollView.getScrollY();
                int bottom = mScrollView.getMeasuredHeight() + top;
                for (int i = 0; i < count; i++) {
                    View cell = mContainer.getChildAt(i);
                    if (cell instanceof ILifeView) {
                        ILifeView listener = (ILifeView) cell;
                        int childTop = cell.getTop();
                        int childBottom = cell.getBottom();
                        // 子视图与可见区域有重叠即视为可见
                        boolean topInView = top <= childTop && childTop < bottom;
                        boolean bottomInView = top <= childBottom && childBottom <= bottom;
                        // topInView and bottomInView catch cards that begin or end inside the viewport;
                        // coversView catches a card taller than the viewport that covers it.
                        boolean coversView = childTop <= top && bottom < childBottom;
                        if (topInView || bottomInView || coversView) {
                            if (!listener.isVisible()) {
                                listener.visible();
                                if (autoVisible) {
                                    cell.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(cell, View.VISIBLE);
                                }
                                onCardStatusChanged(listener, true);
                            }
                        } else {
                            if (listener.isVisible()) {
                                listener.inVisible();
                                if (autoVisible) {
                                    cell.setVisibility(View.INVISIBLE);
                                    VdsAgent.onSetViewVisibility(cell, View.INVISIBLE);
                                }
                                onCardStatusChanged(listener, false);
                            }
                        }
                    }
                }

            } else {
                // Without a scroll view every life child is made visible, and none is switched off
                // here.
                for (int i = 0; i < count; i++) {
                    View cell = mContainer.getChildAt(i);
                    if (cell instanceof ILifeView) {
                        ILifeView listener = (ILifeView) cell;
                        if (!listener.isVisible()) {
                            listener.visible();
                            if (autoVisible) {
                                cell.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(cell, View.VISIBLE);
                            }
                            onCardStatusChanged(listener, true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        // Cards added, removed or resized change the layout, so visibility is checked again.
        refreshLife();
    }

    /**
     * Hook called after each card's state change, with the new state.
     */
    protected void onCardStatusChanged(ILifeView view, boolean isShow) {

    }

    public void setScrollViewListener(ListenerScrollView.ScrollViewListener scrollViewListener) {
        // Replaces any earlier listener; only one is kept.
        this.scrollViewListener = scrollViewListener;
    }
}
