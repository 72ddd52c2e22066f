/*
 * Rewrites a MonitorBean.TagText message by replacing each "<tag>name</tag>" marker with a
 * markdown link for STOCK or INDUSTRY tags, or with the plain name for other types; tags with a
 * blank targetName are skipped.
 */
package com.calnetor.irr.selfstock.utils

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.selfstock.monitor.main.MonitorBean

object RichTextUtils {
    fun formatContent(sourceInfo: MonitorBean.TagText?): String {
        var newText = sourceInfo?.message ?: ""
        val tags = sourceInfo?.tags
        if (sourceInfo != null && tags?.isNotEmpty() == true) {
            tags.filter { !it.targetName.isNullOrBlank() }
                .forEach {
                    val newTag = when (it.type) {
                        "STOCK" -> "[${it.targetName}](${CommonConfig.INSTANCE.getAppBaseUrl()}/stock/detail?ticker=${it.targetId})"
                        "INDUSTRY" -> "[${it.targetName}](${CommonConfig.INSTANCE.getAppBaseUrl()}/market/plate/detail?id=${it.targetId}&market=${it.targetName}&type=industry)"
                        else -> it.targetName.orEmpty()
                    }
                    // replaceFirst consumes one marker per tag, so two tags with the same name
                    // replace two markers in order, and markers without a matching tag stay in the
                    // text.
                    newText = newText.replaceFirst("<tag>${it.targetName.orEmpty()}</tag>", newTag)
                }
        }
        return newText
    }
}
