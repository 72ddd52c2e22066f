/*
 * A PopupWindow that wraps a caller's view in a BubbleRelativeLayout and places it beside an
 * anchor view in screen coordinates. setBubbleView must be called before show, because positioning
 * measures the content view and sets the arrow on bubbleView. show waits for the anchor's first
 * layout if needed. It then maps gravity to the opposite arrow side, computes the position, pulls
 * it back inside the screen horizontally while moving the arrow by the same amount, and shows the
 * popup. The content width is capped at a share of the screen width.
 */
package com.calnetor.iia.module_common.view.bubble;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.observers.DisposableObserver;

/**
 * 气泡显示
 */
public class BubblePopupWindow extends PopupWindow {


    private Context context;
    private BubbleRelativeLayout bubbleView;
    private double mLayoutPercent = 0.7; //气泡最大宽度占屏幕宽度的百分比, 仅接受大于0的值

    public BubblePopupWindow(Context context) {
        this.context = context;
        // Clipping is disabled so the window may be placed at raw screen coordinates, and the
        // window itself gets a transparent background.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public BubblePopupWindow(Context context, double layoutPercent) {
        this(context);
        // Zero or negative percentages are ignored, and the 0.7 default stays.
        if (layoutPercent > 0) {
            mLayoutPercent = layoutPercent;
        }
    }

    /**
     * 设置气泡View
     *
     * @param view 显示的View，自己定制需求
     */
    public void setBubbleView(View view, int placeholder) {
        // Each call builds a fresh wrapper and replaces the content view, so any width cap set on
        // an earlier wrapper is not carried over.
        bubbleView = new BubbleRelativeLayout(context, placeholder);
        bubbleView.setBackgroundColor(Color.TRANSPARENT);
        bubbleView.addView(view);
        setContentView(bubbleView);
    }

