/*
 * Base for white popups that fill the screen height and either drop from the top at full width or
 * open from the end side at half the screen width, chosen by byLandSide. The constructor calls the
 * subclass's initContentView before the subclass's own field initializers run, so values assigned
 * there survive only in fields that have no initializer. Any view with id close_btn in the
 * returned layout dismisses the popup.
 */
package com.calnetor.iia.search.main.common.view.popup.hint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.search.R;

/**
 * 顶部或右边的弹框，背景色为白色
 */
public abstract class BaseBlockPopupWindow extends PopupWindow {
    protected Context mContext;
    private boolean mIsLand;

    public BaseBlockPopupWindow(Context context, boolean byLandSide) {
        mContext = context;
        mIsLand = byLandSide;
        // In side mode the width is half the screen width, truncated: a 1080 px screen gives 540.
        setWidth(byLandSide ? (int) (ScreenUtils.getScreenWidth(context) / 2f) : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = initContentView();
        setContentView(view);

        View closeView = view.findViewById(R.id.close_btn);
        if (closeView != null) {
            closeView.setOnClickListener(mOnClickListener);
        }

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable plus outside-touchable with a non-null background lets a touch outside close
        // the popup.
        setAnimationStyle(R.style.search_popupAnimation);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * This field initializer runs before the constructor body, so the listener is already assigned
     * when the constructor attaches it to close_btn.
     */
    private View.OnClickListener mOnClickListener = v -> {
        if (v.getId() == R.id.close_btn) {
            dismiss();
        }
    };

    /**
     * 子类实现
     */
    protected abstract View initContentView();

    /**
     * Gravity END for side mode and TOP otherwise, with zero offsets, so the popup sits flush
     * against that edge of the parent's window.
     */
    public void show(View parent) {
        int gravity = mIsLand ? Gravity.END : Gravity.TOP;
        showAtLocation(parent, gravity, 0, 0);
    }

}
