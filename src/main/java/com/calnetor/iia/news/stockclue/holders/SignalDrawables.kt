package com.calnetor.iia.news.stockclue.holders

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.news.R
import com.calnetor.irr.rrp_api.track.ITrackService

/** The tracking service of the program. */
internal fun provideTrackService(): ITrackService =
    ARouter.getInstance().navigation(ITrackService::class.java)

/** The "expand" arrow of a signal group's button, bounded for setCompoundDrawables. */
internal fun provideExpandDraw(): Drawable =
    ContextCompat.getDrawable(Utils.getContext(), R.drawable.news_ic_arrow_down)!!.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

/** The "collapse" arrow of a signal group's button, bounded for setCompoundDrawables. */
internal fun provideCollapseDraw(): Drawable =
    ContextCompat.getDrawable(Utils.getContext(), R.drawable.news_ic_arrow_up)!!.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
