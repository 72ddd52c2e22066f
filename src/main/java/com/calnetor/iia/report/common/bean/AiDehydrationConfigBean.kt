package com.calnetor.iia.report.common.bean

/**
 * The dehydration entry's setting (`whitelist/config?key=dehydration`): whether it is switched on.
 */
data class AiDehydrationConfigBean(val isActive: Boolean = false)
