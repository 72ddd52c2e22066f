/*
 * A popup that fills the screen height, taking full width in portrait and half the screen width in
 * landscape, with a white background, an animation style and dismissal on outside touch.
 * Subclasses supply the content view, and any view with id closeBtn in it dismisses the popup.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseBlockPopupWindow extends PopupWindow {

    protected Context mContext;
    protected boolean mIsLand;

    public BaseBlockPopupWindow(Context context, boolean isLand) {
        super();
        this.mContext = context;
        this.mIsLand = isLand;
        // The landscape width is half the screen width, e.g. 1920 gives 960.
        setWidth(isLand ? (int) ScreenUtils.getScreenWidth(context) / 2 : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // initContentView runs inside this constructor, before subclass field initializers;
        // subclass fields set there must have no initializers, or they would be reset afterwards.
        View root = initContentView();
        setContentView(root);
        View closeBtn = root.findViewById(R.id.closeBtn);
        if (closeBtn != null) {
            // mOnClickListener is already set at this point: instance field initializers run
            // before the constructor body, even though the field is declared later.
            closeBtn.setOnClickListener(mOnClickListener);
        }

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.popupAnimation);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Being focusable and outside-touchable with a background set lets a tap outside the popup
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    protected abstract View initContentView();

    public void show(View view) {
        // Landscape popups anchor to the right edge and portrait ones to the top; the VdsAgent
        // call mirrors the show with the same arguments.
        final int location = mIsLand ? Gravity.RIGHT : Gravity.TOP;
        showAtLocation(view, location, 0, 0);
        VdsAgent.showAtLocation(this, view, location, 0, 0);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (v.getId() == R.id.closeBtn) {
                dismiss();
            }
        }
    };
}
