/*
 * Shows a small hint bubble inflated from a layout and anchored under a given view. The
 * constructor inflates the content, turns off focus and outside touches, and looks up the bubble
 * layout and its text view. Callers fill the text through getHintView, may change the bubble
 * background with setBackground, and then call showPopupWindow.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.remindcreation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.robotmarket.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class HintPopupWindow extends PopupWindow {

    protected Context mContext;
    private View mContentView;
    private LinearLayout mHintLayout;
    private TextView mTvHint;

    HintPopupWindow(Context context) {
        mContext = context;
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mContentView = View.inflate(mContext, R.layout.robotmarkt_popup_hint, null);
        setContentView(mContentView);
        config();
        initContentView();
    }

    private void config() {
        // The popup takes no focus, so the screen underneath keeps getting input while the hint is
        // visible.
        setFocusable(false);
        setOutsideTouchable(false);
    }

    private void initContentView() {
        mHintLayout = (LinearLayout) mContentView.findViewById(R.id.ll_hint);
        mTvHint = (TextView) mContentView.findViewById(R.id.tv_hint);
    }

    /**
     * Resets the size to wrap content before returning the text view, so new text sets the popup's
     * size the next time it is shown.
     */
    public TextView getHintView() {
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        return mTvHint;
    }

    public void showPopupWindow(View view) {
        // x moves the bubble right by the anchor's measured width less 80dp, so it sits near the
        // anchor's right edge; y lifts it 45dp onto the anchor. An anchor that has not been
        // measured yet gives a width of 0.
        int xoff = view.getMeasuredWidth() - ScreenUtils.dp2px(80f);
        int yoff = -ScreenUtils.dp2px(45f);
        showAsDropDown(view, xoff, yoff, Gravity.BOTTOM);
        // Reports the same show call to the GrowingIO tracking agent; 80 is the value of
        // Gravity.BOTTOM.
        VdsAgent.showAsDropDown(this,view, xoff, yoff,80);
    }

    public void setBackground(int res) {
        mHintLayout.setBackgroundResource(res);
    }
}
