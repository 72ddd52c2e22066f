/*
 * Runs under Robolectric: it lays out an anchor in a real activity, shows a BubblePopupWindow
 * beside it, and reads back where the pop-up window was placed. The main looper is idled after
 * laying out the anchor and again after showing the bubble, because layout and window attachment
 * only run when the looper is drained.
 */
package com.calnetor.iia.module_common.view.bubble;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bubble pop-up: a bubble wider than its share of the screen is capped on its first show, and
 * a bubble shown with left gravity sits to the left of its anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class BubblePopupWindowTest {

    @Test
    public void aWideBubbleShowsLeftOfItsAnchor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        // Gravity.END pins the 20×40 anchor to the right edge, which leaves the space to its left
        // for the bubble.
        root.addView(anchor, new FrameLayout.LayoutParams(20, 40, Gravity.END));
        activity.setContentView(root);
        // Without this idle the anchor would have no laid-out screen position for show to place
        // the bubble against.
        shadowOf(Looper.getMainLooper()).idle();
        View content = new View(activity);
        // A 400 minimum width, wrapped with WRAP_CONTENT, makes the bubble wide. It must still end
        // up fully left of the anchor.
        content.setMinimumWidth(400);
        BubblePopupWindow bubble = new BubblePopupWindow(activity);
        bubble.setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
        bubble.setBubbleView(content, Color.WHITE);

        bubble.show(anchor, Gravity.LEFT, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(bubble.isShowing());
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        // The root view's WindowManager params hold the x the pop-up was placed at. The check
        // passes only if that x plus the bubble's measured width ends at or before the anchor's
        // left edge at[0].
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) bubble.getContentView().getRootView().getLayoutParams();
        assertTrue(window.x + bubble.getMeasuredWidth() <= at[0]);
    }
}
