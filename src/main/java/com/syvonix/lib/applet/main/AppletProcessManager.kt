/*
 * Tracks the applet screens open in this process in one insertion-ordered map keyed by app id.
 * Every read and write locks the map itself. Screens register when they open and unregister when
 * they close. The current screen and the config lookup both read the last entry.
 */
package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.client.FinAppConfig

/**
 * The applet screens open in this process, by app id, the latest last.
 */
class AppletProcessManager private constructor() {

    class AppletProcess(val appId: String, val activity: FinAppHomeActivity) {
        val uiConfig: FinAppConfig.UIConfig? get() = activity.finAppletContainer.config?.uiConfig
    }

    private val processes = LinkedHashMap<String, AppletProcess>()

    /**
     * The screen opened last; there must be one.
     */
    fun currentProcess(): AppletProcess = synchronized(processes) { processes.values.last() }

    companion object {
        val instance: AppletProcessManager by lazy { AppletProcessManager() }

        fun register(appId: String, activity: FinAppHomeActivity) {
            synchronized(instance.processes) {
                // Removing first moves a reopened app id to the end of the order, so it becomes
                // the current screen.
                instance.processes.remove(appId)
                instance.processes[appId] = AppletProcess(appId, activity)
            }
        }

        fun unregister(appId: String, activity: FinAppHomeActivity) {
            synchronized(instance.processes) {
                // Only the screen that made the entry may remove it, so closing an older screen
                // leaves a newer screen of the same app registered.
                if (instance.processes[appId]?.activity === activity) {
                    instance.processes.remove(appId)
                }
            }
        }

        fun isInitialized(): Boolean = synchronized(instance.processes) { instance.processes.isNotEmpty() }

        fun getFinAppConfig(): FinAppConfig = instance.currentProcess().activity.finAppletContainer.config

        /**
         * Closes the applet's screen.
         */
        fun finish(appId: String) {
            synchronized(instance.processes) { instance.processes[appId] }?.activity?.finish()
        }
    }
}
