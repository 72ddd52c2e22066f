/*
 * Keeps a whole list of records as one JSON file, filesDir/finapplet/store/<name>.json, which each
 * call reads or rewrites in full. Every method locks the store instance, so a read-modify-write
 * such as removeWhere or AppletStore.saveApplet cannot interleave with another call on the same
 * store.
 */
package com.syvonix.lib.applet.db.filestore

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.syvonix.lib.applet.modules.common.gSon
import java.io.File
import java.lang.reflect.Type

/**
 * A list of records kept as one JSON file under the app's files folder.
 */
open class FileStore<T>(context: Context, name: String, private val type: Type) {

    private val file = File(File(context.filesDir, "finapplet/store"), "$name.json")

    @Synchronized
    fun all(): List<T>? {
        if (!file.exists()) {
            // Null rather than an empty list when nothing has been saved yet or when the file
            // cannot be parsed.
            return null
        }
        return try {
            gSon.fromJson<List<T>>(file.readText(), TypeToken.getParameterized(List::class.java, type).type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Synchronized
    fun saveAll(records: List<T>) {
        file.parentFile?.mkdirs()
        file.writeText(gSon.toJson(records))
    }

    @Synchronized
    fun removeWhere(predicate: (T) -> Boolean) {
        saveAll((all() ?: emptyList()).filterNot(predicate))
    }

    @Synchronized
    fun clear() {
        file.delete()
    }
}
