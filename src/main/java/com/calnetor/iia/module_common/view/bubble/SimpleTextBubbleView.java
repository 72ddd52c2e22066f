/*
 * The private constructor builds the whole popup. A wrapping TextView, capped at a maximum width
 * and given its own rounded background, becomes the content view. The window is made focusable and
 * touchable outside. Instances come only from Builder, which holds the context, anchor and text
 * until build or show.
 */
package com.calnetor.iia.module_common.view.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnetor.common_utils.sys.ScreenUtils;

/**
 * A bubble of explaining text under a view (the "?" next to a figure); a tap outside or on it
 * closes it.
 */
public class SimpleTextBubbleView extends PopupWindow {

    private final View mAnchor;

    private SimpleTextBubbleView(Context context, View anchor, CharSequence content) {
        super(context);
        mAnchor = anchor;
        TextView text = new TextView(context);
        text.setText(content);
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        text.setMaxWidth(ScreenUtils.dp2px(260f));
        int padding = ScreenUtils.dp2px(10f);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        background.setCornerRadius(ScreenUtils.dp2px(4f));
        text.setBackground(background);
        text.setOnClickListener(v -> dismiss());
        setContentView(text);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window's background is transparent, so only the text's own rounded background is
        // visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Shows the bubble under its view. */
    public void show() {
        // Shows only when the anchor has a window token, that is, when it is attached to a window.
        // Otherwise the call does nothing.
        if (mAnchor != null && mAnchor.getWindowToken() != null) {
            showAsDropDown(mAnchor);
        }
    }

    public static class Builder {
        private final Context mContext;
        private final View mAnchor;
        /**
         * Empty by default, so a bubble built without setContent shows blank text rather than
         * null.
         */
        private CharSequence mContent = "";

        public Builder(Context context, View anchor) {
            mContext = context;
            mAnchor = anchor;
        }

        public Builder setContent(CharSequence content) {
            mContent = content;
            return this;
        }

        public SimpleTextBubbleView build() {
            return new SimpleTextBubbleView(mContext, mAnchor, mContent);
        }

        /**
         * This builds and shows in one step but does not return the window, so the caller cannot
         * dismiss it from code.
         */
        public void show() {
            build().show();
        }
    }
}
