/*
 * Turns a column jump into ARouter navigation. If lecturerId is non-null, a loading route opens a
 * lecturer web page whose URL is built from a base URL and a path chosen by environment. Otherwise
 * the column home route opens with the column id. A serviceKey that is not blank is passed along
 * in either case.
 */
package com.calnetor.iia.news.common

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.net.Environment
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.irr.rrp_api.feed.column.ColumnService

class ColumnServiceImpl : ColumnService {

    override fun init(context: Context) {

    }

    override fun onColumnJump(lecturerId: Long?, columnId: Long?) {
        // Same as the service variant with no serviceKey.
        onColumnJumpWithService(lecturerId, columnId, null)
    }

    override fun onColumnJumpWithService(lecturerId: Long?, columnId: Long?, serviceKey: String?) {
        // lecturerId takes precedence, so columnId is ignored whenever a lecturer is given.
        if (lecturerId != null) {
            //跳转大V主页
            var url = "${CommonConfig.INSTANCE.dfgsBaseUrl}${formatDFGSSubPath()}/subassembly/graphic/lecturer.html?lecturer_id=${lecturerId}"
            if (!serviceKey.isNullOrBlank()) {
                url += "&serviceKey=$serviceKey"
            }
            ARouter.getInstance()
                .build("/balance/dfgs/loading/page")
                .withString("targetUrl", url)
                .navigation()
        } else {
            //跳专栏首页
            val postcard = ARouter.getInstance()
                .build("/news/clue/column/home")
                .withLong("columnId", columnId ?: 0L)
            // A null columnId was already sent as 0 above. The serviceKey extra is only set when
            // it is not blank.
            if (!serviceKey.isNullOrBlank()) {
                postcard.withString("serviceKey", serviceKey)
            }
            postcard.navigation()
        }
    }

    private fun formatDFGSSubPath(): String {
        val environment: Environment? = ModuleCommon.getEnvironment()
        // Any other environment, including null, gets "/h5/user".
        if (environment == Environment.PRD) {
            return "/h5/robo"
        } else {
            return "/h5/user"
        }
    }
}
