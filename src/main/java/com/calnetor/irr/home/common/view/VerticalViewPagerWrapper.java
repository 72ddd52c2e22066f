/*
 * Supplies the item views and holders for a looping pager of single strings. createItemView builds
 * a one-line, ellipsized TextView that fills the page. SimpleTextHolder writes each string into
 * that view and opens the global search page on tap. The style type must be set before pages are
 * created, because createItemView reads it each time it builds a view.
 */
package com.calnetor.irr.home.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.view.ultraviewpager.BaseUltraViewPagerWrapper;
import com.calnetor.irr.home.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 实现一个垂直跑马滚动的viewPager
 */
public class VerticalViewPagerWrapper extends BaseUltraViewPagerWrapper<String> {

    /**
     * Style chosen by the host, default 1, and read each time an item view is created.
     */
    private int mColorType = 1;

    public VerticalViewPagerWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseHolder<String> createItemHolder(Context context, View itemView, int viewType) {
        return new SimpleTextHolder(context, itemView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (mColorType == 0) {
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_H5));
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_H5));
        }
        // One line with an end ellipsis, so long text is cut off instead of wrapping onto a second
        // line.
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // Matches the parent in both directions, so the text fills the page and is centered
        // vertically by the gravity below.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(lp);
        return tv;
    }

    public void setStyleType(int type) {
        this.mColorType = type;
    }

    static class SimpleTextHolder extends BaseHolder<String> {

        private TextView mTvContent;

        SimpleTextHolder(Context context, View itemView) {
            super(context, itemView);
            // The cast relies on createItemView handing in a bare TextView as the item view.
            mTvContent = (TextView) itemView;
            mTvContent.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // Opens the search page without passing the text that is currently shown.
                ARouter.getInstance().build("/rrphome/search/global_search").navigation();
            });
        }

        @Override
        protected void setContent(Context context, String text) {
            mTvContent.setText(text);
        }
    }

}
