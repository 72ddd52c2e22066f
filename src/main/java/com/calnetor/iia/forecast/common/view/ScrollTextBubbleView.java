/*
 * A popup that shows text in a NinePatchPopView tied to an anchor view, wrapped in a ScrollView so
 * long content can scroll. The popup is full width and sized to its content. The nested Builder
 * collects context, anchor and text, creates the popup, and shows it dropped down below the
 * anchor.
 */
package com.calnetor.iia.forecast.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.view.bubble.NinePatchPopView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ScrollTextBubbleView extends PopupWindow {

    private final NinePatchPopView mContentView;

    public ScrollTextBubbleView(Context context, View anchor) {
        super();

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(false);
        setTouchable(true);
        // Focusable so the popup receives key and touch focus while open; outside touches are not
        // delivered.
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        // The content view is given the anchor and the full screen width, so it draws relative to
        // the anchor across the whole screen.
        mContentView = new NinePatchPopView(context, anchor, UIUtil.getScreenWidth(context));
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(mContentView);
        setContentView(scrollView);
    }

    public static class Builder {
        private Context mContext;
        private View mAnchorView;
        private ScrollTextBubbleView mBubbleView;
        private CharSequence mContent;

        /**
         * @param context 气泡窗口上下文
         * @param anchor  气泡窗口锚点，气泡的显示位置相对于此View
         */
        public Builder(Context context, View anchor) {
            mContext = context;
            mAnchorView = anchor;
        }

        public Builder setContent(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder setAnchor(View anchor) {
            mAnchorView = anchor;
            return this;
        }

        public ScrollTextBubbleView build() {
            ScrollTextBubbleView bubbleView = new ScrollTextBubbleView(mContext, mAnchorView);
            // The content is set after construction; the Builder can reach the private
            // mContentView because it is a nested class.
            bubbleView.mContentView.setContent(mContent);
            return bubbleView;
        }

        public void show() {
            // The popup is built only on the first show; later setContent calls do not rebuild it,
            // but setAnchor still changes where the next show places it.
            if (mBubbleView == null) {
                mBubbleView = build();
            }

            mBubbleView.showAsDropDown(mAnchorView);
            // VdsAgent is told about the show after it happens.
            VdsAgent.showAsDropDown(mBubbleView, mAnchorView);
        }
    }
}
