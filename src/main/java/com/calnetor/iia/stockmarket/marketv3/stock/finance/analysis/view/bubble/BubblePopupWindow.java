/*
 * Shows a caller-supplied view inside a BubbleRelativeLayout in a popup placed beside an anchor
 * view, with the bubble's leg pointing back at the anchor. setBubbleView must run first, because
 * both show methods use the bubble it creates. The four-argument show waits for the anchor's first
 * layout if the anchor has no width yet, then calls the five-argument show. That method computes
 * screen coordinates, pulls the bubble back inside the screen edges and moves the leg by the same
 * amount. The bubble's width is capped at a share of the screen width each time it is measured.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis.view.bubble;

import com.calnetor.iia.module_common.view.bubble.BubbleRelativeLayout;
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
 * PopupWindow中界面显示小气泡
 */

public class BubblePopupWindow extends PopupWindow {
    private Context context;
    private BubbleRelativeLayout bubbleView;
    /**
     * Share of the screen width the bubble may take; 0.70 on a 1080-pixel-wide screen caps it at
     * 756 pixels.
     */
    private double mLayoutPercent = 0.70;

    public BubblePopupWindow(Context context) {
        this.context = context;
        // The window spans the full width, so placement uses the bubble's own measured width
        // rather than the window width; with clipping off, the window may extend past the screen
        // edges instead of being pushed back inside.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param layoutPercent 气泡最大宽度占屏幕宽度的百分比，超出则限制为该宽度
     */
    public BubblePopupWindow(Context context, double layoutPercent) {
        this(context);
        // Zero or negative percentages are ignored and the 0.70 default stays.
        if (layoutPercent > 0) {
            this.mLayoutPercent = layoutPercent;
        }
    }

    /**
     * 设置显示的气泡
     * @param contentView para
     * @param orientation 显示方向
     */
    public void setBubbleView(View contentView, int orientation) {
        // Each call replaces any earlier bubble; the orientation given here is only a starting
        // value, because show sets the leg side again from the gravity.
        bubbleView = new BubbleRelativeLayout(context, orientation);
        bubbleView.setBackgroundColor(Color.TRANSPARENT);
        bubbleView.addView(contentView);
        setContentView(bubbleView);
    }

    /**
     * 显示弹出窗口
     * @param parent para
     * @param gravity 相对中心点方向
     * @param offsetX 位置偏移量x
     * @param offsetY 位置便宜量y
     */
    public void show(final View parent, final int gravity, final int offsetX, final int offsetY) {
        if (parent == null) {
            return;
        }

        // A width of 0 means the anchor has not been laid out, so its size and screen location
        // would be wrong; the popup is shown on the anchor's next global layout instead, and
        // dispose stops listening after that first event.
        if (parent.getMeasuredWidth() == 0) {
            RxView.globalLayouts(parent)
                    .subscribe(new DisposableObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            // Half the bubble width is the starting leg position, which puts the
                            // leg at the bubble's horizontal center.
                            show(parent, gravity, getMeasuredWidth() / 2, offsetX, offsetY);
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
            show(parent, gravity, getMeasuredWidth() / 2, offsetX, offsetY);
        }

        // Once the bubble's content has been laid out, the width cap is applied once more and the
        // listener is removed.
        RxView.globalLayouts(getContentView()).subscribe(new DisposableObserver<Object>() {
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

    /**
     * 显示弹出窗口
     * @param parent para
     * @param gravity 相对中心点方向
     * @param xOffset 1/2的宽矫正（由于setWidth(ViewGroup.LayoutParams.MATCH_PARENT) 宽为全屏）
     * @param offsetX 位置偏移量x
     * @param offsetY 位置便宜量y
     */
    public void show(View parent, final int gravity, float xOffset, final int offsetX, final int offsetY) {
        // Calling show while the popup is visible dismisses it instead, so repeated calls toggle
        // it.
        if (isShowing()) {
            dismiss();
            return;
        }

        // gravity为parent中心点方向
        BubbleRelativeLayout.BubbleLegOrientation orientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
        // Gravity names the side of the anchor the bubble sits on, so the leg goes on the opposite
        // side; any other gravity keeps the LEFT leg.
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

        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        int targetX;
        int targetY;

        switch (gravity) {
            case Gravity.TOP:
                // The bubble is centered on the anchor and ends at its top edge: an anchor at x
                // 100 with width 200 and a 120-wide bubble gives targetX 100 + 40 = 140, before
                // offsetX is added.
                targetX = offsetX + (parent.getMeasuredWidth() - getMeasuredWidth()) / 2 + location[0];
                targetY = offsetY + location[1] - getMeasureHeight();
                break;
            case Gravity.BOTTOM:
                targetX = offsetX + (parent.getMeasuredWidth() - getMeasuredWidth()) / 2 + location[0];
                targetY = offsetY + location[1] + parent.getMeasuredHeight();
                break;
            case Gravity.LEFT:
                // For side placements the bubble's top edge starts at the anchor's vertical
                // middle.
                targetX = offsetX - getMeasuredWidth() + location[0];
                targetY = offsetY + location[1] + parent.getMeasuredHeight() / 2;
                break;
            case Gravity.RIGHT:
                targetX = offsetX + location[0] + parent.getMeasuredWidth();
                targetY = offsetY + location[1] + parent.getMeasuredHeight() / 2;
                break;
            default:
                targetX = offsetX + location[0];
                targetY = offsetY + location[1];
                break;
        }

        // A bubble that runs past the right edge is moved left by the overflow, and the leg is
        // moved right by the same amount so it still points at the anchor: screen 1080, bubble 300
        // and targetX 900 give overflow 120, targetX 780 and xOffset plus 120.
        if (getMeasuredWidth() + targetX > getScreenWidth()) {
            int overFlow = getMeasuredWidth() + targetX - getScreenWidth();
            targetX -= overFlow;
            xOffset += overFlow;
        }
        // A negative targetX is pinned to 0, and the leg is shifted left by the same distance.
        if (targetX < 0) {
            xOffset += targetX;
            targetX = 0;
        }

        // 设置气泡方向及中心位置
        bubbleView.setBubbleParams(orientation, xOffset);
        // NO_GRAVITY makes targetX and targetY absolute screen coordinates; the VdsAgent call that
        // follows reports the same show.
        showAtLocation(parent, Gravity.NO_GRAVITY, targetX, targetY);
        VdsAgent.showAtLocation((PopupWindow) this, parent, Gravity.NO_GRAVITY, targetX, targetY);
    }

    /**
     * 限制宽度不超过屏幕宽度的mLayoutPercent
     * @param view para
     */
    private void setWidthLimit(View view) {
        if (view == null) {
            return;
        }
        int maxWidth = (int) (getScreenWidth() * mLayoutPercent);

        // Measuring with UNSPECIFIED gives the content's natural width; only when that exceeds the
        // cap is the layout width fixed and the view measured again with an AT_MOST width, where
        // the height spec 0 means an unspecified height.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (view.getMeasuredWidth() > maxWidth) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lp.width = maxWidth;
            view.setLayoutParams(lp);
            view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), 0);
            view.postInvalidate();
        }
    }

    /**
     * 重新计算设置各自测量大小
     */
    private int getMeasureHeight() {
        // Both measure getters reapply the cap first, so the sizes used for placement are the
        // capped ones.
        setWidthLimit(getContentView());
        return getContentView().getMeasuredHeight();
    }

    /**
     * 重新计算设置各自测量大小
     */
    public int getMeasuredWidth() {
        setWidthLimit(getContentView());
        return getContentView().getMeasuredWidth();
    }

    private int getScreenWidth() {
        // Returns the default display's width in pixels, or 0 when no WindowManager is available.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            return 0;
        }
        Point out = new Point();
        manager.getDefaultDisplay().getSize(out);
        return out.x;
    }
}
