/*
 * A tab bar built on MagicIndicator's CommonNavigator. It draws one title per page of a bound
 * ViewPager, or one per entry of a plain title list when there is no pager adapter. Colors, sizes
 * and flags are read once in init, and later from skin colors when theme support is on. Each title
 * view and indicator copies them when the navigator creates it, so changes show only after
 * notifyDataSetChanged rebuilds the tabs. setupWithViewPager or setTitles must run first to build
 * the navigator. Tab clicks move the pager, or drive the selection callbacks directly when there
 * is none, and selection changes go out through OnTabSelectedListener.
 */
package com.calnetor.common_view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calnetor.common_view.R;
import com.calnetor.common_view.utils.SkinColorUtils;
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

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatSupportable;

public class DYTabLayout extends MagicIndicator implements SkinCompatSupportable {

    /**
     * Chooses whether tabs stretch to fill the width (adjust mode). refreshAdjustMode maps
     * TRUE_ADJUST to always and FALSE_ADJUST to never.
     */
    public static enum EModel {
        // 根据tab的数量自动调整是否触发填满计算,最大5个
        AUTO_ADJUST,
        TRUE_ADJUST,
        FALSE_ADJUST
    }

    protected int mDefaultIndicatorColor = Color.parseColor("#3d77c7");
    protected int mDefaultTextColor = Color.parseColor("#404040");
    protected int mDefaultSelectedTextColor = mDefaultIndicatorColor;
    protected boolean mDefaultInterceptEvent = false;
    /**
     * 16sp converted to pixels; for example, a scaled density of 2.0 gives 32px.
     */
    protected float mDefaultTabTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
    protected boolean mDefaultIndicatorVisible = true;
    protected boolean mSelectedBold = false;
    /**
     * Zero means selected and unselected titles share one size; a positive pixel size enlarges the
     * selected title.
     */
    protected float mSelectedTextSize = 0;

    protected EModel mEModel = EModel.AUTO_ADJUST;

    protected List<String> mTitles;
    protected ViewPager mViewPager;
    protected CommonNavigator mCommonNavigator;
    
    /**
     * Title views in the order the navigator requested them, read by getTabView.
     */
    protected List<View> mTabViewList = new ArrayList<>();
    /**
     * Written only by refreshAdjustMode, so between a data change and notifyDataSetChanged it
     * still holds the old count.
     */
    private int mCurCount = 0;  // 当前实际Tab的数量

    protected AdapterView.OnItemClickListener mItemClickListener;

    protected OnTabSelectedListener mOnTabSelectedListener;

    /**
     * When true, colors come from the skin keys in init and in applySkin and override the XML
     * colors.
     */
    private boolean mSupportTheme = false;

    public DYTabLayout(Context context) {
        super(context);
        init(context, null);
    }

