/*
 * Applies a light or dark color theme to a DYSearchBar. LIGHT only sets the hint and text colors.
 * DARK sets white text, uses one rounded H13 rectangle as the input layout background and as the
 * edit text's normal and selected backgrounds, and hides the bottom line. Every non-null theme
 * then places the skin search icon on the left label. A null bar or theme returns with nothing
 * changed.
 */
package com.calnetor.iia.module_common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.widget.CEditText;
import com.calnetor.common_view.widget.DYSearchBar;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class SearchBarUtils {

    public static void setSearchBarTheme(DYSearchBar searchBar, EThemeColor theme) {
        if (searchBar == null || theme == null) {
            return;
        }

        Context context = searchBar.getContext();
        CEditText editText = searchBar.getEditText();
        TextView textLeft = editText.getTextLeft();
        // This view may be absent from the layout, so it is null-checked before being hidden.
        View bottomLine = searchBar.findViewById(R.id.dy_search_bar_bottom_line);
        switch (theme) {
            case LIGHT:
                editText.setHintTextColor(getColor(context, R.color.color_H5));
                editText.setTextColor(ContextCompat.getColor(context, R.color.color_H9));
                break;

            case DARK:
                editText.setHintTextColor(ContextCompat.getColor(context, R.color.color_50W1));
                editText.setTextColor(Color.WHITE);

                // One drawable instance serves all three backgrounds below.
                GradientDrawable rectBackground = ShapeUtils.createRectRadius(R.color.color_H13, 4);
                View editLayout = editText.findViewById(R.id.common_view_dy_input_layout);
                editLayout.setBackgroundDrawable(rectBackground);
                editText.setNormalBg(rectBackground);
                editText.setSelectBg(rectBackground);

                if (bottomLine != null) {
                    bottomLine.setVisibility(View.GONE);
                    // Reports the same GONE change to VdsAgent.
                    VdsAgent.onSetViewVisibility(bottomLine, View.GONE);
                }
                break;

            // Other theme values keep the current colors but still get the icon below.
            default:
                break;
        }

        Drawable drawable = SkinColorUtils.getSkinDrawable(context, "common_theme_ic_title_search_1");
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so they are set from the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Sets all four slots at once, so any left, top or bottom drawable on the label is
            // cleared and the icon goes on the right.
            textLeft.setCompoundDrawables(null, null, drawable, null);
        }

    }


    /**
     * Same bounds and right-slot placement as the skin icon, but for a drawable resource id.
     */
    private static void setSearchDraw(TextView textTag, int id) {
        Drawable drawable = ContextCompat.getDrawable(textTag.getContext(), id);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textTag.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