    /**
     * 显示气泡
     *
     * @param parent   目标参照view
     * @param gravity  显示方向，支持：左，右，上，下
     * @param x_offset x方向偏移量,正数向右，负数向左偏移
     * @param y_offset y方向偏移量,正数向下，负数向上偏移
     */
    public void show(final View parent, final int gravity, final int x_offset, final int y_offset) {
        if (parent != null) {
            // A zero measured width means the anchor has not been laid out yet, so any position
            // computed now would be wrong. The first global layout triggers the real show, and
            // dispose stops further callbacks.
            if (parent.getMeasuredWidth() == 0) {
                RxView.globalLayouts(parent)
                        .subscribeWith(new DisposableObserver<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // The arrow offset starts at half the bubble width, which centers
                                // the arrow before the screen clamp adjusts it. The caller's
                                // x_offset and y_offset become the position paddings.
                                show(parent, gravity, getMeasuredWidth() / 2, x_offset, y_offset);
                                dispose();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                show(parent, gravity, getMeasuredWidth() / 2, x_offset, y_offset);
            }
            // After the content has been laid out once, the width cap is applied to bubbleView and
            // this listener disposes itself.
            RxView.globalLayouts(getContentView())
                    .subscribeWith(new DisposableObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            setWidthLimit(bubbleView);
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * 展示气泡
     *
     * @param parent    目标参照view
     * @param gravity   显示方向，支持：左，右，上，下
     * @param x_offset  箭头偏移量
     * @param x_padding x方向偏移量,正数向右，负数向左偏移
     * @param y_padding y方向偏移量,正数向下，负数向上偏移
     */
    public void show(View parent, int gravity, float x_offset, int x_padding, int y_padding) {
        // This acts as a toggle: if the bubble is already showing, it is dismissed and not moved.
        if (isShowing()) {
            dismiss();
        } else {

            BubbleRelativeLayout.BubbleLegOrientation orientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
            // The arrow sits on the side opposite the gravity so that it points back at the
            // anchor. Any other gravity keeps the LEFT arrow and gets no extra offset below.
            switch (gravity) {
                case Gravity.TOP:
                    orientation = BubbleRelativeLayout.BubbleLegOrientation.BOTTOM;
                    break;
                case Gravity.BOTTOM:
                    orientation = BubbleRelativeLayout.BubbleLegOrientation.TOP;
                    break;
                case Gravity.LEFT:
                    orientation = BubbleRelativeLayout.BubbleLegOrientation.RIGHT;
                    break;
                case Gravity.RIGHT:
                    orientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
                    break;

            }
            int[] locations = new int[2];
            parent.getLocationOnScreen(locations);


            // Starts from the anchor's top-left corner on screen plus the paddings.
            int showX = x_padding + locations[0];
            int showY = y_padding + locations[1];

            // For an 80x40 anchor at (100, 200) with zero padding and RIGHT gravity, the bubble
            // goes to (180, 220), which is the anchor's right edge at its vertical middle. TOP and
            // BOTTOM center the bubble horizontally above or below the anchor.
            switch (gravity) {
                case Gravity.RIGHT:
                    showX = showX + parent.getMeasuredWidth();
                    showY = showY + parent.getMeasuredHeight() / 2;
                    break;
                case Gravity.TOP:
                    showX = showX + (parent.getMeasuredWidth() - getMeasuredWidth()) / 2;
                    showY = showY - getMeasureHeight();
                    break;
                case Gravity.BOTTOM:
                    showX = showX + (parent.getMeasuredWidth() - getMeasuredWidth()) / 2;
                    showY = showY + parent.getMeasuredHeight();
                    break;
                case Gravity.LEFT:
                    // Subtracts the bubble width so the bubble sits to the left of the anchor.
                    showX = showX - getMeasuredWidth();
                    showY = showY + parent.getMeasuredHeight() / 2;
                    break;
            }

            // A bubble that passes the right edge is moved left, and the arrow is moved right by
            // the same amount so it stays on the anchor. For a 1080-pixel screen, showX 900 and
            // width 300, the overflow is 120, showX becomes 780 and an arrow offset of 150 becomes
            // 270.
            if (showX + getMeasuredWidth() > getScreenWidth()) {
                int beyongX = showX + getMeasuredWidth() - getScreenWidth();
                showX -= beyongX;
                x_offset += beyongX;
            }

            // A negative left edge is clamped to 0, and the arrow offset is reduced by the
            // overshoot; for showX -40 the offset drops by 40.
            if (showX < 0) {
                x_offset += showX;
                showX = 0;
            }
            bubbleView.setBubbleParams(orientation, x_offset);
            // Showing is skipped when the context is a finishing Activity, whose window can no
            // longer host a popup.
            if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
                showAtLocation(parent, Gravity.NO_GRAVITY, showX, showY);
                // VdsAgent is told about the same show call with the same coordinates.
                VdsAgent.showAtLocation((PopupWindow) this, parent, Gravity.NO_GRAVITY, showX, showY);
            }
        }

    }


    private void setWidthLimit(View view) {
        if (view != null) {
            // For a 1080-pixel screen and the 0.7 default, maxWidth is 756.
            int maxWidth = (int) (getScreenWidth() * mLayoutPercent);
            // measure(0, 0) uses UNSPECIFIED specs on both sides, which gives the view's natural
            // size before any cap.
            view.measure(0, 0);
            if (view.getMeasuredWidth() > maxWidth) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // A view without layout params gets new ones before its width is forced.
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                lp.width = maxWidth;
                view.setLayoutParams(lp);
                // Re-measures with an AT_MOST spec so that getMeasuredWidth reports the capped
                // width at once and the height reflects wrapping at that width. postInvalidate
                // then asks for a redraw.
                view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), 0);
                view.postInvalidate();
            }
        }
    }


    private int getMeasureHeight() {
        // Both size getters apply the width cap first, so positions are computed from the capped
        // size; each call measures the content view again.
        setWidthLimit(getContentView());
        return getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth() {
        setWidthLimit(getContentView());
        return getContentView().getMeasuredWidth();
    }

    private int getScreenWidth() {
        // Returns the pixel width of the default display, or 0 when no WindowManager is available.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            return point.x;
        } else {
            return 0;
        }
    }

}
