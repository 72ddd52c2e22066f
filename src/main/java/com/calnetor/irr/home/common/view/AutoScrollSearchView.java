/*
 * Shows a rounded search box whose inner pager cycles vertically through a list of strings. The
 * constructor inflates the layout and reads the viewColor attribute, then initView paints the
 * content background and configures the pager for vertical, looping scrolling. setList later
 * supplies the items and decides whether auto-scroll runs.
 */
package com.calnetor.irr.home.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPager;
import com.calnetor.irr.home.R;

import java.util.List;

/**
 * 滚动标签的搜索框
 */
public class AutoScrollSearchView extends RelativeLayout {
    /**
     * Interval value handed to the pager's setAutoScroll whenever the list holds more than one
     * item.
     */
    private static final int AUTO_SCROLL_TS = 3500;
    private LinearLayout mLlContent;
    private VerticalViewPagerWrapper mVpWrapper;
    /**
     * Style read from viewColor, default 1: 0 selects color_H1 for the background and any other
     * value selects color_W1, and the same value is passed on to the pager.
     */
    private final int mColorType;

    public AutoScrollSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.home_auto_scroll_search_view, this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoScrollSearchView);
        mColorType = ta.getInt(R.styleable.AutoScrollSearchView_viewColor, 1);
        ta.recycle();

        // Must come after mColorType is read, because both the background color and the pager
        // style are derived from it.
        initView();
    }

    private void initView() {
        mLlContent = findViewById(R.id.ll_layout);
        mLlContent.setBackgroundDrawable(createDraw());

        mVpWrapper = findViewById(R.id.vp_content);
        mVpWrapper.setStyleType(mColorType);
        mVpWrapper.setScrollMode(UltraViewPager.ScrollMode.VERTICAL);
        mVpWrapper.setInfiniteLoop(true);
    }

    public void setList(List<String> list) {
        if(list != null) {
            // A single item gets no auto-scroll, so that one entry stays still, while two or more
            // cycle every AUTO_SCROLL_TS. A null list is ignored and leaves the previous items and
            // scroll state in place.
            if(list.size() == 1) {
                mVpWrapper.disableAutoScroll();
            } else {
                mVpWrapper.setAutoScroll(AUTO_SCROLL_TS);
            }
            mVpWrapper.setList(list);
        }
    }

    private Drawable createDraw() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(ContextCompat.getColor(getContext(), mColorType == 0 ? R.color.color_H1 : R.color.color_W1));
        background.setCornerRadius(ScreenUtils.dp2px(4.0F));
        return background;
    }

}
