/*
 * Turns a label view into a filter toggle whose text color and right-hand arrow change between
 * open and closed states. init finds the TextView and, only when it finds one, makes the root view
 * clickable. A click flips mIsOpen, redraws, and then tells the listener; setOpen changes the
 * state without telling it. refreshSortView loads each state's drawable once and reuses it after
 * that.
 */
package com.calnetor.iia.module_common.view.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.R;

/**
 * 带展开收起箭头的筛选文字
 */

public class FilterTextWrapper implements View.OnClickListener {
    protected TextView mTextView;
    protected View mRootView;
    protected Context mContext;
    private boolean mIsOpen = false;
    private IFilterListener mListener;
    private Drawable mUnOpenDrawable, mOpenDrawable;
    /**
     * These are defaults; the second constructor replaces all four before init runs.
     */
    private int mUnOpenDrawableResId = R.drawable.common_ic_arrow_down_gray_2;
    private int mUnOpenTextColor = R.color.color_H9;
    private int mOpenDrawableResId = R.drawable.common_ic_arrow_up_blue_2;
    private int mOpenTextColor = R.color.color_B13;

    /**
     * 传入有下箭头的view 可以是TextView，View， ViewGroup
     * 如果是View或ViewGroup，则会查到里面的text的tag是 "TextView" 的TextView
     */
    public FilterTextWrapper(Context context, View rootView) {
        this.mContext = context;
        this.mRootView = rootView;
        init(rootView);
    }

    public FilterTextWrapper(Context context, View rootView, int openDrawableResId, int unOpenDrawableResId,
                             int openTextColor, int unOpenTextColor) {
        // The resources are assigned before init because init draws the closed state at once with
        // them.
        this.mUnOpenDrawableResId = unOpenDrawableResId;
        this.mOpenDrawableResId = openDrawableResId;
        this.mUnOpenTextColor = unOpenTextColor;
        this.mOpenTextColor = openTextColor;
        this.mContext = context;
        this.mRootView = rootView;
        init(rootView);
    }

    protected void init(View rootView) {
        // With a null root nothing is found or drawn, and setText and refreshSortView do nothing
        // afterwards.
        if (rootView == null)
            return;
        if (rootView instanceof TextView) {
            mTextView = (TextView) rootView;
        } else {
            //先按id查找
            mTextView = rootView.findViewById(R.id.tv_content);
            if (mTextView == null) {
                // The views are tried in order: the id tv_content, then a view tagged "TextView",
                // then the first TextView among the direct children only.
                mTextView = rootView.findViewWithTag("TextView");
            }
            if (rootView instanceof ViewGroup && mTextView == null) {
                for (int i = 0, count = ((ViewGroup) rootView).getChildCount(); i < count; i++) {
                    View view = ((ViewGroup) rootView).getChildAt(i);
                    if (view instanceof TextView) {
                        mTextView = (TextView) view;
                        break;
                    }
                }
            }
        }
        if (mTextView != null) {
            mTextView.setMaxLines(1);
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
            // The click listener is set only once a TextView is found, so a root without one never
            // toggles.
            rootView.setOnClickListener(this);
        }
        // Starts in the closed state unless a subclass changed mIsOpen beforehand.
        refreshSortView();
    }

    @Override
    public void onClick(View v) {
        mIsOpen = !mIsOpen;
        refreshSortView();
        // The listener hears only about clicks, and only after the new state is drawn.
        if (mListener != null) {
            mListener.onFilterChanged(mIsOpen);
        }
    }

    public void setOpen(boolean isOpen) {
        // Setting the current state again skips the redraw.
        if (mIsOpen != isOpen) {
            mIsOpen = isOpen;
            refreshSortView();
        }
    }

    public void setText(CharSequence text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public FilterTextWrapper setListener(IFilterListener listener) {
        mListener = listener;
        return this;
    }

    public View getRootView() {
        return mRootView;
    }

    public TextView getTextView() {
        return mTextView;
    }

    private void refreshSortView() {
        if (mTextView == null || mContext == null) {
            return;
        }
        if (mIsOpen) {
            if (mOpenDrawable == null) {
                mOpenDrawable = ContextCompat.getDrawable(mContext, mOpenDrawableResId);
                if (mOpenDrawable != null) {
                    // setCompoundDrawables draws using the drawable's bounds, so bounds are set
                    // from its minimum size when it is first loaded.
                    mOpenDrawable.setBounds(0, 0, mOpenDrawable.getMinimumWidth(), mOpenDrawable.getMinimumHeight());
                }
            }
            // The 5 dp gap between the text and the arrow goes through dp2px.
            mTextView.setCompoundDrawablePadding(ScreenUtils.dp2px(5));
            mTextView.setTextColor(ContextCompat.getColor(mContext, mOpenTextColor));
            // The arrow sits in the right slot; the left, top and bottom slots are cleared.
            mTextView.setCompoundDrawables(null, null, mOpenDrawable, null);
        } else {
            if (mUnOpenDrawable == null) {
                mUnOpenDrawable = ContextCompat.getDrawable(mContext, mUnOpenDrawableResId);
                if (mUnOpenDrawable != null) {
                    mUnOpenDrawable.setBounds(0, 0, mUnOpenDrawable.getMinimumWidth(), mUnOpenDrawable.getMinimumHeight());
                }
            }
            mTextView.setCompoundDrawablePadding(ScreenUtils.dp2px(5));
            mTextView.setTextColor(ContextCompat.getColor(mContext, mUnOpenTextColor));
            // The closed state mirrors the open branch, with its own cached drawable and text
            // color.
            mTextView.setCompoundDrawables(null, null, mUnOpenDrawable, null);
        }
    }

    public interface IFilterListener {

        void onFilterChanged(boolean open);
    }
}
