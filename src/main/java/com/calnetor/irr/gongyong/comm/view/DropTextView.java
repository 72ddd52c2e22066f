/*
 * Wraps an existing view so that a click on it flips an arrow on its text between a down state and
 * an up state. The constructor finds a TextView inside the given view and registers the click
 * listener. Each state change goes through refreshDropView, which draws the matching arrow on the
 * right side of the text. Clicks also pass the new state to the listener, but the programmatic
 * dropDown and dropUp calls do not.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.e.EDrop;
import com.calnetor.irr.gongyong.comm.view.inter.IDropView;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class DropTextView implements IDropView, View.OnClickListener {

    private TextView mTextView;
    private Drawable mDownDrawable;
    private Drawable mUpDrawable;
    private IDropChangedListener mListener;
    /**
     * A null state means no arrow is drawn and clicks are ignored; the three-argument constructor
     * is the only way to set it to null.
     */
    private EDrop mCurDrop = EDrop.DROP_DOWN;

    private Context mContext;

    public DropTextView(Context context, View view) {
        mContext = context;
        init(view);
    }

    public DropTextView(Context context, View view, EDrop drop) {
        mContext = context;
        mCurDrop = drop;
        init(view);
    }

    public void setText(String text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    /**
     * The TextView is looked up in this order: the view itself, a child with id tv_content, a
     * child tagged "TextView", and then the first direct child that is a TextView.
     */
    private void init(View view) {
        if (view instanceof TextView) {
            mTextView = (TextView) view;
        } else {
            mTextView = view.findViewById(R.id.tv_content);
            if (mTextView == null) {
                mTextView = view.findViewWithTag("TextView");
            }

            // Only direct children are scanned here, not deeper descendants.
            if (view instanceof ViewGroup && mTextView == null) {
                ViewGroup root = (ViewGroup) view;
                int count = root.getChildCount();
                for (int inx = 0; inx < count; inx ++) {
                    View v = root.getChildAt(inx);
                    if (v instanceof TextView) {
                        mTextView = (TextView) v;
                        break;
                    }
                }
            }
        }

        // If no TextView is found, no click listener is set and refreshDropView draws nothing, so
        // the wrapper does nothing.
        if (mTextView != null) {
            view.setOnClickListener(this);
        }
        refreshDropView();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mCurDrop == null) {
            return;
        }

        if (mCurDrop == EDrop.DROP_DOWN) {
            mCurDrop = EDrop.DROP_UP;
        } else if (mCurDrop == EDrop.DROP_UP) {
            mCurDrop = EDrop.DROP_DOWN;
        }
        // The arrow is refreshed before the listener runs, so the listener sees the view already
        // matching the state it is given.
        refreshDropView();

        if (mListener != null) {
            mListener.onDropChanged(v, mCurDrop);
        }
    }

    @Override
    public EDrop getDrop() {
        return mCurDrop;
    }

    @Override
    public void dropDown() {
        // Unlike onClick, this does not notify the listener.
        mCurDrop = EDrop.DROP_DOWN;
        refreshDropView();
    }

    @Override
    public void dropUp() {
        mCurDrop = EDrop.DROP_UP;
        refreshDropView();
    }

    @Override
    public void setDropChangedListener(IDropChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * Drawables are loaded once on first use and cached, so later toggles only swap which cached
     * arrow is shown.
     */
    private void refreshDropView() {
        if (mTextView == null || mContext == null) {
            return;
        }

        if (mCurDrop == null) {
            mTextView.setCompoundDrawables(null, null, null, null);
        } else if (mCurDrop == EDrop.DROP_DOWN) {
            if (mDownDrawable == null) {
                mDownDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_down_gray);
                if (mDownDrawable != null) {
                    // setCompoundDrawables draws with the bounds already set on the drawable, so
                    // the bounds are set to its minimum size before it is shown.
                    mDownDrawable.setBounds(0, 0, mDownDrawable.getMinimumWidth(), mDownDrawable.getMinimumHeight());
                }
            }
            mTextView.setCompoundDrawables(null, null, mDownDrawable, null);
        } else if (mCurDrop == EDrop.DROP_UP) {
            if (mUpDrawable == null) {
                mUpDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_up_gray);
                if (mUpDrawable != null) {
                    mUpDrawable.setBounds(0, 0, mUpDrawable.getMinimumWidth(), mUpDrawable.getMinimumHeight());
                }
            }
            mTextView.setCompoundDrawables(null, null, mUpDrawable, null);
        }
    }

}
