/*
 * Keeps an in-memory list of Activity classes registered as no-back targets, filled by
 * addNoBackActivity and emptied by clear; init does nothing.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.history.service

import android.app.Activity
import android.content.Context

import com.calnetor.irr.rrp_api.stock.history.IHistoryInterceptService

class HistoryInterceptService : IHistoryInterceptService {

    private val historyIntercepts: MutableList<Class<out Activity>> = ArrayList()

    override fun init(context: Context?) {}

    override fun addNoBackActivity(clazz: Class<out Activity>) {
        // Entries are appended without a duplicate check, so the same class can appear more than
        // once.
        historyIntercepts.add(clazz)
    }

    override fun clear() {
        historyIntercepts.clear()
    }

    override fun getNoBackActivityList(): List<Class<out Activity>> {
        // The backing list itself is returned, so later add or clear calls show through any list
        // already handed out.
        return historyIntercepts
    }
}
