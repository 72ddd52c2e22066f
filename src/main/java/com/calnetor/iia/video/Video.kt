package com.calnetor.iia.video

import android.app.Application
import android.net.Uri

import com.calnetor.common.net.Environment
import com.calnetor.iia.module_common.IModule

/**
 * The video module: its name is the storage area of the video settings (mobile-data play, the
 * swipe guide) and the module whose storage the video client keeps. It rewrites no routes.
 */
object Video : IModule {

    override fun init(application: Application?, environment: Environment?, isDebug: Boolean) {
    }

    override fun getName(): String = "calnetor_iia_video"

    override fun replaceUrl(url: String?): String? = null

    override fun replaceUri(uri: Uri?): Uri? = null
}
