package com.calnetor.iia.news.stockclue.main.providers

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.calnetor.common_utils.Utils
import com.calnetor.iia.news.R

/** The "expand" arrow of a clue group's button, bounded for setCompoundDrawables. */
internal fun expandDrawInstance(): Drawable =
    ContextCompat.getDrawable(Utils.getContext(), R.drawable.news_ic_arrow_down)!!.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

/** The "collapse" arrow of a clue group's button, bounded for setCompoundDrawables. */
internal fun collapseDrawInstance(): Drawable =
    ContextCompat.getDrawable(Utils.getContext(), R.drawable.news_ic_arrow_up)!!.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
