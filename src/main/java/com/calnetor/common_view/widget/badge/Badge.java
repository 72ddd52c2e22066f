package com.calnetor.common_view.widget.badge;

import android.view.View;

/**
 * A badge (a dot, or a dot with a short text) shown at the top right corner of a target view.
 */
public interface Badge {

    /**
     * Puts the badge on target's corner.
     */
    Badge bindTarget(View target);

    /**
     * Shows the badge with text; an empty text shows a plain dot.
     */
    Badge setBadgeText(String text);

    /**
     * The space around the text, in dp when isDpValue, else in pixels.
     */
    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    /**
     * Hides the badge (with a short fade when animate).
     */
    void hide(boolean animate);
}
