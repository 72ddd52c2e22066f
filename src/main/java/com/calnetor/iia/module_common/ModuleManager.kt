package com.calnetor.iia.module_common

import android.app.Application

import com.calnetor.common.net.Environment
import com.calnetor.common_cloud.Cloud

/**
 * Holds the app's modules: init keeps the application, environment and debug flag (and sets the
 * environment of ModuleCommon and Cloud), register starts a module with them and adds it to the
 * modules that route rewriting asks, in the order registered.
 */
object ModuleManager {

    private var application: Application? = null
    private var environment = Environment.PRD
    private var isDebug = false
    private val modules = mutableListOf<IModule>()

    @JvmStatic
    fun init(application: Application, environment: Environment, isDebug: Boolean) {
        this.application = application
        this.environment = environment
        this.isDebug = isDebug
        ModuleCommon.environment = environment
        ModuleCommon.isDebug = isDebug
        Cloud.setEnvironment(environment)
    }

    /**
     * A module is started and added once; registering it again does nothing.
     */
    @JvmStatic
    fun register(module: IModule) {
        if (modules.contains(module)) {
            return
        }
        val app = application ?: throw IllegalStateException("ModuleManager.init must run before register")
        module.init(app, environment, isDebug)
        modules.add(module)
    }

    @JvmStatic
    fun getModules(): List<IModule> = modules.toList()
}
