package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The input box with a clear button under the name gongyong's screens use; it is common_view's
 * CEditText.
 */
public class CEditText extends com.calnetor.common_view.widget.CEditText {

    public CEditText(Context context) {
        super(context);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
