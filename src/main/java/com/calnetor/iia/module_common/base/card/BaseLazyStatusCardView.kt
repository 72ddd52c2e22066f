/*
 * Defers data setup for a status card until it is shown: initLiveData runs once, on the first
 * visible() call where isVisible() is true.
 */
package com.calnetor.iia.module_common.base.card

import android.content.Context
import android.util.AttributeSet

abstract class BaseLazyStatusCardView : BaseStatusCardView {

    private var initRequest = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun visible() {
        super.visible()
        if (initRequest && isVisible()){
            initRequest = false
            initLiveData(context)
        }
    }

    abstract fun initLiveData(ctx: Context)


}
