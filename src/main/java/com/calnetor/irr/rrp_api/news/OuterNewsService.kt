package com.calnetor.irr.rrp_api.news

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 其它模块打开资讯页面的入口。
 */
interface OuterNewsService : IProvider {

    fun adaptNewsJump(id: String?, infoUrl: String?, copyrightLock: Boolean?)

    /**
     * Every parameter is nullable, and the returned link can be null as well.
     */
    fun formatNewsUrl(id: String?, infoUrl: String?, copyrightLock: Boolean?): String?

    suspend fun getJsMethodByDomain(domain: String?): String?
}
