/*
 * Abstract base for video list cards that adds a single setBean binding hook to the status card
 * view.
 */
package com.calnetor.iia.video.widget

import android.content.Context
import android.util.AttributeSet
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.video.net.bean.ListBean

abstract class BaseVideoItemCard : BaseStatusCardView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)


    /**
     * Receives the list position and a possibly null bean, so implementations must handle null.
     */
    abstract fun setBean(position: Int, bean: ListBean?)

}
