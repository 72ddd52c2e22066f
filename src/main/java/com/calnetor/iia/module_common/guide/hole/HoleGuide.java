/*
 * Lays a translucent `HoleView` over the activity's layout, with a cut-out around the target view,
 * to guide the user. Subclasses supply an extra view and position it once the overlay has been
 * laid out. A tap removes the overlay, but only after one second has passed. `doGuideHandler`
 * returns false when there is no activity or root view.
 */
package com.calnetor.iia.module_common.guide.hole;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.iia.module_common.guide.handler.IGuideHandler;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public abstract class HoleGuide implements IGuideHandler {

    protected Activity mActivity;
    protected View mHoleView;
    /**
     * Volatile because the timer callback sets it on the RxJava computation scheduler, while the
     * click listener reads it on the main thread.
     */
    private volatile boolean mCanClickRemove = false;

    public HoleGuide(Activity activity, View holeView) {
        mActivity = activity;
        mHoleView = holeView;
    }

    @Override
    public boolean doGuideHandler() {
        // The root is the first child of `android.R.id.content`, which is the activity's inflated
        // layout rather than the content frame itself.
        ViewGroup rootView = getRootView();
        if (mActivity == null || rootView == null) {
            return false;
        }

        // `#99000000` is black with alpha 0x99, which dims the screen to roughly 60 percent.
        HoleView holeView = new HoleView(mActivity, Color.parseColor("#99000000"),
                mHoleView);

        View otherView = addGuideOtherView(holeView);
        holeView.addView(otherView);

        if (mHoleView != null) {
            // The listener removes itself on the first layout, so `onHoleLayoutChanged` runs once,
            // after sizes are known. It is registered only when there is a view to cut around.
            holeView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    onHoleLayoutChanged(holeView, otherView);
                }
            });
        }
        holeView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mCanClickRemove) {
                // The root is looked up again at tap time rather than reusing the captured
                // `rootView`.
                getRootView().removeView(holeView);
            }
        });
        // 显示一秒后才允许点击移除引导
        Single.timer(1000, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> mCanClickRemove = true);

        rootView.addView(holeView);
        return true;
    }

    private ViewGroup getRootView() {
        if (mActivity != null) {
            ViewGroup rootView = mActivity.findViewById(android.R.id.content);
            // If the content frame has no children this returns null, and `doGuideHandler` then
            // returns false.
            return (ViewGroup) rootView.getChildAt(0);
        }
        return null;
    }

    /**
     * The returned view is added as a child of the overlay before the overlay is attached.
     */
    protected abstract View addGuideOtherView(HoleView holeView);

    protected abstract void onHoleLayoutChanged(HoleView holeView, View otherView);
}
