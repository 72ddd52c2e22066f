/*
 * Loading overlay with a progress bar, an optional message and an optional popup background, used
 * in one of two ways. setLoadingVisible shows or hides the view where it already sits in a layout.
 * show and hide add it to and remove it from the activity's content view. Both paths share
 * isShowing, so repeated calls in the same direction do nothing, and after
 * setLoadingVisible(VISIBLE) show is skipped until the view is hidden again. Builder creates an
 * instance and sets the message and background after construction.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ProgressView extends RelativeLayout {
    private Context context;
    /**
     * Content view of the hosting activity. It and the child views are looked up only when the
     * context is an Activity.
     */
    private ViewGroup rootView;
    private Boolean isShowing = false;
    private ProgressBar   mProgressBar;
    private RelativeLayout mPopup;
    private TextView mMsg;
    /**
     * Empty text hides the message view. The Builder may replace it with null, which
     * TextUtils.isEmpty also treats as empty.
     */
    private String   msg  = "";
    /**
     * Null keeps the popup background from the layout.
     */
    private Integer  resId = null;
    public ProgressView(Context context) {
        this(context, null, 0);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setBackgroundResId(Integer resId) {
        this.resId = resId;
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.progress_view, this, true);
        if (context instanceof Activity) {
            rootView = ((Activity)context).findViewById(android.R.id.content);
            mMsg = findViewById(R.id.msg);
            mPopup = findViewById(R.id.popup);
            mProgressBar = findViewById(R.id.progress);
        }
    }

    /**
     * Only VISIBLE shows the overlay; any other value, INVISIBLE included, hides it with GONE.
     */
    public void setLoadingVisible(int show) {
        if (show == VISIBLE) {
            if (!isShowing) {
                if (TextUtils.isEmpty(msg)) {
                    mMsg.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) mMsg, View.GONE);
                } else {
                    mMsg.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) mMsg, View.VISIBLE);
                    mMsg.setText(msg);
                }

                if (resId != null) {
                    mPopup.setBackgroundResource(resId);
                }
                mProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) mProgressBar, View.VISIBLE);
                setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility((View) this, VISIBLE);
                isShowing = true;
            }
        } else {
            if (isShowing) {
                mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) mProgressBar, View.GONE);
                setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) this, View.GONE);
                isShowing = false;
            }
        }
    }

    /**
     * isShowing keeps the view from being added to rootView twice; adding a view that already has
     * a parent throws.
     */
    public void show() {
        if (!isShowing) {
            if (TextUtils.isEmpty(msg)) {
                mMsg.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) mMsg, View.GONE);
            } else {
                mMsg.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) mMsg, View.VISIBLE);
                mMsg.setText(msg);
            }
            mProgressBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mProgressBar, View.VISIBLE);
            if (resId != null) {
                mPopup.setBackgroundResource(resId);
            }
            DYLog.INSTANCE.e("show " + context.getClass().getSimpleName());
            rootView.addView(this);
            isShowing = true;
        }
    }

    /**
     * Detaches the overlay that show added and clears isShowing, so show can add it again.
     */
    public void hide() {
        if (isShowing) {
            DYLog.INSTANCE.e("hide " + context.getClass().getSimpleName());
            mProgressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) mProgressBar, View.GONE);
            rootView.removeView(this);
            isShowing = false;
        }
    }

    /**
     * Collects the context, message and background. build runs the normal constructor, so the
     * layout is inflated with the given context, and then it overwrites msg and resId.
     */
    public static class Builder {
        private Context context;
        private String msg;
        private Integer resId;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setBackground(Integer resId) {
            this.resId = resId;
            return this;
        }

        public ProgressView build() {
            ProgressView view = new ProgressView(context);
            view.context = context;
            view.msg = msg;
            view.resId = resId;
            return view;
        }
    }
}
