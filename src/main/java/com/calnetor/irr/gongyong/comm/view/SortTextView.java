/*
 * Attaches sort behavior to an existing view instead of being a view itself. It finds a TextView
 * inside the given view, makes the whole view clickable, and draws a right-side arrow for the
 * current ESort. A click advances the state, redraws the arrow, then notifies the listener.
 * setSort only changes the state and redraws. Arrow drawables are loaded the first time each state
 * is shown and reused after that.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.e.ESort;
import com.calnetor.irr.gongyong.comm.view.inter.ISortView;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 点击文本切换排序状态（默认 -> 倒序 -> 正序 -> 默认），并在文本右侧显示对应箭头。
 */
public class SortTextView implements ISortView, View.OnClickListener {

    private TextView mTextView;

    private Drawable mNormalDrawable;

    private Drawable mReverseDrawable;

    private Drawable mPositiveDrawable;

    private Context mContext;

    private ISortChangedListener mListener;

    /**
     * NORMAL unless the three-argument constructor passes another value; null is allowed and
     * removes the arrow.
     */
    private ESort mCurSort = ESort.NORMAL;


    public SortTextView(Context mContext, View view) {
        this.mContext = mContext;
        init(view);
    }


    public SortTextView(Context mContext, View view, ESort sort) {
        this.mContext = mContext;
        this.mCurSort = sort;
        init(view);
    }


    @Override
    public void setSort(ESort sort) {
        mCurSort = sort;
        refreshSortView();
    }


    @Override
    public ESort getSort() {
        return mCurSort;
    }


    @Override
    public void setSortChangedListener(ISortChangedListener listener) {
        mListener = listener;
    }


    /**
     * Looks for the TextView in this order: the view itself, a descendant with id tv_content, a
     * descendant tagged "TextView", and finally the first TextView among the direct children only.
     * If none is found, no click listener is set and no arrow is drawn. A null view leaves
     * everything unset.
     */
    private void init(View view) {
        if (view == null) {
            return;
        }

        if (view instanceof TextView) {
            mTextView = (TextView) view;
        } else {
            mTextView = (TextView) view.findViewById(R.id.tv_content);
            if (mTextView == null) {
                mTextView = (TextView) view.findViewWithTag("TextView");
            }

            if ((view instanceof ViewGroup) && mTextView == null) {
                int n = ((ViewGroup) view).getChildCount();
                for (int i = 0; i < n; i++) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    if (child instanceof TextView) {
                        mTextView = (TextView) child;
                        break;
                    }
                }
            }
        }

        if (mTextView != null) {
            // The listener is set on the whole passed view, so a tap anywhere on it changes the
            // sort, not only a tap on the text.
            view.setOnClickListener(SortTextView.this);
        }

        refreshSortView();
    }


    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Any other value, including null, resets to NORMAL. Example: a click in NORMAL gives
        // REVERSE, which shows ic_arrow_btn_below.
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

        // The listener gets the new state after the arrow has already been redrawn.
        if (mListener != null){
            mListener.onSortChanged(mCurSort);
        }
    }


    /**
     * Each drawable gets bounds equal to its minimum size before use, because setCompoundDrawables
     * draws with the bounds already set on the drawable.
     */
    private void refreshSortView() {
        if (mTextView == null || mContext == null) {
            return;
        }

        // A null state clears all compound drawables instead of showing an arrow.
        if (mCurSort == null) {
            mTextView.setCompoundDrawables(null, null, null, null);
            return;
        }

        if (mCurSort == ESort.NORMAL) {
            if (mNormalDrawable == null) {
                mNormalDrawable = mContext.getResources().getDrawable(R.drawable.ic_arrow_btn);
                if (mNormalDrawable != null) {
                    mNormalDrawable.setBounds(0, 0, mNormalDrawable.getMinimumWidth(), mNormalDrawable.getMinimumHeight());
                }
            }
            mTextView.setCompoundDrawables(null, null, mNormalDrawable, null);
        } else if (mCurSort == ESort.REVERSE) {
            if (mReverseDrawable == null) {
                mReverseDrawable = mContext.getResources().getDrawable(R.drawable.ic_arrow_btn_below);
                if (mReverseDrawable != null) {
                    mReverseDrawable.setBounds(0, 0, mReverseDrawable.getMinimumWidth(), mReverseDrawable.getMinimumHeight());
                }
            }
            mTextView.setCompoundDrawables(null, null, mReverseDrawable, null);
        } else if (mCurSort == ESort.POSITIVE) {
            if (mPositiveDrawable == null) {
                mPositiveDrawable = mContext.getResources().getDrawable(R.drawable.ic_arrow_btn_top);
                if (mPositiveDrawable != null) {
                    mPositiveDrawable.setBounds(0, 0, mPositiveDrawable.getMinimumWidth(), mPositiveDrawable.getMinimumHeight());
                }
            }
            mTextView.setCompoundDrawables(null, null, mPositiveDrawable, null);
        }
    }

}
