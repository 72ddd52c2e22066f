package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scrolling title text of gongyong's title bar: the common view's MarqueeTextView under this
 * package's name.
 */
public class MarqueeTextView extends com.calnetor.common_view.widget.textview.MarqueeTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
