package com.calnetor.iia_indic.common

import com.calnetor.iia.module_common.CommonConfig

/** Constants of the macro data pages. */
object MacroContains {
    /** The base URL of the macro data services (the gateway; their paths start with the sub-path). */
    val MACRO_ROBO_URL_PREFIX: String
        get() = CommonConfig.INSTANCE.gateWayBaseUrl
}
