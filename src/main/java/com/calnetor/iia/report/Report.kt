package com.calnetor.iia.report

import android.app.Application
import android.net.Uri
import com.calnetor.common.net.Environment
import com.calnetor.common_cloud.Cloud
import com.calnetor.iia.module_common.IModule

/**
 * The report module: the gateway its requests go to and the name of its storage area (read
 * marks, search filters, guides).
 */
object Report : IModule {

    override fun getName(): String = "report"

    override fun init(application: Application?, environment: Environment?, isDebug: Boolean) {}

    override fun replaceUrl(url: String?): String? = null

    override fun replaceUri(uri: Uri?): Uri? = null

    val gateWayBaseUrl: String
        get() = Cloud.getGateWayBaseUrl()
}
