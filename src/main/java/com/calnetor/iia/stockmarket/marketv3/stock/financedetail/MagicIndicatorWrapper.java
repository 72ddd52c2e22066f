/*
 * Wraps a MagicIndicator tab bar built from a label array, with no pager behind it. A tab click
 * selects the tab through a FragmentContainerHelper and then reports the position to the
 * OnTabClickListener, while the navigator's onPageSelected reports position and label to the
 * INavigatorChangeListener. Labels can be swapped at runtime, and the title views are rebuilt from
 * the current array. Both listeners are optional and may be set after construction.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.financedetail;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.stockmarket.R;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MagicIndicatorWrapper {
    private MagicIndicator mIndicator;
    private CommonNavigator mCommonNavigator;
    private CommonNavigatorAdapter mNavigatorAdapter;
    private OnTabClickListener mOnTabClickListener;
    /**
     * Drives selection on the indicator directly; tab clicks and setTabIndex both select through
     * it in place of a pager.
     */
    private FragmentContainerHelper mIndicatorHelper = new FragmentContainerHelper();
    private String[] mLabels;
    private INavigatorChangeListener mNavigatorChangedListener;

    public MagicIndicatorWrapper(@NonNull Context context, @NonNull MagicIndicator indicator, @NonNull String[] labels) {
        this.mIndicator = indicator;
        this.mLabels = labels;
        initIndicators(context);
    }

    private void initIndicators(@NonNull Context context) {
        if (mCommonNavigator == null) {
            // Forwards each selection, with its current label, to the change listener; the length
            // check skips positions beyond the current array, for example after setLabels supplies
            // fewer labels.
            mCommonNavigator = new CommonNavigator(context) {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (mNavigatorChangedListener != null) {
                        if (position < mLabels.length) {
                            String label = mLabels[position];
                            mNavigatorChangedListener.onNavigatorChanged(position, label);
                        }
                    }
                }
            };
        }
        // Adjust mode spreads the tabs across the bar's width instead of letting them scroll.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setScrollPivotX(0.65f);
        mCommonNavigator.setAdapter(getNavigatorAdapter());
        mIndicator.setNavigator(mCommonNavigator);

        mIndicatorHelper.attachMagicIndicator(mIndicator);

    }

    private CommonNavigatorAdapter getNavigatorAdapter() {
        if (mNavigatorAdapter == null) {
            mNavigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Count and titles read mLabels when the views are built, so setLabels takes
                    // effect on the next notifyDataSetChanged.
                    return mLabels.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                    titleView.setText(mLabels[index]);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    titleView.setNormalColor(SkinColorUtils.getSkinColor(context, "tc_tab_unselect"));
                    titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_B13));
                    // Selection is applied without animation before the listener runs, so the
                    // highlight moves even when no listener is set.
                    titleView.setOnClickListener(v -> {
                        mIndicatorHelper.handlePageSelected(index, false);
                        if (mOnTabClickListener != null) {
                            mOnTabClickListener.onTabClick(v, index);
                        }
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No indicator view is supplied, so selection shows only through the title
                    // colors.
                    return null;
                }
            };
        }
        return mNavigatorAdapter;
    }

    /**
     * Selects a tab from code without calling the tab click listener, then rebuilds the title
     * views.
     */
    public void setTabIndex(int index) {
        mIndicatorHelper.handlePageSelected(index, false);
        mCommonNavigator.notifyDataSetChanged();
        mNavigatorAdapter.notifyDataSetChanged();
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.mOnTabClickListener = onTabClickListener;
    }

    /**
     * Replaces the labels and rebuilds the title views; the tab click listener is not called.
     */
    public void setLabels(String[] labels) {
        this.mLabels = labels;
        mCommonNavigator.notifyDataSetChanged();
        mNavigatorAdapter.notifyDataSetChanged();
    }

    public void setOnNavigatorChange(INavigatorChangeListener navigatorChangedListener) {
        this.mNavigatorChangedListener = navigatorChangedListener;
    }

    public interface OnTabClickListener {
        void onTabClick(View view, int index);
    }

    public interface INavigatorChangeListener {
        void onNavigatorChanged(int index, String info);
    }
}
