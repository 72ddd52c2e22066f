package com.syvonix.lib.applet.db.filestore

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinApplet

/**
 * The applets the SDK holds, one record per applet id.
 */
class AppletStore(context: Context) : FileStore<FinApplet>(context, "applets", FinApplet::class.java) {

    fun allApplets(): List<FinApplet>? = all()

    fun findApplet(appId: String?): FinApplet? = all()?.firstOrNull { it.id == appId }

    /**
     * With mustExist false an unknown id gives an empty record carrying only the id.
     */
    fun getApplet(appId: String, mustExist: Boolean): FinApplet? {
        return findApplet(appId) ?: if (mustExist) null else FinApplet().also { it.id = appId }
    }

    @Synchronized
    fun saveApplet(applet: FinApplet) {
        val records = (all() ?: emptyList()).filter { it.id != applet.id }
        saveAll(records + applet)
    }

    fun deleteApplet(appId: String) {
        removeWhere { it.id == appId }
    }
}
