package com.calnetor.iia.module_common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.common_utils.sys.ScreenUtils;

/**
 * The status bar's icon style (light: dark icons for a light bar; dark: light icons for a dark
 * bar) and the room a page under a translucent status bar leaves for it.
 */
public final class StatusBarStyleUtils {

    private StatusBarStyleUtils() {
    }

    /** Dark icons and text, for a light status bar. */
    public static void setStatusBarStyleToLight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light icons and text, for a dark status bar. */
    public static void setStatusBarStyleToDark(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The status bar's height in pixels. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeightDp(Context context) {
        return ScreenUtils.px2dp(getStatusBarHeight(context));
    }

    /**
     * Moves the view below the status bar: its top margin becomes the status bar's height, or,
     * with keepMargin, grows by it.
     */
    public static void autoViewMarginTop(View view, boolean keepMargin) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int height = getStatusBarHeight(view.getContext());
        params.topMargin = keepMargin ? params.topMargin + height : height;
        view.setLayoutParams(params);
    }

    /** Leaves the status bar's height free at the top of the page. */
    public static void autoPageStatusBarHeight(View page) {
        if (page == null) {
            return;
        }
        page.setPadding(page.getPaddingLeft(), getStatusBarHeight(page.getContext()), page.getPaddingRight(), page.getPaddingBottom());
    }
}
