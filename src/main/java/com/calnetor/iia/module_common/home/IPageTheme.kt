/*
 * Contract for pages that supply their theme content as a pair of strings.
 */
package com.calnetor.iia.module_common.home

/**
 * 告知页面主题内容
 */
interface IPageTheme {
    fun getTheme(): Pair<String, String>
}
