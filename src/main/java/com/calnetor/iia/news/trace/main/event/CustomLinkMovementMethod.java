/*
 * Link movement method that handles touches on a TextView's clickable spans as usual. A release
 * that no span handled becomes a click on the TextView's parent, so a tappable container still
 * responds when its text is tapped away from links. getInstance creates one shared instance on
 * first use.
 */
package com.calnetor.iia.news.trace.main.event;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class CustomLinkMovementMethod extends LinkMovementMethod {

    private static CustomLinkMovementMethod sInstance;

    public CustomLinkMovementMethod() {
        super();
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {

        // The base class handles link taps and scrolling, and only a false result redirects the
        // event.
        boolean superResult = super.onTouchEvent(widget, buffer, event);
        // a release outside any link is passed on as a click on the parent
        if (!superResult) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                ViewParent container = widget.getParent();
                if (container instanceof ViewGroup) {
                    return ((ViewGroup) container).performClick();
                }
            }
        }

        return superResult;
    }

    /**
     * Created on the first call and returned unchanged on later calls.
     */
    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomLinkMovementMethod();
        }
        return sInstance;
    }
}
