/*
 * Shows a bottom-anchored dialog with a message and two text buttons, set up through chained
 * setters that each return the dialog. Clicks on either button reach onClick through
 * RxJavaUtils.viewClick. onClick runs the matching listener if one was set, then always dismisses
 * the dialog.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class BottomPopupDialog extends Dialog implements View.OnClickListener {

    private final TextView mMessageText;
    private final TextView mTopBtn;
    private View.OnClickListener mOnTopButtonClickListener;
    private final TextView mBottomBtn;
    private View.OnClickListener mOnBottomButtonClickListener;

    public BottomPopupDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        setContentView(R.layout.dialog_cancel_follow_analyst);

        mMessageText = findViewById(R.id.tv_content_0);
        mTopBtn = findViewById(R.id.tv_btn1);
        mBottomBtn = findViewById(R.id.tv_btn2);

        RxJavaUtils.viewClick(mTopBtn, this);
        RxJavaUtils.viewClick(mBottomBtn, this);

        // Full screen width, bottom gravity and the slide animation apply only when the window
        // exists and the context is an Activity. Otherwise the style's defaults stay.
        Window window = getWindow();
        if (window != null && context instanceof Activity) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);

            window.setWindowAnimations(R.style.share_menu_animation);
        }
    }

    /**
     * Sets the button's text and listener together. A null listener leaves a button that only
     * dismisses the dialog.
     */
    public BottomPopupDialog setTopButtonClickListener(String msg, View.OnClickListener listener) {
        mTopBtn.setText(msg);
        mOnTopButtonClickListener = listener;
        return this;
    }

    public BottomPopupDialog setBottomButtonClickListener(String msg, View.OnClickListener listener) {
        mBottomBtn.setText(msg);
        mOnBottomButtonClickListener = listener;
        return this;
    }

    public BottomPopupDialog setMessage(String msg) {
        mMessageText.setText(msg);
        return this;
    }

    /**
     * VdsAgent is notified first. The dismiss at the end runs after the listener, and also when no
     * listener is set or the id matches neither button.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.tv_btn1) {
            if (mOnTopButtonClickListener != null) {
                mOnTopButtonClickListener.onClick(v);
            }

        } else if (id == R.id.tv_btn2) {
            if (mOnBottomButtonClickListener != null) {
                mOnBottomButtonClickListener.onClick(v);
            }

        }
        dismiss();
    }
}
