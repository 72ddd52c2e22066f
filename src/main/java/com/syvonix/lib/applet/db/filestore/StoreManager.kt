package com.syvonix.lib.applet.db.filestore

import android.content.Context
import com.syvonix.lib.applet.db.entity.UsedApplet

/**
 * Hands out the SDK's stores; one manager per process.
 */
class StoreManager private constructor(private val context: Context) {

    private val appletStore = AppletStore(context)
    private val usedStore = FileStore<UsedApplet>(context, "used_applets", UsedApplet::class.java)

    fun appletStore(): AppletStore = appletStore

    fun usedStore(): FileStore<UsedApplet> = usedStore

    companion object {
        private var instance: StoreManager? = null

        /**
         * isolated asks for a manager of its own instead of the shared one.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, isolated: Boolean): StoreManager {
            if (isolated) {
                return StoreManager(context.applicationContext)
            }
            // A new application (a new files folder) gets a new manager.
            return instance?.takeIf { it.context === context.applicationContext }
                ?: StoreManager(context.applicationContext).also { instance = it }
        }
    }
}
