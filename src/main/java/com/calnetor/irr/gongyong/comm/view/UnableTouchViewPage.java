package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * gongyong's view pager whose swiping can be turned off (setTouchEnabled(false)): common_view's
 * TouchEnableViewPage under the name gongyong's screens and layouts use.
 */
public class UnableTouchViewPage extends com.calnetor.common_view.widget.viewpage.TouchEnableViewPage {

    public UnableTouchViewPage(Context context) {
        super(context);
    }

    public UnableTouchViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
