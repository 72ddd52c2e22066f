package com.calnetor.common_view.widget.popup;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup window that drops down below its anchor even when it is as tall as the screen: from
 * Android 7.0 a full-height drop-down is placed over the anchor, so the height is cut to the space
 * between the anchor's bottom and the bottom of the window.
 */
public class PositionFixPopupWindow extends PopupWindow {

    private int mFixedHeight;

    public PositionFixPopupWindow() {
        super();
    }

    public PositionFixPopupWindow(Context context) {
        super(context);
    }

    /**
     * Shows the popup right below parent.
     */
    public void showBottom(View parent) {
        showAsDropDown(parent);
    }

    @Override
    public void showAsDropDown(View anchor) {
        fixHeight(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fixHeight(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        fixHeight(anchor);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    private void fixHeight(View anchor) {
        if (anchor == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || (getHeight() != ViewGroup.LayoutParams.MATCH_PARENT
                && (mFixedHeight == 0 || getHeight() != mFixedHeight))) {
            return;
        }
        Rect visibleFrame = new Rect();
        anchor.getWindowVisibleDisplayFrame(visibleFrame);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int height = visibleFrame.bottom - (location[1] + anchor.getHeight());
        if (height > 0) {
            setHeight(height);
            mFixedHeight = height;
        } else {
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mFixedHeight = 0;
        }
    }
}
