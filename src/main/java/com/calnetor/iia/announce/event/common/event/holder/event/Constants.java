package com.calnetor.iia.announce.event.common.event.holder.event;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Layout constants of the event items.
 */
final class Constants {

    /**
     * An event item takes the full width and the height of its rows.
     */
    static final LinearLayout.LayoutParams PARAMS = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private Constants() {
    }
}
