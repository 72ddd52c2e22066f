/*
 * Builds a tab strip on MagicIndicator around one lazily created CommonNavigator. The navigator's
 * adapter takes the tab count and titles from a bound ViewPager's adapter when there is one, and
 * otherwise from a plain title list. The navigator exists only after setupWithViewPager or
 * setTitles has run, and notifyDataSetChanged does nothing before then. Title views are cached as
 * the adapter builds them, so getTabView can return them, and their selection callbacks go to an
 * optional listener. Colors, text size, indicator visibility and touch interception come from XML
 * attributes, falling back to resource defaults.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.tab.ColorFlipPagerTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DYTabLayout extends MagicIndicator {
    private CommonNavigator mCommonNavigator;
    private ViewPager mViewPager;
    private List<String> mTitles;

    /**
     * Field initializers run after the superclass constructor and before init, so getContext and
     * getResources are usable here and XML attributes can override these values in init.
     */
    private int mDefaultIndicatorColor = ContextCompat.getColor(getContext(), R.color.color_B13);
    private int mDefaultTextColor = ContextCompat.getColor(getContext(), R.color.color_H8);    // 默认文本颜色
    /**
     * This copies the indicator color's value at field initialization, so setting only
     * indicatorColor in XML leaves the selected text color at the resource default.
     */
    private int mDefaultSelectedTextColor = mDefaultIndicatorColor;                   // 默认选中文本颜色
    private boolean mDefaultInterceptEvent = false;
    /**
     * Converts 16 sp to pixels for the current display, for example 32 px when the font scale
     * factor is 2.
     */
    private float mDefaultTabTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
    private boolean mDefaultIndicatorVisible = true;

    /**
     * Only refreshAdjustMode writes this, so it holds the count seen at the last navigator build
     * or notifyDataSetChanged.
     */
    private int mCurCount = 0;// 当前的tab 数量
    private EModel mEModel = EModel.AUTO_ADJUST;
    private OnTabSelectedListener mOnTabSelectedListener;// 外部监听
    /**
     * getPagerTitleView fills this in index order and clears it when index 0 is built, so each
     * rebuild replaces the previous views.
     */
    private List<View> mTabViewList = new ArrayList<>();// mTab view 列表

    public DYTabLayout(Context context) {
        super(context);
        init(context, null);
    }

    public DYTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DYTabLayout);
            if (a != null) {
                mDefaultTextColor = a.getColor(R.styleable.DYTabLayout_normalTextColor, mDefaultTextColor);
                mDefaultSelectedTextColor = a.getColor(R.styleable.DYTabLayout_selectedTextColor, mDefaultSelectedTextColor);
                mDefaultIndicatorColor = a.getColor(R.styleable.DYTabLayout_indicatorColor, mDefaultIndicatorColor);
                mDefaultInterceptEvent = a.getBoolean(R.styleable.DYTabLayout_interceptEvent, mDefaultInterceptEvent);
                // getDimensionPixelSize returns an int, so the fallback is truncated to whole
                // pixels and the stored size is in pixels.
                mDefaultTabTextSize = a.getDimensionPixelSize(R.styleable.DYTabLayout_tabTextSize, (int) mDefaultTabTextSize);
                mDefaultIndicatorVisible = a.getBoolean(R.styleable.DYTabLayout_indicatorVisible, true);
                a.recycle();
            }
        }


    }

    // 初始化指示器
    private void initNavigator(Context context) {
        // Only the first call builds the navigator; a later setTitles just swaps the list, and the
        // tabs show it only after notifyDataSetChanged.
        if (mCommonNavigator == null) {
            mCommonNavigator = new CommonNavigator(context);
            // mCommonNavigator is already assigned here, so refreshAdjustMode can count from a
            // bound ViewPager adapter.
            mCommonNavigator.setAdjustMode(refreshAdjustMode());
            mCommonNavigator.setScrollPivotX(0.65f);// 滚动时选中tab的停靠位置
            mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // A ViewPager adapter takes precedence over mTitles, the same order used in
                    // refreshAdjustMode and getPagerTitleView.
                    if (mViewPager != null && mViewPager.getAdapter() != null) {
                        return mViewPager.getAdapter().getCount();
                    } else if (mTitles != null) {
                        return mTitles.size();
                    }

                    return 0;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = getPagerTitleView(context, index);

                    return simplePagerTitleView;
                }


                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // With indicatorVisible set to false in XML, no indicator is supplied, so only
                    // the titles are drawn.
                    if (!mDefaultIndicatorVisible) {
                        return null;
                    }

                    return getPagerIndicator(context);
                }
            });
            setNavigator(mCommonNavigator);
            // When setTitles builds the navigator before any ViewPager is known, nothing is bound
            // here and setupWithViewPager binds later.
            if (mViewPager != null) {
                ViewPagerHelper.bind(DYTabLayout.this, mViewPager);
            }
        }
    }

    public void setEModel(EModel model) {
        this.mEModel = model;
    }

    public void setupWithViewPager(ViewPager viewPager){
        this.mViewPager = viewPager;
        if(viewPager != null){
            // Captured before initNavigator runs: a newly built navigator is already bound inside
            // initNavigator, so binding here happens only when the navigator existed beforehand.
            boolean navigatorBuilt = mCommonNavigator != null;
            initNavigator(getContext());
            if (navigatorBuilt) {
                ViewPagerHelper.bind(this, mViewPager);
            }
        }
    }

    /**
     * 设置tab的标题
     */
    public void setTitles(List<String> titles){
        this.mTitles = titles;
        initNavigator(getContext());
    }

    /**
     * 当tab发生了变化的时候调用
     * 注意mViewpager 的adapter 需要先设置
     */
    public void notifyDataSetChanged(){
        // Before setupWithViewPager or setTitles has built the navigator, this call has no effect.
        if(mCommonNavigator != null){
            if(mViewPager != null && mViewPager.getAdapter() != null){
                mViewPager.getAdapter().notifyDataSetChanged();

                int count = mViewPager.getAdapter().getCount();
                // mCurCount still holds the previous count here, because refreshAdjustMode updates
                // it only afterwards. For example, if the current item is 6 and the count drops to
                // 4, the pager jumps to item 3 without animation.
                if(mCurCount != count){
                    if(mViewPager.getCurrentItem() >= count){// tab超过的情况下要滑动到最后一个tab
                        mViewPager.setCurrentItem(count - 1,false);
                    }
                }
            }

            // Recomputes mCurCount and the adjust mode before the navigator rebuilds its title
            // views, which read isAdjustMode.
            mCommonNavigator.setAdjustMode(refreshAdjustMode());
            mCommonNavigator.notifyDataSetChanged();
        }
    }

    /**
     * 获取当前tab的数量
     */
    public int getCurCount(){
        return mCurCount;
    }

    /**
     * 是否需要平均分布
     */
    private boolean refreshAdjustMode(){
        if(mCommonNavigator != null && mViewPager != null && mViewPager.getAdapter() != null){
            mCurCount = mViewPager.getAdapter().getCount();
        }else if(mTitles != null){
            mCurCount = mTitles.size();
        }else{
            mCurCount = 0;
        }

        boolean isAdjust = false;
        switch (mEModel){
            case AUTO_ADJUST:
                // For example, 5 tabs share the width equally, while 6 tabs keep their natural
                // widths and scroll.
                isAdjust = mCurCount <= 5;
                break;
            case TRUE_ADJUST:
                isAdjust = true;
                break;
            // FALSE_ADJUST falls through into the empty default, so the result stays false.
            case FALSE_ADJUST:
                isAdjust = false;
            default:

        }

        return isAdjust;
    }


    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDefaultInterceptEvent) {
            // Runs on every event, including moves, so a scrolling parent such as a ViewPager
            // cannot claim horizontal swipes that start on the tabs.
            getParent().requestDisallowInterceptTouchEvent(true);// 禁止父布局拦截触摸事件
        }

        return super.dispatchTouchEvent(ev);
    }

    private SimplePagerTitleView getPagerTitleView(Context context, final int index) {
        // The anonymous subclass keeps the color flip behavior and also forwards selection changes
        // to the external listener; the callback's index parameter shadows the outer index.
        SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabSelected(index);
                }


            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabUnselected(index);
                }

            }


        };

        // Titles follow the same precedence as the count; an index past the end of mTitles shows
        // "error".
        if(mViewPager != null && mViewPager.getAdapter() != null){
            simplePagerTitleView.setText(mViewPager.getAdapter().getPageTitle(index));
        }else if(mTitles != null && mTitles.size() > index){
            simplePagerTitleView.setText(mTitles.get(index));
        }else{
            simplePagerTitleView.setText("error");
        }

        simplePagerTitleView.setNormalColor(mDefaultTextColor);
        simplePagerTitleView.setSelectedColor(mDefaultSelectedTextColor);
        // The size is set on the paint in pixels, bypassing TextView's sp conversion.
        simplePagerTitleView.getPaint().setTextSize(mDefaultTabTextSize);

        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click goes to VdsAgent before the page switch; with only titles and no
                // ViewPager, nothing else happens.
                VdsAgent.onClick(this, view);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                }
            }
        });

        // Adjust mode is whatever refreshAdjustMode last set, either when the navigator was built
        // or at the latest notifyDataSetChanged.
        if (mCommonNavigator.isAdjustMode()) {
            // 平均分布时去掉内边距
            simplePagerTitleView.setPadding(0, 0, 0, 0);

        }

        if (index == 0) {
            mTabViewList.clear();
        }

        mTabViewList.add(simplePagerTitleView);
        return simplePagerTitleView;
    }


    /**
     * 设置tab的文字大小
     */
    public void setTabTextSize(int pxSize) {
        // The value is treated as sp for title views built later, for example 14 becomes 28 px at
        // font scale 2, while existing TextViews get the same number through setTextSize, which
        // also reads it as sp.
        mDefaultTabTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pxSize, getResources().getDisplayMetrics());
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);

            setViewTextSize(view, pxSize);

        }
    }


    private void setViewTextSize(View view, int pxSize) {
        if (view == null) {
            return;
        }

        // The single-argument TextView.setTextSize interprets its value in sp units.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(pxSize);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            if (childCount <= 0) {
                return;
            }

            for (int i = 0; i < childCount; i++) {
                View viewChild = viewGroup.getChildAt(i);
                setViewTextSize(viewChild, pxSize);
            }
        }
    }


    /**
     * 获取tab view
     * 可能返回null 外部使用要小心
     */
    public View getTabView(int index) {
        // Reflects only the views from the latest build and returns null for an index at or beyond
        // that list's size.
        if (mTabViewList.size() > index) {
            return mTabViewList.get(index);
        }

        return null;
    }


    private IPagerIndicator getPagerIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws a fixed 12 dp line under each tab, regardless of the tab's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 12));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        // Different interpolators for the line's start and end make it stretch and then contract
        // as the selection moves between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(mDefaultIndicatorColor);

        return indicator;
    }

    /**
     * Both methods are called from the title views' selection callbacks with the affected tab
     * index; a newly selected tab and a deselected one each report separately.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);
    }

    /**
     * refreshAdjustMode maps these values: AUTO_ADJUST spreads tabs evenly only for at most five
     * tabs, TRUE_ADJUST always spreads them evenly, and FALSE_ADJUST never does.
     */
    public enum EModel{
        AUTO_ADJUST,// 根据条目个数
        TRUE_ADJUST,// 平均分布
        FALSE_ADJUST// 不平均
    }

}
