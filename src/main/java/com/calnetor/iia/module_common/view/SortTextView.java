/*
 * Turns an existing view into a three-state sort toggle. It locates a TextView inside the view and
 * shows a sort icon on its right. Each click cycles NORMAL, REVERSE, POSITIVE and back to NORMAL,
 * then notifies the registered ISortChangedListener. refreshSortView draws the icon for the
 * current state, loading each drawable once and caching it, from skin resources when theme support
 * is on or from the overridable icon-id methods otherwise.
 */
package com.calnetor.iia.module_common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.inter.view.ISortView;
import com.calnetor.iia.module_common.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import skin.support.content.res.SkinCompatResources;

public class SortTextView implements ISortView, View.OnClickListener {

    private ESort mCurSort = ESort.NORMAL;
    private Context mContext;
    private TextView mTextView;
    private ISortChangedListener mListener;

    private Drawable mNormalDrawable;
    private Drawable mReverseDrawable;
    private Drawable mPositiveDrawable;
    private boolean mSupportTheme = false;

    public SortTextView(Context context, View sortView) {
        mContext = context;
        init(sortView);
    }

    public SortTextView(Context context, View sortView, ESort defSort) {
        mContext = context;
        // Set before init so the first icon drawn matches defSort.
        mCurSort = defSort;
        init(sortView);
    }
    public SortTextView(Context context, View sortView, ESort defSort, boolean isTheme) {
        // Set before init, since init calls refreshSortView, which loads the first icon using this
        // flag.
        mSupportTheme = isTheme;
        mContext = context;
        mCurSort = defSort;
        init(sortView);
    }

    @Override
    public ESort getSort() {
        return mCurSort;
    }

    @Override
    public void setSort(ESort curSort) {
        // Changes the state and icon only; unlike a click, it does not notify the listener.
        mCurSort = curSort;
        refreshSortView();
    }

    @Override
    public void setSortChangedListener(ISortChangedListener listener) {
        mListener = listener;
    }

    /**
     * Search order for the label: the view itself if it is a TextView, then a descendant with id
     * tv_content, then one tagged "TextView" (which must be a TextView or the cast throws), then
     * the first direct TextView child. Without a match no click listener is set, and a null view
     * leaves everything unset.
     */
    private void init(View sortView) {
        if (sortView != null) {
            if (sortView instanceof TextView) {
                mTextView = (TextView) sortView;
            } else {
                mTextView = sortView.findViewById(R.id.tv_content);
                if (mTextView == null) {
                    mTextView = (TextView) sortView.findViewWithTag("TextView");
                }

                if (sortView instanceof ViewGroup && mTextView == null) {
                    ViewGroup group = (ViewGroup) sortView;
                    int count = group.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = group.getChildAt(i);
                        if (child instanceof TextView) {
                            mTextView = (TextView) child;
                            break;
                        }
                    }
                }
            }

            if (mTextView != null) {
                sortView.setOnClickListener(this);
            }

            refreshSortView();
        }
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // A null state, or any value outside the three handled ones, resets to NORMAL.
        if (mCurSort == ESort.NORMAL) {
            mCurSort = ESort.REVERSE;
        } else if (mCurSort == ESort.REVERSE) {
            mCurSort = ESort.POSITIVE;
        } else if (mCurSort == ESort.POSITIVE) {
            mCurSort = ESort.NORMAL;
        } else {
            mCurSort = ESort.NORMAL;
        }

        refreshSortView();
        if (mListener != null) {
            mListener.onSortChanged(mCurSort);
        }
    }

    private void refreshSortView() {
        // Nothing to draw on without a TextView or context, for example when init received a null
        // view.
        if (mTextView == null || mContext == null) {
            return;
        }

        if (mCurSort == ESort.NORMAL) {
            // Loaded on first use and then reused; setBounds is required because
            // setCompoundDrawables draws with the drawable's own bounds, which are empty on a
            // fresh drawable.
            if (mNormalDrawable == null) {
                // In theme mode the icon comes from the skin library by a fixed resource, so
                // normalSortIconId is not consulted.
                if(mSupportTheme){
                    mNormalDrawable = SkinCompatResources.getDrawable(mContext, R.drawable.common_ic_sort_normal);
                }else{
                    mNormalDrawable = ContextCompat.getDrawable(mContext, normalSortIconId());
                }

                if (mNormalDrawable != null) {
                    mNormalDrawable.setBounds(0, 0, mNormalDrawable.getMinimumWidth(), mNormalDrawable.getMinimumHeight());
                }
            }
            // A 4dp gap between text and icon, converted to pixels.
            mTextView.setCompoundDrawablePadding(ScreenUtils.dp2px(4f));
            mTextView.setCompoundDrawables(null, null, mNormalDrawable, null);
        } else if (mCurSort == ESort.REVERSE) {
            if (mReverseDrawable == null) {
                if(mSupportTheme){
                    mReverseDrawable = SkinCompatResources.getDrawable(mContext, R.drawable.common_ic_sort_down);
                }else{
                    mReverseDrawable = ContextCompat.getDrawable(mContext, downSortIconId());
                }

                if (mReverseDrawable != null) {
                    mReverseDrawable.setBounds(0, 0, mReverseDrawable.getMinimumWidth(), mReverseDrawable.getMinimumHeight());
                }
            }
            mTextView.setCompoundDrawablePadding(ScreenUtils.dp2px(4f));
            mTextView.setCompoundDrawables(null, null, mReverseDrawable, null);
        } else if (mCurSort == ESort.POSITIVE) {
            if (mPositiveDrawable == null) {
                if(mSupportTheme){
                    mPositiveDrawable = SkinCompatResources.getDrawable(mContext, R.drawable.common_ic_sort_up);
                }else{
                    mPositiveDrawable = ContextCompat.getDrawable(mContext, upSortIconId());
                }

                if (mPositiveDrawable != null) {
                    mPositiveDrawable.setBounds(0, 0, mPositiveDrawable.getMinimumWidth(), mPositiveDrawable.getMinimumHeight());
                }
            }
            mTextView.setCompoundDrawablePadding(ScreenUtils.dp2px(4f));
            mTextView.setCompoundDrawables(null, null, mPositiveDrawable, null);
        } else if (mCurSort == null) {
            mTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Subclasses can return other icons; these ids are used only when theme support is off.
     */
    protected int normalSortIconId() {
        return R.drawable.common_ic_sort_normal;
    }

    protected int downSortIconId() {
        return R.drawable.common_ic_sort_down;
    }

    protected int upSortIconId() {
        return R.drawable.common_ic_sort_up;
    }
}
