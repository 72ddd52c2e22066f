/*
 * Wrap-content action menu popup with four text items: top, delete, create duplicate and feedback.
 * All four share one click listener given by the caller. setPosition stores a list position as
 * each item's tag, where the shared listener can read it. show places the popup at absolute screen
 * coordinates derived from the anchor view.
 */
package com.calnetor.irr.gongyong.modules.slot.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class DataDetailPopWindow extends PopupWindow {
    private TextView topTextView, deleteTextView, createTextView;
    private Activity mActivity;
    private TextView mFeedbackTextView;

    public DataDetailPopWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = View.inflate(context, R.layout.view_pop_monitoring, null);
        topTextView = view.findViewById(R.id.tv_top);
        deleteTextView = view.findViewById(R.id.tv_delete);
        createTextView = view.findViewById(R.id.tv_create_duplicate);
        mFeedbackTextView = view.findViewById(R.id.tv_feed_back);
        // These null checks let the layout omit an item. setPosition, however, dereferences all
        // four, so it needs every one to be present.
        if (topTextView != null) {
            topTextView.setOnClickListener(itemsOnClick);
        }
        if (deleteTextView != null) {
            deleteTextView.setOnClickListener(itemsOnClick);
        }
        if (createTextView != null) {
            createTextView.setOnClickListener(itemsOnClick);
        }
        if (mFeedbackTextView != null) {
            mFeedbackTextView.setOnClickListener(itemsOnClick);
        }

        this.setContentView(view);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setAnimationStyle(R.style.popupAnimation);
    }

    public void show(Activity activity, View parent, int y) {
        // The activity from the first call is kept, and later calls use it even if they pass a
        // different one.
        if (mActivity == null) {
            mActivity = activity;
        }
        int[] location = new int[2];
        // The window attributes are read and written back unchanged.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        mActivity.getWindow().setAttributes(lp);
        parent.getLocationOnScreen(location);
        // With NO_GRAVITY the coordinates are absolute on screen. For example, a 1080 px wide
        // parent and dp2px(280) = 840 gives x = (1080 - 840) / 2 = 120. y adds the caller's offset
        // and 50 dp to the anchor's top on screen.
        int x = (parent.getWidth() - ScreenUtils.dp2px(280)) / 2;
        y = location[1] + y + ScreenUtils.dp2px(50);
        this.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        VdsAgent.showAtLocation(this, parent, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Tags all four items with the same position, overwriting any earlier tag.
     */
    public void setPosition(int position) {
        topTextView.setTag(position);
        deleteTextView.setTag(position);
        createTextView.setTag(position);
        mFeedbackTextView.setTag(position);
    }
}
