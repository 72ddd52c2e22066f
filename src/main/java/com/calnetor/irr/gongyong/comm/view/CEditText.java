package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * The input box with a clear button under the name gongyong's screens use; it is common_view's
 * CEditText. A layout's android:hint is the edit text's hint (setHit replaces it).
 */
public class CEditText extends com.calnetor.common_view.widget.CEditText {

    public CEditText(Context context) {
        super(context);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readHint(context, attrs);
    }

    public CEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readHint(context, attrs);
    }

    private void readHint(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        CharSequence hint = array.getText(0);
        array.recycle();
        if (hint != null) {
            setHit(hint.toString());
        }
    }
}
