package com.calnetor.iia.module_common

import android.app.Application
import android.net.Uri

import com.calnetor.common.net.Environment
import com.calnetor.iia.module_common.manager.handshake_v2.BindHelper

/**
 * The common module: it keeps the server environment and the debug flag that the other parts read
 * (getEnvironment, isDebug), and its name is the storage area of the common settings. It rewrites no
 * routes.
 */
object ModuleCommon : IModule {

    @get:JvmName("currentEnvironment")
    var environment: Environment = Environment.PRD

    /** The same as [environment], in the call form that Java and most Kotlin callers use. */
    fun getEnvironment(): Environment = environment

    var isDebug: Boolean = false

    /** The handshake with the server about the installed app (its newest version). */
    val bindHelper: BindHelper by lazy { BindHelper() }

    override fun init(application: Application?, environment: Environment?, isDebug: Boolean) {
        this.environment = environment ?: Environment.PRD
        this.isDebug = isDebug
    }

    override fun getName(): String = "calnetor_iia_module_common"

    override fun replaceUrl(url: String?): String? = null

    override fun replaceUri(uri: Uri?): Uri? = null
}
