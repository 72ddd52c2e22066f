/*
 * Base activity that puts a subclass-chosen layout inside the inherited content area and controls
 * an optional title bar with the id titleBar. onCreate must run first, because it inflates the
 * layout and binds the bar. Every setter checks the bar for null, so screens without one ignore
 * these calls.
 */
package com.calnetor.irr.gongyong.comm.activity;

import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.inter.ITitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

@Deprecated
public abstract class BaseTitleActivity extends BaseActivity implements ITitleView {

    protected DYTitleBar mTitleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentLayoutRes is called during super.onCreate of any subclass, so it must not
        // depend on state that the subclass sets up later.
        setInnerContentView(getContentLayoutRes());
        mTitleBar = findViewById(R.id.titleBar);
        if (mTitleBar != null) {
            // The left button closes the screen and reports the click to VdsAgent.
            mTitleBar.setLeftButtonClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                finish();
            });
        }
    }

    protected abstract int getContentLayoutRes();

    @Override
    public void setTitle(String title) {
        if (mTitleBar != null) {
            mTitleBar.setTitleText(title);
        }
    }

    /**
     * A null subTitle falls back to the single-title form and leaves any earlier subtitle in
     * place.
     */
    public void setTitle(String title, String subTitle) {
        if (mTitleBar != null) {
            if (subTitle != null) {
                mTitleBar.setTitleText(title);
                mTitleBar.setSubTitleText(subTitle);
            } else {
                setTitle(title);
            }
        }
    }

    public void setIconRight(int resId) {
        if (mTitleBar != null) {
            mTitleBar.setRightButtonResource(resId);
        }
    }

    public void setIconRightClickListener(View.OnClickListener listener) {
        if (mTitleBar != null) {
            mTitleBar.setRightButtonClickListener(listener);
        }
    }

    /**
     * Disables the right button for the given time, for example 500 ms after a tap. A zero or
     * negative value leaves the button untouched. The button is not re-enabled if the activity is
     * finishing by then.
     */
    public void iconRightDisableDelay(long millis) {
        if (mTitleBar != null && millis > 0) {
            mTitleBar.getRightButton().setEnabled(false);
            mTitleBar.getRightButton().postDelayed(() -> {
                if (!isFinishing()) {
                    mTitleBar.getRightButton().setEnabled(true);
                }
            }, millis);
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setTitleVisible(int visibility) {
        if (mTitleBar != null) {
            mTitleBar.setVisibility(visibility);
            VdsAgent.onSetViewVisibility((View) mTitleBar, visibility);
        }
    }
}
