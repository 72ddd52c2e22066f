package com.calnetor.iia.search

import android.app.Application
import android.net.Uri
import com.calnetor.common.net.Environment
import com.calnetor.iia.module_common.IModule

/**
 * The search module: the name of its storage area (search history, the chosen result tabs).
 */
object Search : IModule {

    override fun getName(): String = "search"

    override fun init(application: Application?, environment: Environment?, isDebug: Boolean) {}

    override fun replaceUrl(url: String?): String? = null

    override fun replaceUri(uri: Uri?): Uri? = null
}
