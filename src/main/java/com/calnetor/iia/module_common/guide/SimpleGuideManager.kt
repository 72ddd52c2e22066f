package com.calnetor.iia.module_common.guide

import com.calnetor.common_storage.IStorage
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.guide.handler.IGuideHandler

/**
 * The guides a user sees once: each part keeps the guides it has shown as bits (key 1, 2, 4, ...)
 * in its own storage; a guide starts only if its bit is not set, and its bit is set once it shows.
 */
object SimpleGuideManager {

    private const val GUIDE_FLAGS = "common_simple_guide_flags"

    private fun flags(module: IStorage): Long =
        (SPUtils.getInstance().get(Utils.getContext(), GUIDE_FLAGS, 0L, module) as? Long) ?: 0L

    /** Whether the guide of this key was already shown. */
    @JvmStatic
    fun checkGuideHandler(module: IStorage, key: Long): Boolean = flags(module) and key != 0L

    /** Shows the guide unless it was shown before; a guide that shows is recorded. */
    @JvmStatic
    fun startGuide(module: IStorage, key: Long, handler: IGuideHandler) {
        if (checkGuideHandler(module, key)) {
            return
        }
        if (handler.doGuideHandler()) {
            SPUtils.getInstance().put(Utils.getContext(), GUIDE_FLAGS, flags(module) or key, module)
        }
    }
}
