/*
 * Declares one hook obtained through ARouter that takes a nullable raw address and a jump address
 * and returns a nullable string.
 */
package com.calnetor.irr.rrp_api.web

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 网页中的链接拦截。
 */
interface WebInterceptService : IProvider {

    fun onOverideUrlPre(rawUrl: String?, jumpUrl: String): String?
}
