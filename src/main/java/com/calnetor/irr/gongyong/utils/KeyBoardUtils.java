/*
 * Shows or hides the soft keyboard for a given EditText through the system InputMethodManager, and
 * does nothing when either argument is null.
 */
package com.calnetor.irr.gongyong.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

@Deprecated
public class KeyBoardUtils {
    //打开软键盘
    public static void openKeybord(EditText mEditText, Context context) {
        if (context == null || mEditText == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    //关闭软键盘
    public static void closeKeybord(EditText mEditText, Context context) {
        if (context == null || mEditText == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the token of the field's window, so the field must be attached to a window;
        // flag 0 puts no restriction on the hide.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