    public DYTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Registration with the skin manager and attribute parsing happen only for inflation with
     * attributes; a view built from code keeps the field defaults.
     */
    private void init(Context context,  AttributeSet attrs) {
        if (attrs != null) {
            SkinCompatManager.addSkinView(context, this);

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DYTabLayout);
            if (typedArray != null) {
                mDefaultTextColor = typedArray.getColor(R.styleable.DYTabLayout_normalTextColor, mDefaultTextColor);
                mDefaultSelectedTextColor = typedArray.getColor(R.styleable.DYTabLayout_selectedTextColor, mDefaultSelectedTextColor);
                mDefaultIndicatorColor = typedArray.getColor(R.styleable.DYTabLayout_indicatorColor, mDefaultIndicatorColor);
                mDefaultInterceptEvent = typedArray.getBoolean(R.styleable.DYTabLayout_interceptEvent, false);
                // getDimensionPixelSize returns whole pixels, so the float default is truncated
                // for the fallback and the result is stored back as a float.
                mDefaultTabTextSize = typedArray.getDimensionPixelSize(R.styleable.DYTabLayout_tabTextSize, (int)mDefaultTabTextSize);
                mDefaultIndicatorVisible = typedArray.getBoolean(R.styleable.DYTabLayout_indicatorVisible, true);
                mSelectedBold = typedArray.getBoolean(R.styleable.DYTabLayout_selectedBold, false);
                mSelectedTextSize = typedArray.getDimensionPixelSize(R.styleable.DYTabLayout_selectedTextSize, 0);
                mSupportTheme = typedArray.getBoolean(R.styleable.DYTabLayout_tab_supportThemeChange, false);
                typedArray.recycle();
                if (mSupportTheme) {
                    mDefaultIndicatorColor = SkinColorUtils.getSkinColor(getContext(),"tc_tab_select");
                    mDefaultTextColor = SkinColorUtils.getSkinColor(getContext(),"tc_tab_unselect");
                    mDefaultSelectedTextColor = SkinColorUtils.getSkinColor(getContext(),"tc_tab_select");
                }
            }
        }
    }

    private void initNavigator(Context context) {
        // The navigator is built only once. Later calls to setTitles or setupWithViewPager
        // swap the data source, so the caller must call notifyDataSetChanged for the tabs to
        // change.
        if (mCommonNavigator == null) {
            mCommonNavigator = new CommonNavigator(context);
            // mCommonNavigator is already assigned here, so refreshAdjustMode counts the pager's
            // pages when a pager with an adapter is set.
            mCommonNavigator.setAdjustMode(refreshAdjustMode());
            mCommonNavigator.setScrollPivotX(0.65f);
            mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // A pager adapter wins over mTitles; with neither, the navigator shows zero
                    // tabs.
                    if (mViewPager != null && mViewPager.getAdapter() != null) {
                        return mViewPager.getAdapter().getCount();
                    } else if (mTitles != null) {
                        return mTitles.size();
                    }

                    return 0;
                }


                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    IPagerTitleView titleView = getPagerTitleView(context, index);
                    final View itemView = (View) titleView;
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (mItemClickListener != null) {
                                // No AdapterView exists, so the parent argument is null and the
                                // view's id is passed as the item id.
                                mItemClickListener.onItemClick(null, view, index, view.getId());
                            }

                            // With a pager, the ViewPagerHelper binding turns the page change into
                            // indicator movement and selection callbacks.
                            if (mViewPager != null) {
                                mViewPager.setCurrentItem(index);
                            } else {
                                // Without a pager, the inherited page callbacks are fed directly:
                                // select the tab, then report a scroll at zero offset so the
                                // indicator snaps there.
                                onPageSelected(index);
                                onPageScrolled(index, 0, 0);
                            }
                        }
                    });

                    // Requests for index 0 mark a rebuild, so the list is reset and refilled in
                    // index order; out-of-order requests would misplace views.
                    if (index == 0) {
                        mTabViewList.clear();
                    }

                    mTabViewList.add(itemView);
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    if (mDefaultIndicatorVisible) {
                        return getPagerIndicator(context);
                    }

                    return null;
                }

            });
            setNavigator(mCommonNavigator);
            // Binds only on the first build; setupWithViewPager binds itself when the navigator
            // already existed.
            if (mViewPager != null) {
                ViewPagerHelper.bind(this, mViewPager);
            }
        }
    }

    /**
     * Takes effect at the next refreshAdjustMode, meaning the first navigator build or
     * notifyDataSetChanged.
     */
    public void setEModel(EModel eModel) {
        this.mEModel = eModel;
    }

    /**
     * Affects only later applySkin calls; colors read in init stay as they are.
     */
    public void setSupportTheme(boolean supportTheme) {
        mSupportTheme = supportTheme;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        if (mViewPager != null) {
            // initNavigator binds the pager only when it builds the navigator. Checking beforehand
            // lets the pager be bound exactly once on both paths.
            boolean navigatorBuilt = mCommonNavigator != null;
            initNavigator(getContext());
            if (navigatorBuilt) {
                ViewPagerHelper.bind(this, mViewPager);
            }
        }
    }

    /**
     * These titles are used only while no pager adapter is present, both for the count and for the
     * text.
     */
    public void setTitles(List<String> titles) {
        mTitles = titles;
        initNavigator(getContext());
    }

    public void notifyDataSetChanged() {
        if (mCommonNavigator != null) {
            if (mViewPager != null && mViewPager.getAdapter() != null) {
                // The adapter is notified first so that getCount below reflects the new data.
                mViewPager.getAdapter().notifyDataSetChanged();

                final int newCnt = mViewPager.getAdapter().getCount();
                // mCurCount still holds the count from the last refresh. For example, current item
                // 4 with the count dropping from 5 to 3 jumps without animation to item 2.
                if (mCurCount != newCnt) {
                    // 当前页超出新的tab数量时，切换到最后一页
                    if (mViewPager.getCurrentItem() >= newCnt) {
                        mViewPager.setCurrentItem(newCnt - 1, false);
                    }
                }

            }

            // The mode is recomputed before the rebuild, because getPagerTitleView reads
            // isAdjustMode to decide on padding.
            mCommonNavigator.setAdjustMode(refreshAdjustMode());
            mCommonNavigator.notifyDataSetChanged();
        }
    }

    public int getCurCount() {
        return mCurCount;
    }

    /**
     * Besides returning the mode, updates mCurCount from the same source getCount uses. In
     * AUTO_ADJUST, 5 tabs gives true and 6 gives false.
     */
    private boolean refreshAdjustMode() {
        if (mCommonNavigator != null && mViewPager != null && mViewPager.getAdapter() != null) {
            mCurCount = mViewPager.getAdapter().getCount();
        } else if (mTitles != null) {
            mCurCount = mTitles.size();
        } else {
            mCurCount = 0;
        }

        switch (mEModel) {
            case TRUE_ADJUST:
                return true;
            case AUTO_ADJUST:
                return mCurCount > 5 ? false : true;
            default:
                return false;
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectedListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops ancestors from intercepting any touch sequence that passes through this view, such
        // as a horizontal swipe on the tabs.
        if (mDefaultInterceptEvent) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Overridable by subclasses; the adapter still attaches the click listener and records the
     * view whatever this returns.
     */
    protected IPagerTitleView getPagerTitleView(Context context, final int index) {
        ColorFlipPagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                // super applies the bold, size and color changes before the listener hears of the
                // selection.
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

        if (mViewPager != null && mViewPager.getAdapter() != null) {
            colorTransitionPagerTitleView.setText(mViewPager.getAdapter().getPageTitle(index));
        } else if (mTitles != null && mTitles.size() > index) {
            colorTransitionPagerTitleView.setText(mTitles.get(index));
        } else {
            // Placeholder text when the title list is shorter than the tab count.
            colorTransitionPagerTitleView.setText("error");
        }

        colorTransitionPagerTitleView.setNormalColor(mDefaultTextColor);
        colorTransitionPagerTitleView.setSelectedColor(mDefaultSelectedTextColor);
        // With a selected size set, every new title starts at that size until onDeselected shrinks
        // the unselected ones.
        if (mSelectedTextSize > 0) {
            colorTransitionPagerTitleView.getPaint().setTextSize(mSelectedTextSize);
        } else {
            colorTransitionPagerTitleView.getPaint().setTextSize(mDefaultTabTextSize);
        }

        // Non-null here because title views are requested only through the navigator's adapter. In
        // adjust mode the tabs share the width, so the default padding is removed.
        if (mCommonNavigator.isAdjustMode()) {
            colorTransitionPagerTitleView.setPadding(0, 0, 0, 0);
        }
        return colorTransitionPagerTitleView;
    }

    /**
     * Switches between the two colors at a threshold instead of blending them during a swipe.
     */
    public class ColorFlipPagerTitleView extends SimplePagerTitleView {

        private float mChangePercent = 0.5f;

        public ColorFlipPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            // With the default 0.5, a tab being left keeps the selected color at 0.3 and turns
            // normal at 0.5.
            if (leavePercent >= mChangePercent) {
                setTextColor(mNormalColor);
            } else {
                setTextColor(mSelectedColor);
            }
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            if (enterPercent >= mChangePercent) {
                setTextColor(mSelectedColor);
            } else {
                setTextColor(mNormalColor);
            }
        }

        /**
         * Does not call super; bold and size change only when those options are enabled, and color
         * always changes.
         */
        @Override
        public void onSelected(int index, int totalCount) {
            TextPaint textPaint = getPaint();
            if (mSelectedBold) {
                textPaint.setFakeBoldText(true);
            }
            if (mSelectedTextSize > 0) {
                textPaint.setTextSize(mSelectedTextSize);
            }
            setTextColor(mSelectedColor);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            TextPaint textPaint = getPaint();
            if (mSelectedBold) {
                textPaint.setFakeBoldText(false);
            }

            if (mSelectedTextSize > 0) {
                textPaint.setTextSize(mDefaultTabTextSize);
            }
            setTextColor(mNormalColor);
        }

        public float getChangePercent() {
            return mChangePercent;
        }

        public void setChangePercent(float changePercent) {
            this.mChangePercent = changePercent;
        }
    }

    /**
     * Updates the pixel size for tabs built later and applies the new sp size at once to every
     * TextView found under this view; mSelectedTextSize is left unchanged.
     */
    public void setTabTextSize(int sp) {
        mDefaultTabTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        int cnt = getChildCount();
        if (cnt > 0) {
            for (int i = 0; i < cnt; i++) {
                setViewTextSize(getChildAt(i), sp);
            }
        }
    }

    private void setViewTextSize(View view, int sp) {
        if (view == null) {
            return;
        }
        // TextView.setTextSize with one argument reads the value as sp, matching the parameter.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(sp);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int cnt = group.getChildCount();
            if (cnt > 0) {
                for (int i = 0; i < cnt; i++) {
                    setViewTextSize(group.getChildAt(i), sp);
                }
            }
        }
    }

    /**
     * Null for an index past the list; a negative index is not guarded and makes get throw.
     */
    public View getTabView(int index) {
        if (mTabViewList.size() > index) {
            return mTabViewList.get(index);
        }

        return null;
    }

    /**
     * Fixed 12dp by 2dp bar with 1dp rounding; the color is copied now, so later color changes
     * need a rebuild.
     */
    protected IPagerIndicator getPagerIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 12.0));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(mDefaultIndicatorColor);

        return indicator;
    }

    @Override
    public void applySkin() {
        // Without theme support, skin changes leave this view untouched.
        if (mSupportTheme) {
            mDefaultIndicatorColor = SkinColorUtils.getSkinColor(getContext(),"tc_tab_select");
            mDefaultTextColor = SkinColorUtils.getSkinColor(getContext(),"tc_tab_unselect");
            mDefaultSelectedTextColor = SkinColorUtils.getSkinColor(getContext(),"tc_tab_select");
            // The rebuild is posted so it runs in a later pass of the UI thread. It then recreates
            // titles and indicator with the new colors.
            post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Called from the title views' onSelected and onDeselected overrides with the tab index.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
        void onTabUnselected(int position);
    }
}
