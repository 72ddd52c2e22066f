package com.calnetor.iia.module_common.dbcache

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.calnetor.common_utils.Utils
import com.google.gson.Gson

/**
 * A key-value cache of beans in the app's database (db_cache.db, table cache: key, JSON value),
 * so a screen can show what it last got before the server answers again.
 */
object DbCacheManager {

    private val gson = Gson()

    private val helper by lazy {
        object : SQLiteOpenHelper(Utils.getContext(), "db_cache.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE cache (cache_key TEXT PRIMARY KEY, cache_value TEXT)")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    /**
     * The bean kept under the key, or null when there is none or it no longer reads as cls.
     */
    fun <T> getCacheValue(key: String, cls: Class<T>): T? {
        return try {
            helper.readableDatabase.rawQuery("SELECT cache_value FROM cache WHERE cache_key = ?", arrayOf(key)).use {
                if (it.moveToFirst()) gson.fromJson(it.getString(0), cls) else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Keeps the bean under the key, replacing what was there.
     */
    fun setCacheValue(key: String, value: Any) {
        val row = ContentValues().apply {
            put("cache_key", key)
            put("cache_value", gson.toJson(value))
        }
        helper.writableDatabase.insertWithOnConflict("cache", null, row, SQLiteDatabase.CONFLICT_REPLACE)
    }
}
