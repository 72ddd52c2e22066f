/*
 * Restyles a DYSearchBar: it shows or hides the bottom line, puts the search icon at the end of
 * the input's left text view, and colours the close text. Each child lookup is null-safe, so a
 * missing view is simply skipped.
 */
package com.calnetor.iia.search.v2.utils

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.calnetor.common_view.widget.CEditText
import com.calnetor.common_view.widget.DYSearchBar
import com.calnetor.iia.search.R
import com.growingio.android.sdk.autoburry.VdsAgent

fun DYSearchBar.init(hideBottomDivider: Boolean,
                     @DrawableRes searchIconRes: Int,
                     @ColorRes rightTextColor: Int
) {
    findViewById<View>(R.id.dy_search_bar_bottom_line)?.apply {
        visibility = if (hideBottomDivider) View.GONE else View.VISIBLE
        VdsAgent.onSetViewVisibility(this, visibility)
    }

    findViewById<CEditText>(R.id.dy_search_bar_edt_input)?.findViewById<TextView>(R.id.common_view_dy_text_left)?.apply {

        ContextCompat.getDrawable(this@init.context, searchIconRes)?.let {
            // Bounds are needed because setCompoundDrawables draws nothing for a drawable that has
            // no bounds.
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            this.setCompoundDrawables(null, null, it, null)
        }
    }
    findViewById<TextView>(R.id.dy_search_bar_tv_close)?.setTextColor(ContextCompat.getColor(context, rightTextColor))

}
