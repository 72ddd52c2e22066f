package com.calnetor.iia.search.v2.video

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.search.v2.common.router.ISearchService
import com.calnetor.irr.rrp_api.video.IVideoService

/**
 * The services the video tab uses, as the route tables provide them.
 */
object SearchRouterServiceHelper {

    fun getSearchService(): ISearchService = ARouter.getInstance().navigation(ISearchService::class.java)

    fun getVideoService(): IVideoService = ARouter.getInstance().navigation(IVideoService::class.java)
}
