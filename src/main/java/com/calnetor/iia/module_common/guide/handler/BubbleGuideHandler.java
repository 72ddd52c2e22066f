/*
 * Builds one PopupWindow per added Handler in doGuideHandler and shows each as a drop-down of its
 * anchor, skipping anchors that are null or not attached to a window. It returns true when at
 * least one bubble showed, so the guide is recorded as seen only then.
 */
package com.calnetor.iia.module_common.guide.handler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnetor.common_utils.sys.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bubbles of text next to views (one per Handler: the view, the text, the side of the view it
 * shows on, an offset in dp). The bubbles show together; a tap on one closes it. arrowRatio is
 * where along the bubble it points at the view (0 left, 1 right).
 */
public class BubbleGuideHandler implements IGuideHandler {

    /**
     * Only the vertical part of gravity is read: TOP puts the bubble above the anchor, any other
     * value below it. Offsets are in dp.
     */
    public static class Handler {
        final View anchor;
        final String text;
        final int gravity;
        final int offsetX;
        final int offsetY;

        public Handler(View anchor, String text, int gravity, int offsetX, int offsetY) {
            this.anchor = anchor;
            this.text = text;
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }

    private final Context mContext;
    private final float mArrowRatio;
    private final List<Handler> mHandlers = new ArrayList<>();

    public BubbleGuideHandler(Context context) {
        this(context, 0.5f);
    }

    public BubbleGuideHandler(Context context, float arrowRatio) {
        mContext = context;
        mArrowRatio = arrowRatio;
    }

    public BubbleGuideHandler add(Handler handler) {
        mHandlers.add(handler);
        return this;
    }

    @Override
    public boolean doGuideHandler() {
        boolean shown = false;
        for (Handler handler : mHandlers) {
            // The window token is null until the anchor is attached to a window, and the popup is
            // shown in that window, so such anchors are skipped.
            if (handler.anchor == null || handler.anchor.getWindowToken() == null) {
                continue;
            }
            TextView bubble = new TextView(mContext);
            bubble.setText(handler.text);
            bubble.setTextColor(Color.WHITE);
            bubble.setTextSize(13);
            int padding = ScreenUtils.dp2px(8f);
            bubble.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xE61F4FB8);
            background.setCornerRadius(ScreenUtils.dp2px(4f));
            bubble.setBackground(background);
            // Measured with no limits so its size is known before it shows, for the position
            // worked out below.
            bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(true);
            bubble.setOnClickListener(v -> popup.dismiss());
            // Puts the point arrowRatio along the bubble under the anchor's centre: a 100 px
            // anchor, a 200 px bubble and ratio 0.5 give x = 50 - 100 = -50 px, lining up both
            // middles.
            int x = handler.anchor.getWidth() / 2 - (int) (bubble.getMeasuredWidth() * mArrowRatio) + ScreenUtils.dp2px(handler.offsetX);
            int y = ScreenUtils.dp2px(handler.offsetY);
            if ((handler.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                // showAsDropDown measures y from the anchor's bottom, so moving up by both heights
                // sets the bubble just above the anchor's top.
                y -= handler.anchor.getHeight() + bubble.getMeasuredHeight();
            }
            popup.showAsDropDown(handler.anchor, x, y);
            shown = true;
        }
        return shown;
    }
}
