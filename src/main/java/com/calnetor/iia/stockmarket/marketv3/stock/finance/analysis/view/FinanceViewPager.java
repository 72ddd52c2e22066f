/*
 * Stacks a 40dp row of tappable titles over a pager that sizes itself to its tallest page.
 * setAdapter builds one equal-width title per adapter page from the adapter's page titles. The
 * pager's own page listener keeps the highlighted title in step and then passes the selection to
 * the one outer listener set through setOnPageChangeListener. Titles are rebuilt only when
 * setAdapter is called, so later changes to the adapter's count or titles do not show in the row.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.stockmarket.R;

/**
 * A row of page titles (the adapter's page titles) over a pager whose height follows its tallest
 * page. Tapping a title selects its page.
 */
public class FinanceViewPager extends LinearLayout {

    private final LinearLayout mTitleLayout;
    private final WrapViewPager mViewPager;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    public FinanceViewPager(Context context) {
        this(context, null);
    }

    public FinanceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleLayout = new LinearLayout(context);
        mTitleLayout.setOrientation(HORIZONTAL);
        addView(mTitleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(40)));
        mViewPager = new WrapViewPager(context);
        // ViewPager saves and restores its state under its view id, so a pager built in code needs
        // a generated one.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mViewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
                // Only page selection is passed on; scroll and scroll-state callbacks never reach
                // the outer listener.
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        // Every page is kept alive so that the measurement in WrapViewPager sees all of them;
        // otherwise the height would follow only the pages currently attached.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mTitleLayout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(14);
            final int position = i;
            title.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            // A width of 0 with weight 1 gives each title an equal share of the row.
            mTitleLayout.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The current page is highlighted here rather than through the page listener, which is
        // only relied on to report later selections.
        selectTitle(mViewPager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    private void selectTitle(int position) {
        for (int i = 0; i < mTitleLayout.getChildCount(); i++) {
            TextView title = (TextView) mTitleLayout.getChildAt(i);
            title.setSelected(i == position);
            title.setTextColor(ContextCompat.getColor(getContext(), i == position
                    ? R.color.stockmarket_finance_title_checked : R.color.stockmarket_finance_title_normal));
        }
    }

    /**
     * Listener with empty methods, so callers override only what they need.
     */
    public static class SimplePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Pager measured as high as its tallest page.
     */
    private static class WrapViewPager extends ViewPager {
        WrapViewPager(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A height fixed by the parent wins; otherwise each page is measured with unlimited
            // height and the pager is fixed to the tallest, so pages of 200, 350 and 300 px give a
            // 350 px pager.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
