/*
 * Builds a popup from a shared frame layout and a content layout chosen by the subclass. The
 * constructor inflates the frame, makes a tap on its background view dismiss the popup, inflates
 * the subclass content into the frame, and then sets the frame as the window content and applies
 * the window settings.
 */
package com.calnetor.iia.module_common.view.checkfilter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BasePopupWindow extends PopupWindow {

    /**
     * The subclass content view, already attached to the frame. Subclasses can look up their views
     * through it as soon as super() returns.
     */
    protected View mRootView;
    private ViewGroup mBaseRootView;
    private Context mContext;
    private int popupHeight;
    private int popupWidth;
    private float oldValue = 0;

    public BasePopupWindow(Context context) {
        super();
        this.mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        mBaseRootView = (ViewGroup) inflater.inflate(R.layout.common_popup_window, null);
        RxJavaUtils.viewClick(mBaseRootView.findViewById(R.id.v_background), v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        // Inflating against the frame with attachToRoot false gives the content layout params of
        // the frame's type; the addView call then attaches it.
        mRootView = inflater.inflate(getContentLayoutId(), mBaseRootView, false);
        mBaseRootView.addView(mRootView);

        setContentView(mBaseRootView);
        setPopConfig();
    }

    /**
     * Called from this class's constructor, before any subclass field initializers run, so
     * implementations must return a value that does not depend on instance state.
     */
    protected abstract int getContentLayoutId();

    public Context getContext() {
        return mContext;
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * The transparent background drawable together with outside touchable lets a touch outside the
     * window dismiss it, and focusable lets the popup take key input.
     */
    private void setPopConfig() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // fully transparent white
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        setOutsideTouchable(true);
        setFocusable(true);

        mBaseRootView.measure(0, 0);
        popupHeight = mBaseRootView.getMeasuredHeight();
        popupWidth = mBaseRootView.getMeasuredWidth();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.0F);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            float amount = value - oldValue;
            oldValue = value;
            if (value == 0) {
                mRootView.scrollTo(0, mRootView.getMeasuredHeight());
            }
            if (amount > 0.01f) {
                mRootView.scrollBy(0, -(int) (amount * mRootView.getMeasuredHeight()));
            }
            if (value == 1.0F) {
                mRootView.scrollTo(0, 0);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
    }
}
