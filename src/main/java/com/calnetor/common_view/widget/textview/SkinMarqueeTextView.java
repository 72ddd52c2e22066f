/*
 * Single-line text view that scrolls its text as an endlessly repeating marquee and registers
 * itself with the skin manager so that it is restyled on skin changes.
 */
package com.calnetor.common_view.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatTextView;

/**
 * 滚动文字控件（可换肤）
 *
 */

public class SkinMarqueeTextView extends SkinCompatTextView {
    public SkinMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarquee();
    }

    public SkinMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public SkinMarqueeTextView(Context context) {
        super(context);
        initMarquee();
    }

    protected void initMarquee() {
        SkinCompatManager.addSkinView(getContext(), this);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        // A repeat limit of -1 makes the marquee loop forever rather than stop after a fixed
        // number of passes.
        setMarqueeRepeatLimit(-1);
        setFocusableInTouchMode(true);
    }

    /**
     * TextView animates a marquee only while focused or selected, so always reporting focus keeps
     * this view scrolling even when another view holds the real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
